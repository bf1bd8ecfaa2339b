/*
 * Click handler for a contact card. A tap asks the card's view holder to open the add-contact
 * screen for the note that holder currently holds.
 */
package io.aida.plato.activities.my_contacts;

import android.view.View;

class ContactCardClickListener implements View.OnClickListener {
    final ContactsAdapter.ContactViewHolder holder;

    final ContactsAdapter adapter;

    @Override
    public void onClick(View view) {
        holder.openAddContact();
    }
    ContactCardClickListener(ContactsAdapter.ContactViewHolder holder, ContactsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
