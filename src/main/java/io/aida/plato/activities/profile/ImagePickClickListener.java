/*
 * Starts picking an image for a custom profile field: records the field id, text view and image
 * view on the fragment, raises useAltFile and opens the image picker sheet.
 */
package io.aida.plato.activities.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.model.AdditionalField;

class ImagePickClickListener implements View.OnClickListener {
   final ProfileEditFragment owner;
   final AdditionalField item;
   final TextView textView;
   final ImageView imageView;

   ImagePickClickListener(ProfileEditFragment owner, AdditionalField item, TextView textView, ImageView imageView) {
      this.owner = owner;
      this.item = item;
      this.textView = textView;
      this.imageView = imageView;
   }

   @Override
   public void onClick(View v) {
      this.owner.pendingFieldId = this.item.getId();
      this.owner.fileNameView = this.textView;
      this.owner.fileImageView = this.imageView;
      // Marks the pick as for a field; RefreshClickListener lowers it again before opening the
      // same sheet for the profile picture.
      this.owner.useAltFile = true;
      this.owner.showImagePickerSheet();
   }
}
