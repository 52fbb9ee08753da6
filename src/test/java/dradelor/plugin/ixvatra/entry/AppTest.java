/*
 * Boots the manifest's App under Robolectric with the catalogue file served locally, DLNA set to
 * huan and AirPlay to yiran. It then reads the log to check what App asked to install and that
 * every install reported success.
 */
package dradelor.plugin.ixvatra.entry;

import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void host() throws Exception {
        Start.host(Files.readString(Path.of("stubs/catalogue.json")), "huan", "yiran");
    }

    @Test
    public void startInstallsTheServedListWithTheChosenDlnaPluginsSorted() throws Exception {
        String log = String.join("\n", Start.log());
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Expects websocket first, then both DLNA plugins, then the player, although the same
        // catalogue gives the player as its first record.
        assertTrue(log, log.contains("install: array=[{pkg=ixvatra.plugin.websocket.general}, "
                + "{pkg=ixvatra.plugin.dlna.general}, {pkg=ixvatra.plugin.dlna.huan}, "
                + "{pkg=ixvatra.plugin.player.general}]"));
        for (String pkg : new String[] {"websocket.general", "dlna.general", "dlna.huan", "player.general"}) {
            assertTrue(log, log.contains("onSuccess: pkg=ixvatra.plugin." + pkg));
        }
    }
}
