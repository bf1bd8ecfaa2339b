/*
 * Handles the reply to the badge list request started by BadgesTabClickListener. On success it
 * opens the fragment's badge panel with a three-column grid. Its BadgeAdapter is in search-only
 * mode for the profile's user, so tapping a badge opens the assignment dialog. On failure a toast
 * is shown instead.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import io.aida.plato.api.Callback;
import io.aida.plato.model.FeatureList;
import io.aida.plato.util.Toaster;

class BadgesLoadCallback extends Callback<FeatureList> {
    final BadgesTabClickListener owner;

    BadgesLoadCallback(BadgesTabClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, FeatureList badges) {
        // Hidden before the success check, so the overlay is cleared after a failed load too.
        this.owner.fragment.loadingOverlay.setVisibility(View.GONE);
        if (success) {
            this.owner.fragment.maskView.setVisibility(View.VISIBLE);
            this.owner.fragment.badgesView.setVisibility(View.VISIBLE);
            this.owner.fragment.closeView.setVisibility(View.VISIBLE);
            this.owner.fragment.badgesLabel.setText(this.owner.fragment.strings.getString("user_badges.action"));
            GridLayoutManager layoutManager = new GridLayoutManager(this.owner.fragment.getActivity(), 3);
            // The fragment's level is passed as the adapter's eventId, and search-only mode plus
            // the profile user make each badge card clickable.
            BadgeAdapter adapter = new BadgeAdapter(this.owner.fragment.getActivity(), badges, this.owner.fragment.level, true, this.owner.fragment.user);
            this.owner.fragment.badgesRecyclerView.setLayoutManager(layoutManager);
            this.owner.fragment.badgesRecyclerView.setHasFixedSize(true);
            // The badge adapter is wrapped by the fragment's createAdapter before it is set on the
            // list.
            this.owner.fragment.badgesRecyclerView.setAdapter(this.owner.fragment.createAdapter(adapter));
        } else {
            Toaster.show(this.owner.fragment.getActivity(), "Loading badges failed, please try again");
        }
    }
}
