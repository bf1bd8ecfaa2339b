package io.aida.plato.activities.connects;

import android.view.View;

/**
 * Opens the dialer with the user's assistant phone number filled in, read when clicked.
 */
class AssistantPhoneClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    AssistantPhoneClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new io.aida.plato.support.PhoneClickListener(fragment.user.getAssistantPhone(), fragment.getActivity()).onClick(view);
    }
}
