/*
 * Reorders a JSONArray by an integer key the caller computes for each element, lower keys first.
 */
package dradelor.plugin.ixvatra.entry;

import org.json.JSONArray;

public class SortUtils {
    public static <T> JSONArray sort(JSONArray array, Compare<T> compare) {
        // Null or single-element input is returned as the same object; otherwise a new array is
        // built and the input is left unchanged.
        if (array != null && array.length() > 1) {
            int length = array.length();
            Object[] objects = new Object[length];
            for (int i = 0; i < length; ++i) {
                objects[i] = array.opt(i);
            }

            // Bubble sort that swaps only on a strictly greater key, so elements with equal keys
            // keep their order; both neighbours' keys are recomputed on every comparison.
            for (int i = 0; i < length - 1; ++i) {
                for (int j = 0; j < length - 1 - i; ++j) {
                    T object1 = (T)objects[j];
                    T object2 = (T)objects[j + 1];
                    int sort1 = compare.compare(object1);
                    int sort2 = compare.compare(object2);
                    if (sort1 > sort2) {
                        Object temp = objects[j];
                        objects[j] = objects[j + 1];
                        objects[j + 1] = temp;
                    }
                }
            }

            JSONArray result = new JSONArray();
            for (Object object : objects) {
                result.put(object);
            }
            return result;
        } else {
            return array;
        }
    }

    public interface Compare<T> {
        int compare(T object);
    }
}
