/*
 * Opens InviteUserFragment as a dialog when the invite button is tapped, passing the fragment's
 * level in a Bundle under "level". The child fragment manager ties the dialog to the connect
 * fragment instead of to its activity.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.view.View;

final class InviteUserClickListener implements View.OnClickListener {
    final UsersConnectFragment fragment;

    InviteUserClickListener(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InviteUserFragment userFragment = new InviteUserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.fragment.level);
        userFragment.setArguments(bundle);
        userFragment.show(this.fragment.getChildFragmentManager(), "Invite User");
    }
}
