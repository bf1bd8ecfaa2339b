package io.aida.plato.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteClickListener implements View.OnClickListener {
    final String[] urls;
    final Context context;

    WebsiteClickListener(String[] urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String website = urls[0];
        if(website.startsWith("http://") || website.startsWith("https://")) {}
        else{
            // The prefixed URL is written into the array shared with the dialog, not into a local
            // copy.
            urls[0] = "http://"+ urls[0];
        }
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0]));
        context.startActivity(i);
    }
}
