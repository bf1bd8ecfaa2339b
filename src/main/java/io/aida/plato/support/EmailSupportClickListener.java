/*
 * Opens the device's send chooser to email support. The address goes in as a one-element recipient
 * array, the subject is prefixed with the site name in brackets, and the body is left empty.
 */
package io.aida.plato.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Site;
import io.aida.plato.util.IntentBuilder;

final class EmailSupportClickListener implements View.OnClickListener {

    final String email;
    final Site config;
    final StringResolver strings;
    final Context context;

    EmailSupportClickListener(String email, Site config, StringResolver strings, Context context) {
        this.email = email;
        this.config = config;
        this.strings = strings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:" + email));
        emailIntent.setType("message/rfc822");
        IntentBuilder intentBuilder = new IntentBuilder(emailIntent);
        intentBuilder.put(Intent.EXTRA_EMAIL, new String[]{email});
        // For example, a site named "Acme" gives a subject of "[Acme] <subject label>".
        intentBuilder.put(Intent.EXTRA_SUBJECT, "[" + config.getName() + "] " + strings.getString("support_modal.labels.subject") );
        intentBuilder.put(Intent.EXTRA_TEXT, "");
        intentBuilder.apply();
        context.startActivity(emailIntent);
    }
}
