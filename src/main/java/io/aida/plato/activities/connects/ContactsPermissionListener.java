/*
 * Opens the system contact picker once the READ_CONTACTS check started by PickContactClickListener
 * has been granted.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.provider.ContactsContract;

import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public final class ContactsPermissionListener extends BasePermissionListener {

    final PickContactClickListener owner;

    ContactsPermissionListener(PickContactClickListener pickContactClickListener) {
        super();
        this.owner = pickContactClickListener;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Only the granted case is handled here. Because the pick is started from the fragment,
        // not the activity, the result comes back to InviteUserFragment.onActivityResult, which
        // checks for request code 1016.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        owner.fragment.startActivityForResult(i, 1016);
    }

}
