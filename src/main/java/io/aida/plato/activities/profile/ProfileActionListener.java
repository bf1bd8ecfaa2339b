/*
 * Click handler for ProfileFragment that posts a LogoutEvent for the fragment's level on the
 * default EventBus when the activity has no attendee identity for that level; otherwise the click
 * does nothing.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.support.LogoutEvent;

final class ProfileActionListener implements View.OnClickListener {
   final ProfileFragment fragment;

   public final void onClick(View v) {
      if (!AppPreferences.hasAttendeeIdentity(this.fragment.getActivity(), this.fragment.level)) {
         de.greenrobot.event.EventBus.getDefault().post(new LogoutEvent(this.fragment.level));
      }
   }

   ProfileActionListener(ProfileFragment fragment) {
      this.fragment = fragment;
   }
}
