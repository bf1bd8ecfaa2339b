/*
 * Seeds two extra events ahead of event-1, one in Audit and one in Valuation, and moves event-1
 * into Valuation. The test then checks that the category filter lists Valuation only once and that
 * applying it leaves only the Valuation events. It opens the first filtered row, RSVPs, and checks
 * that the server stored a yes. Last, it saves a photo note by handing the notes fragment a camera
 * result directly.
 */
package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;

/** Event calendar: the month's events are listed and filtered by category, an event opens, and the RSVP reaches the server; a photo note is saved. */
public class EventCalendarTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The same category object goes to event-3 and event-1, so two events share one category.
        String valuation = "\"category\": {\"id\": \"category-1\", \"title\": \"Valuation\"}";
        // The replace anchors on event-1's id. It writes event-2 and event-3 in front of it, then
        // reopens event-1's object with the Valuation category ahead of its own fields.
        AppStartTest.startServer(seed -> seed.replace("\"id\": \"event-1\",",
                "\"id\": \"event-2\", \"title\": \"Audit basics\", \"start_time\": \"2027-01-22T11:00:00Z\", \"end_time\": \"2027-01-22T12:00:00Z\", \"category\": {\"id\": \"category-2\", \"title\": \"Audit\"}}, "
                        + "{\"id\": \"event-3\", \"title\": \"Valuation clinic\", \"start_time\": \"2027-01-23T11:00:00Z\", \"end_time\": \"2027-01-23T12:00:00Z\", " + valuation + "}, {\"id\": \"event-1\", " + valuation + ","));
    }

    @Test
    public void eventIsFilteredOpenedAndRsvped() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity calendar = AppStartTest.openFeature(home, "feature-eventcalendar");
        assertTrue(AppStartTest.laidOut(calendar).contains("Audit basics"));
        androidx.recyclerview.widget.RecyclerView list = calendar.findViewById(org.rics.india.R.id.list);
        calendar.findViewById(org.rics.india.R.id.filter_btn).performClick();
        AppStartTest.idle(2000);
        View filter = calendar.findViewById(org.rics.india.R.id.filter_view).findViewById(org.rics.india.R.id.list);
        String categories = AppStartTest.texts(Rows.lay(filter));
        // indexOf equal to lastIndexOf means Valuation occurs no more than once in the filter's
        // text, even though two events carry it.
        assertTrue(categories, categories.contains("Audit") && categories.indexOf("Valuation") == categories.lastIndexOf("Valuation"));
        Rows.row(filter, "Valuation").performClick();
        calendar.findViewById(org.rics.india.R.id.apply).performClick();
        AppStartTest.idle(1000);
        String shown = AppStartTest.laidOut(calendar);
        // After applying, both Valuation events stay listed and the Audit event is gone.
        assertTrue(shown, shown.contains("Valuation workshop") && shown.contains("Valuation clinic") && !shown.contains("Audit basics"));

        // The list reference was taken before filtering, so child 0 is now the first filtered row.
        // The RSVP is later read from event-1, so that row is expected to be event-1.
        list.getChildAt(0).performClick();
        Activity event = AppStartTest.follow(calendar, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(event).contains("Hall B"));
        event.findViewById(org.rics.india.R.id.rsvp).performClick();
        AppStartTest.idle(2000);
        // The visible badge is the on-screen sign of the RSVP. The server's rsvps listing for
        // event-1 must also hold status yes.
        assertEquals(View.VISIBLE, event.findViewById(org.rics.india.R.id.rsvp_badge).getVisibility());
        String rsvps = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-eventcalendar", "/events/event-1/rsvps"));
        assertTrue(rsvps, rsvps.contains("\"status\":\"yes\""));

        // a photo note: the camera writes to the file it was given and, as usual then, returns no data
        event.findViewById(org.rics.india.R.id.notes_card).performClick();
        Activity notes = AppStartTest.follow(event, EventNotesModalActivity.class, 5000);
        AppStartTest.idle(2000);
        EventNotesFragment fragment = (EventNotesFragment) ((androidx.fragment.app.FragmentActivity) notes).getSupportFragmentManager().findFragmentById(org.rics.india.R.id.fragment_container);
        // The fragment's target file is set by hand, as the camera launch would set it. An 8 by 8
        // PNG is written into it so there is a real image to save.
        fragment.mediaFile = new java.io.File(notes.getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(fragment.mediaFile)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 1000 with null data plays the camera's return. The photo must be read from
        // mediaFile, and exactly one note must then be listed.
        fragment.onActivityResult(1000, Activity.RESULT_OK, null);
        AppStartTest.idle(1000);
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) notes.findViewById(org.rics.india.R.id.list)).getAdapter().getItemCount());
    }
}
