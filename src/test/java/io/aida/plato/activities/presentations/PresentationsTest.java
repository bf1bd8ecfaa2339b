/*
 * Walks the presentations feature end to end. It lists presentations, opens one and checks its
 * text, and likes it, which moves the count from blank to 1. It then opens the slides and checks
 * progress, and finally schedules the presentation. The schedule is read back from the server, and
 * My calendar is checked to list the title, which ties this feature's schedule to the calendar's
 * listing.
 */
package io.aida.plato.activities.presentations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Presentations: the list shows the server's presentations; the detail shows one and likes it; its slides show with
 * progress; it is put in the diary, which My calendar then lists.
 */
public class PresentationsTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // In dot-all mode the lazy match stops at the first empty "attributes" object after the
        // presentations feature. Only that object gets show_schedule_presentation true, which
        // makes the schedule card appear.
        AppStartTest.startServer(seed -> seed.replaceFirst("(?s)(\"feature-presentations\".*?\"attributes\": )\\{\\}", "$1{\"show_schedule_presentation\": true}"));
    }

    @Test
    public void listOpenLikeAndScheduleAPresentation() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity presentations = AppStartTest.openFeature(home, "feature-presentations");
        ViewGroup list = AppStartTest.lay(presentations, org.rics.india.R.id.list);
        assertTrue(AppStartTest.texts(list), AppStartTest.texts(list).contains("Valuation basics"));

        list.getChildAt(0).performClick();
        Activity detail = AppStartTest.follow(presentations, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        String shown = AppStartTest.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("An introduction to valuation."));
        // With no likes the count shows an empty string, not "0".
        assertEquals("", ((TextView) detail.findViewById(org.rics.india.R.id.like_count)).getText().toString());

        detail.findViewById(org.rics.india.R.id.like).performClick();
        AppStartTest.idle(1000);
        assertEquals("1", ((TextView) detail.findViewById(org.rics.india.R.id.like_count)).getText().toString());

        detail.findViewById(org.rics.india.R.id.start_container).performClick();
        Activity slides = AppStartTest.follow(detail, SlidesModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.texts(slides.getWindow().getDecorView()).contains("What is value?"));
        // The slide screen's progress bar reads 100 once its slide is shown.
        assertEquals(100, ((android.widget.ProgressBar) slides.findViewById(org.rics.india.R.id.progress)).getProgress());

        // The detail's views stay clickable after the slides screen is started, so scheduling
        // happens on the detail screen.
        detail.findViewById(org.rics.india.R.id.schedule_presentation_card).performClick();
        AppStartTest.idle(1000);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        // The server keeps the schedule under the presentation, and the saved entry must carry a
        // scheduled_date.
        String schedule = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-presentations", "/presentations/presentation-1/schedules"));
        assertTrue(schedule, schedule.contains("scheduled_date"));
        assertTrue(AppStartTest.laidOut(AppStartTest.openFeature(home, "feature-mycalendar")).contains("Valuation basics"));
    }
}
