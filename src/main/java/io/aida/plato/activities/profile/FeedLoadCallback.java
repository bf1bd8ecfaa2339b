/*
 * Delivers the first page of activity-log items to the fragment's current adapter and hides the
 * progress wheel.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.FeedItems;

class FeedLoadCallback extends Callback<FeedItems> {
   final ActivityLogFragment fragment;

   FeedLoadCallback(ActivityLogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onResult(boolean complete, FeedItems data) {
      // An incomplete result, or a fragment that isn't ready, leaves the list and wheel as they
      // are.
      if (complete && this.fragment.isReady()) {
         this.fragment.adapter.onNewItems(data);
         this.fragment.progressWheel.setVisibility(View.GONE);
      }
   }
}
