/*
 * Task that shows the assign-badge card on a UserProfileFragment only when the current user passes
 * the site's visibility rules for the profile's user, and hides it otherwise.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.model.Attendee;
import io.aida.plato.model.Site;
import io.aida.plato.util.Task;

class ShowVisibilityTask implements Task {

    final UserProfileFragment fragment;

    ShowVisibilityTask(UserProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void execute() {
        Attendee attendee = this.fragment.me.getCurrentUser();
        // The site is loaded from the level's store each time the task runs, so the latest saved
        // rules apply.
        Site site = this.fragment.level.createStore(this.fragment.getActivity()).load();
        if (attendee.matchesRules(this.fragment.user, site.getVisibilityRules())) {
            this.fragment.assignBadgeCard.setVisibility(View.VISIBLE);
        } else {
            this.fragment.assignBadgeCard.setVisibility(View.GONE);
        }
    }
}
