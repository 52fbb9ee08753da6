/*
 * Tests both plugin list providers against the local server loaded with the catalogue file. Each
 * must return the server's JSON for packageName ixvatra.plugin.entry, and each must throw a
 * RuntimeException carrying the HTTP status once the URL points at a path the server does not
 * serve.
 */
package dradelor.plugin.ixvatra.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pluginserver.PluginListServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PluginListProviderTest {
    private static final Map<String, Object> PARAMS = Map.of("packageName", "ixvatra.plugin.entry");

    @Before
    public void serve() throws Exception {
        // Uses @Before rather than @BeforeClass because each test redirects the URL to a missing
        // path, so every test needs its own server and URL.
        Start.host(Files.readString(Path.of("stubs/catalogue.json")), null, null);
    }

    private static void pointAtAMissingPath() {
        // Only the path changes, so host and port still reach the running server, whose default
        // answer for an unknown path is a 404.
        System.setProperty("plugin.list.url",
                System.getProperty("plugin.list.url").replace(PluginListServer.PATH, "/missing"));
    }

    @Test
    public void normalProviderRoundTripsBase64AndThrowsWithTheBodyOnAFailedStatus() throws Exception {
        // The reply is parsed as plain JSON, so the provider must already have decoded any Base64
        // body the server sent back.
        JSONObject reply = new JSONObject(new PluginListProviderNormal().getPluginList(PARAMS));
        assertEquals("ixvatra.plugin.player.general",
                reply.getJSONArray("result").getJSONObject(0).getString("pluginPackageName"));

        pointAtAMissingPath();
        Exception e = assertThrows(RuntimeException.class, () -> new PluginListProviderNormal().getPluginList(PARAMS));
        assertTrue(e.getMessage(), e.getMessage().startsWith("getPluginList fail: 404")
                && e.getMessage().contains("body: <h1>404 Not Found</h1>"));
    }

    @Test
    public void okHttpProviderReadsTheBodyAndThrowsWhenTheResponseIsNotSuccessful() throws Exception {
        // In this setup the factory is expected to pick the OkHttp provider.
        assertTrue(PluginListProviderFactory.create() instanceof PluginListProviderOkHttp);
        assertEquals(200, new JSONObject(new PluginListProviderOkHttp().getPluginList(PARAMS)).getInt("code"));
        pointAtAMissingPath();
        Exception e = assertThrows(RuntimeException.class, () -> new PluginListProviderOkHttp().getPluginList(PARAMS));
        assertEquals("getPluginList fail: 404 Not Found", e.getMessage());
    }
}
