/*
 * Task that hides the fragment's assign-badge card when it runs; that view must already be bound
 * in the fragment.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.util.Task;

class HideViewTask implements Task {

    final UserProfileFragment fragment;

    HideViewTask(UserProfileFragment profileFragment) {
        this.fragment = profileFragment;
    }

    @Override
    public void execute() {
        this.fragment.assignBadgeCard.setVisibility(View.GONE);
    }

}
