package io.aida.plato.activities.splash;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A job test's frame: the app under Robolectric against the local server with its seed, one server a test class.
 * A job that needs other data declares its own static startLocalServer() (hiding this one) calling AppStartTest.startServer(edit).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopLocalServer() {
        AppStartTest.stopServer();
    }
}
