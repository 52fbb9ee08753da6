package dradelor.sdk.core.module;

import android.text.TextUtils;

import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;

/**
 * Stand-in for the host's plugin installer: installs nothing, but reports each entry back through
 * the callbacks, onError for an entry whose pkg is empty.
 */
public class ESPluginModule {

    public void install(EsArray array) {
        for (Object entry : array) {
            String pkg = (String) ((EsMap) entry).get("pkg");
            if (TextUtils.isEmpty(pkg)) {
                onError(pkg, -1, "empty pkg");
            } else {
                onProgress(pkg, 1, 1);
                onSuccess(pkg);
            }
        }
    }

    public void onSuccess(String pkg) {
    }

    public void onError(String pkg, int status, String message) {
    }

    public void onProgress(String pkg, long current, long total) {
    }
}
