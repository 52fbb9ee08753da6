/*
 * Shared setup for the Robolectric tests. host writes the cast choices to MMKV, starts a plugin
 * list server on a catalogue and sets plugin.list.url to it; log collects what the code under test
 * logged. Tests call host with their own catalogue and choices, once in @BeforeClass or again
 * inside a test, and read their results through log. Run alone, start prints the app's class,
 * package and version, then the log.
 */
package dradelor.plugin.ixvatra.entry;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.sun.net.httpserver.HttpServer;
import com.sunrain.toolkit.utils.ThreadUtils;
import com.tencent.mmkv.MMKV;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import pluginserver.PluginListServer;

/**
 * The start: Robolectric, as the host, creates the real App from the manifest after the host's
 * part is done. mvn -q test -Dtest=Start -Dcatalogue=stubs/catalogue.json -Ddlna=huan -Dairplay=yiran
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void host() throws Exception {
        // The system properties catalogue, dlna and airplay choose the run; an unset choice is
        // stored as null.
        host(Files.readString(Path.of(System.getProperty("catalogue", "stubs/catalogue.json"))),
                System.getProperty("dlna"), System.getProperty("airplay"));
    }

    /** Writes the cast choices (null: not chosen), serves the catalogue and points the URL at it. */
    static HttpServer host(String catalogue, String dlna, String airplay) throws Exception {
        MMKV store = MMKV.mmkvWithID("xy_app", MMKV.MULTI_PROCESS_MODE);
        store.encode("cast_dlna_provider", dlna);
        store.encode("cast_airplay_provider", airplay);
        HttpServer server = PluginListServer.start(catalogue);
        InetSocketAddress address = server.getAddress();
        // The server binds port 0, so the port the system picked is read back from the server's
        // address.
        System.setProperty("plugin.list.url", "http://" + address.getHostString() + ":"
                + address.getPort() + PluginListServer.PATH);
        return server;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        System.out.println(app.getClass().getName() + " " + info.packageName + " "
                + info.versionName + " (" + info.versionCode + ")");
        log().forEach(System.out::println);
    }

    /** Waits until the background work queued so far has ended, then gives the log. */
    static List<String> log() throws Exception {
        // Because the IO pool has one thread, this empty task finishes only after all work queued
        // before it, so the log is complete.
        ThreadUtils.getIoPool().submit(() -> { }).get();
        // Each line is "tag: message", plus the throwable in parentheses when one was logged;
        // tests match substrings of these lines.
        return ShadowLog.getLogs().stream()
                .map(item -> item.tag + ": " + item.msg + (item.throwable == null ? "" : " (" + item.throwable + ")"))
                .collect(Collectors.toList());
    }
}
