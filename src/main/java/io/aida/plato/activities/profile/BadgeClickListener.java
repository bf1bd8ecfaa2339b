/*
 * Handles a tap on a badge image by asking UserService to update the profile's badge with the
 * tapped badge's id, passing a UserLoadCallback that holds this listener.
 */
package io.aida.plato.activities.profile;

import android.view.View;

import io.aida.plato.api.UserService;

class BadgeClickListener implements View.OnClickListener {
    final ProfileAdapter.BadgeAdapter.BadgeViewHolder badgeHolder;
    final ProfileAdapter.BadgeAdapter adapter;

    BadgeClickListener(ProfileAdapter.BadgeAdapter.BadgeViewHolder badgeHolder, ProfileAdapter.BadgeAdapter adapter) {
        this.badgeHolder = badgeHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The image stays disabled until UserLoadCallback re-enables it, so repeated taps cannot
        // start a second update meanwhile.
        this.badgeHolder.image.setEnabled(false);
        UserService userService = new UserService(adapter.context, adapter.session);
        userService.updateBadge(adapter.profileAdapter.profile, this.badgeHolder.badge.getId(), new UserLoadCallback(this));
    }
}
