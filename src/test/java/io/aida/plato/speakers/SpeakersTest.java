package io.aida.plato.speakers;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.activities.connects.UserModalActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Speakers feature lists the speakers from the server and opens one's profile. */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void listsTheSpeakersAndOpensAProfile() throws Exception {
        Activity speakers = AppStartTest.openFeature(AppStartTest.signIn(), "feature-speakers");
        android.view.View asha = Rows.row(speakers.findViewById(org.rics.india.R.id.list), "Asha Rao");
        String shown = AppStartTest.texts(speakers.getWindow().getDecorView());
        assertTrue(shown, asha != null && shown.contains("Vikram Sen"));
        asha.performClick();
        Activity profile = AppStartTest.follow(speakers, UserModalActivity.class, 5000);
        AppStartTest.idle(1000);
        shown = AppStartTest.texts(profile.getWindow().getDecorView());
        assertTrue(shown, profile instanceof UserModalActivity && shown.contains("Asha"));
    }
}
