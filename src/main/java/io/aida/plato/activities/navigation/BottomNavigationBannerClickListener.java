package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.NavBanner;
import io.aida.plato.model.Site;

import kotlin.text.StringsKt;

final class BottomNavigationBannerClickListener implements View.OnClickListener {
    final BottomNavigationActivity activity;

    BottomNavigationBannerClickListener(BottomNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Site organisation = this.activity.organisation;
        NavBanner banner = organisation.getBanner();
        String linkUrl = banner.getLinkUrl();
        // getLinkUrl must not return null here, because length() is called on it directly.
        if(!(linkUrl.length() == 0)) {
            if(!StringsKt.startsWith(linkUrl, "http://", false) && !StringsKt.startsWith(linkUrl, "https://", false)) {
                linkUrl = "http://" + linkUrl;
            }

            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
        }
    }
}
