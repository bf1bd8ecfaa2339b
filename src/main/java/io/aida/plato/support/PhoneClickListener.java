package io.aida.plato.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the support phone number filled in. ACTION_DIAL places no call itself.
 */
public final class PhoneClickListener implements View.OnClickListener {

    final String phone;
    final Context context;

    public PhoneClickListener(String phone, Context context) {
        this.phone = phone;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
