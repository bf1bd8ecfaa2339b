/*
 * Task given to the access check in setupViews; running it shows the fragment's content without
 * loading anything.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.util.Task;

final class ContactsReloadAction implements Task {
    final ContactsFragment fragment;

    @Override
    public final void execute() {
        ContactsFragment.showContent(fragment);
    }

    ContactsReloadAction(ContactsFragment fragment) {
        this.fragment = fragment;
    }
}
