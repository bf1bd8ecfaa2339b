/*
 * Click handler that sends every tap to the fragment's showLoading, so the tapped view plays no
 * part.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

final class ShowDetailsClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

    @Override
    public final void onClick(View view) {
        owner.showLoading();
    }

     ShowDetailsClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
