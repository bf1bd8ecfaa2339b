/*
 * Toggles the "Image" filter of the activity log: swaps the button icon, adds or removes the key,
 * then rebuilds the list.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ImageFilterClickListener implements View.OnClickListener {
   final ActivityLogFragment fragment;

   ImageFilterClickListener(ActivityLogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (this.fragment.selectedFilters.contains("Image")) {
         this.fragment.imagesButton.setImageBitmap(this.fragment.imagesIcon);
         this.fragment.selectedFilters.remove("Image");
      } else {
         this.fragment.imagesButton.setImageBitmap(this.fragment.imagesSelectedIcon);
         this.fragment.selectedFilters.add("Image");
      }

      // Runs on both branches, so every tap refetches with the updated filters.
      this.fragment.rebuildList();
   }
}
