/*
 * Opens the contact scanner when the scan button is tapped, but only after AccessChecker accepts
 * and runs ScanContactAction.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class ScanButtonClickListener implements View.OnClickListener {
    final ContactsTabsFragment fragment;

    ScanButtonClickListener(ContactsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new ScanContactAction(this));
    }
}
