package io.aida.plato.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** The Home screen shows its heading from the server and a card of recent timeline posts. */
public class HomeScreenTest extends LocalServerTest {
    @Test
    public void showsTheHeadingAndRecentPosts() throws Exception {
        Activity home = AppStartTest.openFeature(AppStartTest.signIn(), "feature-homescreen");
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Welcome to RICS India") && shown.contains("Welcome to the conference!"));
    }
}
