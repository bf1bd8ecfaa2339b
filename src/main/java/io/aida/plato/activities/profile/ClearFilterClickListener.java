/*
 * Clears both activity-log filters: resets the two toggle icons to unselected, empties
 * selectedFilters and rebuilds the list.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class ClearFilterClickListener implements View.OnClickListener {
   final ActivityLogFragment fragment;

   ClearFilterClickListener(ActivityLogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.imagesButton.setImageBitmap(this.fragment.imagesIcon);
      this.fragment.pollsButton.setImageBitmap(this.fragment.pollsIcon);
      // Must be emptied before rebuildList, which reads it for the new fetch.
      this.fragment.selectedFilters.clear();
      this.fragment.rebuildList();
   }
}
