/*
 * Sets the invite_user button's visibility from the current user's admin flag: shown for admins,
 * hidden for everyone else. The user comes from the fragment's UserService field me.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.UserService;
import io.aida.plato.model.Attendee;
import io.aida.plato.util.Task;

import app.ids2.ViewIds;

final class ShowInviteButtonAction implements Task {
    final UsersConnectFragment fragment;

    @Override
    public final void execute() {
        UserService userService = this.fragment.me;
        Attendee attendee = userService.getCurrentUser();
        // isAdmin is called directly on the result, so this task needs getCurrentUser() to return
        // a user.
        if (attendee.isAdmin()) {
            View button = this.fragment.findCachedView(ViewIds.invite_user);
            button.setVisibility(View.VISIBLE);
        } else {
            // Setting GONE here as well hides a button that an earlier run had shown.
            View button = this.fragment.findCachedView(ViewIds.invite_user);
            button.setVisibility(View.GONE);
        }
    }

    ShowInviteButtonAction(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }
}
