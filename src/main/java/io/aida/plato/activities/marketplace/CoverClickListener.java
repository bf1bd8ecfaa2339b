package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

/**
 * Opens the image picker for the company cover; the result comes back to the fragment's
 * onActivityResult under request code 1005.
 */
final class CoverClickListener implements View.OnClickListener {
    final EditCompanyFragment fragment;

    CoverClickListener(EditCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, 1005);
    }
}
