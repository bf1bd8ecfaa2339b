/*
 * Opens the video call screen for the fragment's current user and appointment, with the toolbar
 * hidden.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

final class VideoCallClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), io.aida.plato.activities.my_calendar.VideoCallModalActivity.class);
        IntentBuilder intentbuilder = new IntentBuilder(intent);
        intentbuilder.put("level", owner.level);
        // String.valueOf turns a null user or appointment into the text null instead of throwing,
        // so the screen opens even before anything has loaded.
        intentbuilder.put("user", String.valueOf(owner.getUser()));
        intentbuilder.put("slot_request", String.valueOf(owner.getSlotRequest()));
        // hide_toolbar is always true when this listener opens the screen.
        intentbuilder.put("hide_toolbar", true);
        intentbuilder.apply();
        owner.startActivity(intent);
    }

     VideoCallClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
