package dradelor.sdk.support.args;

import java.util.ArrayList;

/** Stand-in for the host SDK's argument array. */
public class EsArray extends ArrayList<Object> {

    public void pushMap(EsMap map) {
        add(map);
    }
}
