/*
 * A task that, when executed, reloads the contacts of the fragment it was built with by calling
 * ContactsFragment.loadContacts.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.util.Task;

final class ContactsRefreshCallback implements Task {
    final ContactsFragment outer;

    @Override
    public final void execute() {
        ContactsFragment.loadContacts(this.outer);
    }
    ContactsRefreshCallback(ContactsFragment fragment) {
        outer = fragment;
    }
}
