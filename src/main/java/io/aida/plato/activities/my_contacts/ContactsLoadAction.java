/*
 * Task run by the access check in onShow; it starts the contacts load only after access passes.
 */
package io.aida.plato.activities.my_contacts;

import io.aida.plato.util.Task;

final class ContactsLoadAction implements Task {
    final ContactsFragment fragment;

    @Override
    public final void execute() {
        ContactsFragment.loadContacts(fragment);
    }

    ContactsLoadAction(ContactsFragment fragment) {
        this.fragment = fragment;
    }
}
