package io.aida.plato.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Home screen shows its heading from the server and a card of recent timeline posts and notifications. */
public class HomeScreenTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the timeline holds a notification after the seed's post
        AppStartTest.startServer(seed -> seed.replace("\"feature_selection_id\": \"feature-timeline\"\n   }",
                "\"feature_selection_id\": \"feature-timeline\"\n   }, {\"id\": \"timeline-note-1\", \"type\": \"Notification\", \"title\": \"Reminder\","
                        + " \"text\": \"Sessions start at nine\", \"time\": \"2026-01-09T09:00:00Z\", \"updated_time\": \"2026-01-09T09:00:00Z\"}"));
    }

    @Test
    public void showsTheHeadingAndRecentPosts() throws Exception {
        Activity home = AppStartTest.openFeature(AppStartTest.signIn(), "feature-homescreen");
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Welcome to RICS India") && shown.contains("Welcome to the conference!"));
        // a notification in the timeline has its own row on the card
        assertTrue(shown, shown.contains("Reminder") && shown.contains("Sessions start at nine"));
    }
}
