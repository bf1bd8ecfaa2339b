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
      // The profile picture's sheet: a photo field's sheet closed without a pick may have left useAltFile raised.
      this.owner.useAltFile = false;
      this.owner.showImagePickerSheet();
   }
}
