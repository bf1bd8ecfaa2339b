package io.aida.plato.activities.my_calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** My calendar: a slot created from the month view reaches the server and is listed in the month; its invite search lists a user by name, who is invited into the slot; Yes in an appointment's cancel dialog cancels it on the server. */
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

        android.view.View row = start;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        row.performClick();
        Activity mine = AppStartTest.follow(again, MySlotModalActivity.class, 5000);
        AppStartTest.idle(2000);
        mine.findViewById(org.rics.india.R.id.add_user_card).performClick();
        Activity invite = AppStartTest.follow(mine, AddUserToSlotModalActivity.class, 5000);
        AppStartTest.idle(2000);
        // a tap opens the search bar; the typed query goes out after the bar's 1000 ms Timer (real time)
        android.widget.EditText search = invite.findViewById(org.rics.india.R.id.text);
        search.performClick();
        search.setText("Rah");
        Thread.sleep(1500);
        android.view.View list = invite.findViewById(org.rics.india.R.id.list);
        assertTrue(AppStartTest.waitFor(() -> io.aida.plato.activities.splash.Rows.row(list, "Rahul Mehta") != null, 10000));
        io.aida.plato.activities.splash.Rows.row(list, "Rahul Mehta").performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        assertTrue(invite.isFinishing());
        // the stand-in keeps the invite where it is posted (slot_requests/invite_user), with the invited user as requestor
        String kept = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1/slots/" + slots.getJSONObject(0).getString("id") + "/slot_requests/invite_user"));
        assertEquals("connect-user-2", new org.json.JSONArray(kept).getJSONObject(0).getString("requestor_id"));
        // an appointment in the slot: Yes in its cancel dialog sends the cancel to the server
        org.json.JSONObject appointment = new org.json.JSONObject().put("id", "appointment-1").put("user_id", "user-1").put("slot_id", slots.getJSONObject(0).getString("id"))
                .put("start", slots.getJSONObject(0).get("start")).put("end", slots.getJSONObject(0).get("end"));
        android.content.Intent intent = new android.content.Intent(home, ConfirmMeetingModalActivity.class);
        io.aida.plato.util.IntentBuilder builder = new io.aida.plato.util.IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.put("user", "{\"id\": \"connect-user-2\", \"first_name\": \"Rahul\"}");
        builder.put("slot_request", appointment.toString());
        builder.apply();
        Activity meeting = org.robolectric.Robolectric.buildActivity(ConfirmMeetingModalActivity.class, intent).setup().get();
        AppStartTest.idle(2000);
        new CancelDialogAction(AppStartTest.fragment(meeting, MeetingSlotConfirmFragment.class)).execute();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        String cancelled = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1/slots/" + slots.getJSONObject(0).getString("id") + "/slot_requests/appointment-1/cancel"));
        assertEquals(cancelled, 1, new org.json.JSONArray(cancelled).length());
    }
}
