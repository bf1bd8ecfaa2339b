package io.aida.plato.activities.my_contacts;

import android.view.View;

/**
 * Opens the dialer with the contact's phone number filled in, read when clicked.
 */
class PhoneClickListener implements View.OnClickListener {
    final AddContactFragment fragment;

    PhoneClickListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new io.aida.plato.support.PhoneClickListener(fragment.contact.getPhone(), fragment.getActivity()).onClick(view);
    }
}
