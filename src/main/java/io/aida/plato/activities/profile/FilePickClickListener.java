/*
 * Starts picking a file of any type for a custom profile field: records the field id and the text
 * view for the result on the fragment, then asks for storage permission with request code 1014.
 */
package io.aida.plato.activities.profile;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.model.AdditionalField;

class FilePickClickListener implements View.OnClickListener {
   final ProfileEditFragment owner;
   final AdditionalField item;
   final TextView textView;

   FilePickClickListener(ProfileEditFragment owner, AdditionalField item, TextView textView) {
      this.owner = owner;
      this.item = item;
      this.textView = textView;
   }

   @Override
   public void onClick(View v) {
      // The pending state lives on the fragment, so a second tap overwrites the first.
      this.owner.pendingFieldId = this.item.getId();
      this.owner.fileNameView = this.textView;
      this.owner.checkStoragePermission(1014, "*/*");
   }
}
