package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the exhibitor's website in a browser.
 */
class WebClickListener implements View.OnClickListener {
    final ExhibitorFragment fragment;

    WebClickListener(ExhibitorFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.exhibitor.getWebsite() == null) {
            return;
        }
        String url;
        if(!fragment.exhibitor.getWebsite().startsWith("http://") && !fragment.exhibitor.getWebsite().startsWith("https://")) {
            url = "http://" + fragment.exhibitor.getWebsite();
        } else {
            url = fragment.exhibitor.getWebsite();
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(browserIntent);
    }
}
