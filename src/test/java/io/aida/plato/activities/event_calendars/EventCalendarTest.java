package io.aida.plato.activities.event_calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Event calendar: the month's events are listed, an event opens, and the RSVP reaches the server. */
public class EventCalendarTest extends LocalServerTest {
    @Test
    public void eventIsListedOpenedAndRsvped() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity calendar = AppStartTest.openFeature(home, "feature-eventcalendar");
        assertTrue(AppStartTest.laidOut(calendar).contains("Valuation workshop"));
        androidx.recyclerview.widget.RecyclerView list = calendar.findViewById(org.rics.india.R.id.list);
        list.getChildAt(0).performClick();
        Activity event = AppStartTest.follow(calendar, FeatureItemModalActivity.class, 5000);
        AppStartTest.idle(2000);
        assertTrue(AppStartTest.laidOut(event).contains("Hall B"));
        event.findViewById(org.rics.india.R.id.rsvp).performClick();
        AppStartTest.idle(2000);
        assertEquals(View.VISIBLE, event.findViewById(org.rics.india.R.id.rsvp_badge).getVisibility());
        String rsvps = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-eventcalendar", "/events/event-1/rsvps"));
        assertTrue(rsvps, rsvps.contains("\"status\":\"yes\""));
    }
}
