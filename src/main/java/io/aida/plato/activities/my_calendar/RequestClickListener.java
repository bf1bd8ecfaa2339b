/*
 * Handles a tap on the request button by passing a RequestMeetingAction to
 * AccessChecker.checkAccess, which decides whether the action runs.
 */
package io.aida.plato.activities.my_calendar;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class RequestClickListener implements android.view.View.OnClickListener {
    final MeetingSlotConfirmFragment owner;

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(owner.getActivity(), owner.level, new RequestMeetingAction(this));
    }

     RequestClickListener(MeetingSlotConfirmFragment meetingslotconfirmfragment) {
          super();
          owner=meetingslotconfirmfragment;
    }
}
