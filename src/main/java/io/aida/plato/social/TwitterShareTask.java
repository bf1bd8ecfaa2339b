/*
 * Opens a tweet composer prefilled with the account's Twitter entries, preferring an installed
 * Twitter app.
 */
package io.aida.plato.social;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;

import java.net.URLEncoder;

class TwitterShareTask implements Task {
    final ShareClickListener listener;



    TwitterShareTask(ShareClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void execute() {
        // The floating menu is collapsed before the composer is opened.
        listener.callback.fragment.menu.collapse();
        // Entries are joined with spaces and URL-encoded into one text parameter; two entries a
        // and b become a+b, since URLEncoder writes spaces as plus signs.
        String url = String.format("https://twitter.com/intent/tweet?text=%s",
                URLEncoder.encode(StringUtils.join(listener.accounts.getTwitter(), " ")));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // search for native twitter app
        for (ResolveInfo resolveInfo : listener.callback.fragment.getActivity().getPackageManager().queryIntentActivities(intent, 0)) {
            // A handler whose lower-cased package starts with com.twitter pins the intent to that
            // package; with several matches the last one wins, and with none any app that resolves
            // the intent may open it.
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                // found native twitter app!
                intent.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
        listener.callback.fragment.startActivity(intent);
    }
}
