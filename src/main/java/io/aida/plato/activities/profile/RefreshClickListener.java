package io.aida.plato.activities.profile;

import android.view.View;

/**
 * Reopens the image source sheet.
 */
class RefreshClickListener implements View.OnClickListener {
   final ProfileEditFragment owner;

   RefreshClickListener(ProfileEditFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      this.owner.showImagePickerSheet();
   }
}
