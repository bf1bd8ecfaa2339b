package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

/** An organisation that demands a newer app version: the launcher shows the upgrade wall, on the first start and the next. */
public class UpgradeWallTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"minimum_version\": 0", "\"minimum_version\": 99"));
    }

    @Test
    public void launcherShowsTheUpgradeWall() throws Exception {
        assertEquals(UpgradeActivity.class, AppStartTest.runUntil(UpgradeActivity.class, 60000).getClass());

        assertEquals(UpgradeActivity.class, AppStartTest.runUntil(UpgradeActivity.class, 60000).getClass());
    }
}
