/*
 * Task that sets the new-poll button's visibility from the current user and the poll settings:
 * admins always see it, and other users see it only when allow_all_users is on.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.api.UserService;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import org.rics.india.R;

final class ShowNewPollButtonTask implements Task {
    final PollsFragment fragment;

    @Override
    public final void execute() {
        UserService userService = PollsFragment.getSettings(this.fragment);
        Attendee currentUser = userService.getCurrentUser();
        // Example: a non-admin with allow_all_users false gets GONE, while a non-admin with it
        // true, or any admin, gets VISIBLE.
        if (!currentUser.isAdmin() && !PollsFragment.getPollsConfig(this.fragment).isAllowAllUsers()) {
            FloatingActionButton button = (FloatingActionButton) this.fragment.getViewById(R.id.new_poll);
            button.setVisibility(View.GONE);
        } else {
            FloatingActionButton button = (FloatingActionButton) this.fragment.getViewById(R.id.new_poll);
            button.setVisibility(View.VISIBLE);
        }

    }

    ShowNewPollButtonTask(PollsFragment fragment) {
        this.fragment = fragment;
    }
}
