/*
 * Picks the reflective provider when its target method can be found, otherwise the HTTP provider;
 * the check runs and a new instance is made on every call.
 */
package dradelor.plugin.ixvatra.entry;

import com.sunrain.toolkit.utils.log.L;

public final class PluginListProviderFactory {

    public static PluginListProvider create() {
        if (PluginListProviderOkHttp.canUse()) {
            L.logD("use provider okhttp");
            return new PluginListProviderOkHttp();
        }
        L.logD("use provider normal");
        return new PluginListProviderNormal();
    }
}
