package io.aida.plato.activities.connects;

import android.view.View;

/**
 * Opens the dialer with the user's phone number filled in, read when clicked.
 */
class PhoneClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    PhoneClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new io.aida.plato.support.PhoneClickListener(fragment.user.getPhone(), fragment.getActivity()).onClick(view);
    }
}
