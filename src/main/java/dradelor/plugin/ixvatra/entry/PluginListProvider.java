/*
 * Returns the raw plugin-list response text for the given request parameters, or throws on
 * failure.
 */
package dradelor.plugin.ixvatra.entry;

import java.util.Map;

public interface PluginListProvider {
    String getPluginList(Map<String, Object> params) throws Exception;
}
