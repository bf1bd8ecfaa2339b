/*
 * Runnable posted after a profile save that began at login: it clears the complete-profile flag
 * for the level, navigates to the home step and finishes the current activity.
 */
package io.aida.plato.activities.profile;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.AppPreferences;
import io.aida.plato.activities.splash.SplashNavigator;

class SaveSuccessRedirectTask implements Runnable {
   final ProfileSaveCallback callback;

   SaveSuccessRedirectTask(ProfileSaveCallback callback) {
      this.callback = callback;
   }

   @Override
   public void run() {
      // Skipped if the fragment lost its activity during the delay; an IllegalStateException from
      // these calls is logged to Crashlytics instead of propagating.
      if (this.callback.owner.owner.getActivity() != null) {
         try {
            AppPreferences.setShouldCompleteProfile(this.callback.owner.owner.getActivity(), this.callback.owner.owner.level, false);
            SplashNavigator.navigate(SplashNavigator.STEP_HOME, this.callback.owner.owner.getActivity(), this.callback.owner.owner.level);
            this.callback.owner.owner.getActivity().finish();
         } catch (IllegalStateException e) {
            Crashlytics.logException(e);
         }

      }
   }
}
