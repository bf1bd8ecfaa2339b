package io.aida.plato.activities.navigation;

import static org.junit.Assert.assertEquals;

import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** Bottom shell (navigation_type 0) of an organisation whose features are all special: it opens, with no tabs. */
public class BottomShellTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"special\": false", "\"special\": true"));
    }

    @Test
    public void opensWithNoRegularFeatures() throws Exception {
        assertEquals(BottomNavigationActivity.class, AppStartTest.signIn().getClass());
    }
}
