/*
 * After a successful attendee result, refetches the profile through the fragment, but only while
 * the fragment is ready; the result itself is not used.
 */
package io.aida.plato.activities.profile;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;

public final class ProfileRefreshCallback extends Callback<Attendee> {
   final ProfileFragment fragment;

   public void onResult(boolean success, Attendee result) {
      if (success && this.fragment.isReady()) {
         this.fragment.fetchProfile();
      }

   }

   ProfileRefreshCallback(ProfileFragment fragment) {
      this.fragment = fragment;
   }
}
