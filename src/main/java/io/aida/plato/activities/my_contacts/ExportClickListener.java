/*
 * Runs ExportAction when the export button is tapped, but only through AccessChecker, so an export
 * starts only if the access check runs the task.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

import io.aida.plato.util.AccessChecker;

final class ExportClickListener implements View.OnClickListener {
    final ContactsTabsFragment fragment;

    ExportClickListener(ContactsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AccessChecker.checkAccess(this.fragment.getActivity(), this.fragment.level, new ExportAction(this));
    }
}
