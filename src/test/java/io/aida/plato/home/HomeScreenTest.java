package io.aida.plato.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home screen shows its heading from the server and a card of recent timeline posts. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void showsTheHeadingAndRecentPosts() throws Exception {
        Activity home = AppStartTest.openFeature(AppStartTest.signIn(), "feature-homescreen");
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Welcome to RICS India") && shown.contains("Welcome to the conference!"));
    }
}
