/*
 * Opens an email composer addressed to the profile's user, with an empty subject and body, started
 * from the fragment's activity.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class EmailClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    EmailClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + fragment.user.getEmail()));
        // message/rfc822 is the MIME type for email messages, so apps that compose mail can handle
        // the intent.
        intent.setType("message/rfc822");

        IntentBuilder intentBuilder = new IntentBuilder(intent);
        // EXTRA_EMAIL takes an array of addresses; here it holds only the user's email.
        intentBuilder.put(Intent.EXTRA_EMAIL, new String[]{fragment.user.getEmail()});
        intentBuilder.put(Intent.EXTRA_SUBJECT, "");
        intentBuilder.put(Intent.EXTRA_TEXT, "");
        intentBuilder.apply();

        fragment.getActivity().startActivity(intent);
    }
}
