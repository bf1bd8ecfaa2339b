/*
 * Opens the notification's action URL with an ACTION_VIEW intent, so the system picks the app by
 * the URL's scheme, for example a browser for an https link.
 */
package io.aida.plato.components.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.model.NotificationItem;

/**
 * Action button of a notification: opens the notification's action URL.
 */
class NotificationActionClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final NotificationItem item;

    NotificationActionClickListener(FeedCardViewHolder owner, NotificationItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The URL is parsed as it is stored, with no check before the intent is sent.
        owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getActionUrl())));
    }
}
