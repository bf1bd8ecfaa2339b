/*
 * Runnable posted by ProfileSaveCallback after a save not started from login; it presses back on
 * the fragment's activity.
 */
package io.aida.plato.activities.profile;

import com.crashlytics.android.Crashlytics;

class BackPressedTask implements Runnable {
   final ProfileSaveCallback callback;

   BackPressedTask(ProfileSaveCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      // The activity may be gone after the delay; an IllegalStateException from onBackPressed is
      // logged, not rethrown.
      if (this.callback.owner.owner.getActivity() != null) {
         try {
            this.callback.owner.owner.getActivity().onBackPressed();
         } catch (IllegalStateException e) {
            Crashlytics.logException(e);
         }

      }
   }
}
