/*
 * Opens the other attendee's photo in a full-screen modal when the user taps it on the confirm
 * fragment.
 */
package io.aida.plato.activities.my_calendar;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

final class ShowImageClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void onClick(View view) {
        // With no photo URL the tap does nothing.
        if(StringUtils.isNotEmpty(owner.getUser().getPhotoUrl())) {
            Intent intent = new Intent(owner.getActivity(), ShowImageModalActivity.class);
            IntentBuilder intentbuilder = new IntentBuilder(intent);
            intentbuilder.put("level", owner.level);
            intentbuilder.put("url", owner.getUser().getPhotoUrl());
            intentbuilder.apply();
            // The modal receives only the organisation key and the photo URL. It is started from
            // the fragment rather than from the activity.
            owner.startActivity(intent);
            return;
        } else {
            return;
        }
    }

     ShowImageClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
