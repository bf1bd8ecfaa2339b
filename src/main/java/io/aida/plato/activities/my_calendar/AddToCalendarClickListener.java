/*
 * Opens the device's calendar editor, pre-filled with the current slot request as an event, when
 * the user taps add-to-calendar on the confirm fragment.
 */
package io.aida.plato.activities.my_calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Date;

final class AddToCalendarClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.EDIT");
        intent.setType("vnd.android.cursor.item/event");
        // putExtra returns the same Intent, so intent2 and intent are one object. With no slot
        // request the title ends in the text null, because StringBuilder appends a null String
        // that way.
        Intent intent2 = intent.putExtra("title", (new StringBuilder()).append(owner.stringResolver.getString("appointment.labels.appointment_with")).append(' ').append(owner.getSlotRequest() == null ? null : owner.getSlotRequest().getTitle()).toString());
        Date date;
        Long long1;
        Long long2;
        Activity activity;
        if(owner.getSlotRequest() == null)
            date = null;
        else
            date = owner.getSlotRequest().getStart();
        // Times go in as epoch milliseconds from Date.getTime. A missing request or date leaves
        // the extra null.
        if(date == null)
            long1 = null;
        else
            long1 = Long.valueOf(date.getTime());
        intent2.putExtra("beginTime", long1);
        if(owner.getSlotRequest() == null)
            date = null;
        else
            date = owner.getSlotRequest().getEnd();
        if(date == null)
            long2 = null;
        else
            long2 = Long.valueOf(date.getTime());
        intent2.putExtra("endTime", long2);
        intent2.putExtra("allDay", false);
        activity = owner.getActivity();
        // Without an attached activity the tap does nothing.
        if(activity != null)
            activity.startActivity(intent);
    }

     AddToCalendarClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
