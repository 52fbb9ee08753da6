/*
 * Checks SortUtils.sort with a rank function. Lower ranks come first, input order is kept within a
 * rank, and a null or one-element array comes back as is.
 */
package dradelor.plugin.ixvatra.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;

public class SortUtilsTest {
    private static final SortUtils.Compare<String> RANK =
            name -> name.equals("service") ? 0 : name.startsWith("dlna") ? 1 : 2;

    @Test
    public void sortsByRankKeepingInputOrderWithinARank() {
        JSONArray array = new JSONArray(List.of("other1", "dlna2", "other2", "dlna1", "service"));
        // Ranks here are service 0, dlna2 and dlna1 1, the others 2; dlna2 stays ahead of dlna1
        // because that was the input order.
        assertEquals("[\"service\",\"dlna2\",\"dlna1\",\"other1\",\"other2\"]",
                SortUtils.sort(array, RANK).toString());
    }

    @Test
    public void returnsNullOrOneEntryAsTheSameInstance() {
        assertNull(SortUtils.sort(null, RANK));
        JSONArray one = new JSONArray(List.of("other"));
        assertSame(one, SortUtils.sort(one, RANK));
    }
}
