/*
 * Click handler for the directory icon in InviteUserFragment. It asks Dexter to check
 * READ_CONTACTS, and ContactsPermissionListener opens the contact picker when the permission is
 * granted.
 */
package io.aida.plato.activities.connects;

import android.Manifest;
import android.view.View;

import com.karumi.dexter.Dexter;

final class PickContactClickListener implements View.OnClickListener {

    final InviteUserFragment fragment;

    @Override
    public final void onClick(View view) {
        Dexter.withActivity(fragment.getActivity()).withPermission(Manifest.permission.READ_CONTACTS).withListener(new ContactsPermissionListener(this)).check();
    }

    PickContactClickListener(InviteUserFragment inviteUserFragment) {
        this.fragment = inviteUserFragment;
    }

}
