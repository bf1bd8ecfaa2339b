package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

/**
 * Opens the image picker for the company logo; the result comes back to the fragment's
 * onActivityResult under request code 1004.
 */
final class LogoClickListener implements View.OnClickListener {
    final EditCompanyFragment fragment;

    LogoClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 1004);
    }
}
