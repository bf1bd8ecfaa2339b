/*
 * Click handler that forwards every tap to the fragment's joinVideoCall, ignoring which view was
 * clicked.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

final class EditClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

        @Override
        public final void onClick(View view) {
        owner.joinVideoCall();
    }

     EditClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
