/*
 * Shows the badges the profile's user already holds, in the same panel and three-column grid that
 * BadgesLoadCallback fills. This path sends no request and reads the badges from the user object.
 * It builds the BadgeAdapter in display mode, so its cards are not clickable.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import io.aida.plato.model.FeatureList;

class ShowBadgesClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    ShowBadgesClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.maskView.setVisibility(View.VISIBLE);
        fragment.badgesView.setVisibility(View.VISIBLE);
        fragment.closeView.setVisibility(View.VISIBLE);
        fragment.badgesLabel.setText(fragment.strings.getString("user_badges.action"));
        FeatureList badges = fragment.user.getBadges();
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 3);
        BadgeAdapter adapter = new BadgeAdapter(fragment.getActivity(), badges, fragment.level);
        // Each tap builds a new adapter that replaces the one set before, including a search-only
        // adapter set from the badges tab.
        fragment.badgesRecyclerView.setLayoutManager(layoutManager);
        fragment.badgesRecyclerView.setHasFixedSize(true);
        fragment.badgesRecyclerView.setAdapter(fragment.createAdapter(adapter));
    }
}
