package io.aida.plato.activities.my_contacts;

import android.view.View;

/**
 * Opens the dialer with the contact's assistant phone number filled in, read when clicked.
 */
class AssistantPhoneClickListener implements View.OnClickListener {
    final AddContactFragment fragment;

    AssistantPhoneClickListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new io.aida.plato.support.PhoneClickListener(fragment.contact.getAssistantPhone(), fragment.getActivity()).onClick(view);
    }
}
