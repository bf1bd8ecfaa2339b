package io.aida.plato.activities.my_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** My calendar: a slot created from the month view reaches the server and is listed in the month. */
public class MyCalendarTest extends LocalServerTest {
    @Test
    public void createdSlotIsListed() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity calendar = AppStartTest.openFeature(home, "feature-mycalendar");
        calendar.findViewById(org.rics.india.R.id.create_slot).performClick();
        Activity slot = AppStartTest.follow(calendar, NewSlotModalActivity.class, 5000);
        AppStartTest.idle(2000);
        slot.findViewById(org.rics.india.R.id.request).performClick();
        AppStartTest.idle(2000);
        assertTrue(slot.isFinishing());
        org.json.JSONArray slots = new org.json.JSONArray(AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1/slots")));
        assertEquals(1, slots.length());

        Activity again = AppStartTest.openFeature(home, "feature-mycalendar");
        AppStartTest.laidOut(again);
        android.widget.TextView start = again.findViewById(org.rics.india.R.id.calendar_start_time);
        assertEquals(new java.text.SimpleDateFormat("h:mm a").format(io.aida.plato.util.json.JsonUtils.getDate(slots.getJSONObject(0), "start")), start.getText().toString());
    }
}
