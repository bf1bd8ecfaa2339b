/*
 * Toggles the "Polls" filter of the activity log: swaps the button icon, adds or removes the key,
 * then rebuilds the list.
 */
package io.aida.plato.activities.profile;

import android.view.View;

class PollsFilterClickListener implements View.OnClickListener {
   final ActivityLogFragment fragment;

   PollsFilterClickListener(ActivityLogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (this.fragment.selectedFilters.contains("Polls")) {
         this.fragment.pollsButton.setImageBitmap(this.fragment.pollsIcon);
         this.fragment.selectedFilters.remove("Polls");
      } else {
         this.fragment.pollsButton.setImageBitmap(this.fragment.pollsSelectedIcon);
         this.fragment.selectedFilters.add("Polls");
      }

      // Runs on both branches, so every tap refetches with the updated filters.
      this.fragment.rebuildList();
   }
}
