package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TopTabsLinkClickListener implements View.OnClickListener {
    final TopTabsNavigationActivity activity;

    TopTabsLinkClickListener(TopTabsNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String linkUrl = activity.organisation.getBanner().getLinkUrl();
        if (!linkUrl.isEmpty()) {
            if ( !(linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) ) {
                linkUrl = "http://" + linkUrl;
            }

            activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
            );
        }
    }
}
