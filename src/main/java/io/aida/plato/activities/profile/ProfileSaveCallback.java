/*
 * Last step of a profile save, run with the result of updateProfile. On success it shows a toast
 * and, one second later, either goes home (when the edit came from login) or posts a "Profile"
 * ContentEvent and presses back. On failure it re-enables the next button and shows an error
 * snackbar. Both ways hide the overlay and pass the outcome to the outer callback.
 */
package io.aida.plato.activities.profile;

import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Toaster;

class ProfileSaveCallback extends Callback<Attendee> {
   final ProfileUpdateCallback owner;

   ProfileSaveCallback(ProfileUpdateCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(boolean complete, Attendee result) {
      // If the fragment has lost its activity or view, nothing runs, not even the outer callback.
      if (this.owner.owner.getActivity() != null && this.owner.owner.getView() != null) {
         // The overlay hides on both success and failure.
         this.owner.owner.overlay.setVisibility(View.GONE);
         if (complete) {
            Toaster.show(this.owner.owner.getActivity(), this.owner.owner.stringProvider.getString("edit_profile.message.success"));
            if (this.owner.owner.fromLogin) {
               // new Handler binds to the current thread's looper; the redirect runs there 1000 ms
               // later.
               Handler handler = new Handler();
               SaveSuccessRedirectTask redirectTask = new SaveSuccessRedirectTask(this);
               handler.postDelayed((Runnable)redirectTask, 1000L);
            } else {
               // Posted before going back; the empty text carries no payload, only the "Profile"
               // type.
               EventBus.getDefault().post(new ContentEvent("", "Profile"));
               Handler handler = new Handler();
               BackPressedTask backTask = new BackPressedTask(this);
               handler.postDelayed((Runnable)backTask, 1000L);
            }

            this.owner.callback.onResult(true, (Object)null);
         } else {
            // Re-enables and fully shows the next button so the save can be tried again.
            this.owner.owner.nextButton.setEnabled(true);
            this.owner.owner.nextButton.setAlpha(1.0F);
            Snackbar.make(this.owner.owner.getView(), this.owner.owner.stringProvider.getString("edit_profile.message.error"), Snackbar.LENGTH_LONG).show();
            this.owner.callback.onResult(false, (Object)null);
         }

      }
   }
}
