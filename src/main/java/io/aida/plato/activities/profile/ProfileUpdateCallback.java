/*
 * Holds the form's values for a profile save and runs once the step it is passed to reports back.
 * On success it sends them to profileService.updateProfile with ProfileSaveCallback as the next
 * step; on failure it hides the overlay, re-enables the next button, shows an error snackbar and
 * reports false to the outer callback.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.api.Callback;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

class ProfileUpdateCallback extends Callback<Object> {
   final ProfileEditFragment owner;
   final String firstName;
   final String lastName;
   final String title;
   final String company;
   final String bio;
   final String website;
   /**
    * Set from the constructor's jsonAttributes; the JsonBuilder parameter named attributes goes to
    * uploader.
    */
   final JSONArray attributes;
   final JSONObject extras;
   final String photoUrl;
   final JsonBuilder uploader;
   /**
    * Told the save's final outcome, here on failure or later by ProfileSaveCallback.
    */
   final Callback callback;

   ProfileUpdateCallback(
      ProfileEditFragment owner,
      String firstName,
      String lastName,
      String title,
      String company,
      String bio,
      String website,
      JSONArray jsonAttributes,
      JSONObject extras,
      String photoUrl,
      JsonBuilder attributes,
      Callback callback
   ) {
      this.owner = owner;
      this.firstName = firstName;
      this.lastName = lastName;
      this.title = title;
      this.company = company;
      this.bio = bio;
      this.website = website;
      this.attributes = jsonAttributes;
      this.extras = extras;
      this.photoUrl = photoUrl;
      this.uploader = attributes;
      this.callback = callback;
   }

   @Override
   public void onResult(boolean complete, Object result) {
      if (complete) {
         // dateOfBirth, profile and captureFile are read from the fragment now, not at
         // construction, and uploader is built here, so changes made up to this point are sent.
         this.owner.profileService.updateProfile(
            this.owner.profile,
            this.firstName,
            this.lastName,
            this.title,
            this.company,
            this.bio,
            this.website,
            this.owner.dateOfBirth,
            this.attributes,
            this.extras,
            this.photoUrl,
            this.uploader.build(),
            this.owner.captureFile,
            new ProfileSaveCallback(this)
         );
      } else {
         this.owner.overlay.setVisibility(View.GONE);
         this.owner.nextButton.setEnabled(true);
         this.owner.nextButton.setAlpha(1.0F);
         // Snackbar.make needs a view, so the message is skipped once the view is gone.
         if (this.owner.getView() != null) {
            Snackbar.make(this.owner.getView(), this.owner.stringProvider.getString("edit_profile.message.error"), Snackbar.LENGTH_LONG).show();
         }
         // Reports false with null data, as ProfileSaveCallback does on failure.
         this.callback.onResult(false, (Object)null);
      }

   }
}
