/*
 * A Task that hides the fragment's invite_user button, looked up through the fragment's view
 * cache; ShowInviteButtonAction is the one that shows it for admins.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.util.Task;

import app.ids2.ViewIds;

final class HideInviteButtonAction implements Task {
    final UsersConnectFragment fragment;

    @Override
    public final void execute() {
        View button = this.fragment.findCachedView(ViewIds.invite_user);
        button.setVisibility(View.GONE);
    }

    HideInviteButtonAction(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }
}
