/*
 * Responds to a tap on a notification card. When the notification has a link, it first stores a
 * Reaction record for that notification in the adapter's read-only loader and asks the adapter to
 * redraw the row, which lets the adapter dim the card on its next bind. It then opens a post modal
 * for post links or a file intent for file links; any other link kind is recorded but opens
 * nothing.
 */
package io.aida.plato.notifications;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.posts.PostModalActivity;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.ParsedUri;
import io.aida.plato.model.Reaction;
import io.aida.plato.notifications.NotificationsAdapter.NotificationViewHolder;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationCardClickListener implements View.OnClickListener {

    /**
     * Holder and adapter are read when the tap happens, so a recycled holder always acts on the
     * notification it currently shows.
     */
    final NotificationViewHolder holder;
    final NotificationsAdapter adapter;


    NotificationCardClickListener(NotificationViewHolder holder, NotificationsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        ParsedUri parsedUri = holder.notification.getLink();
        // A notification without a link does nothing on tap: it is neither recorded nor opened.
        if(parsedUri != null) {
            try {

                JsonBuilder builder = new JsonBuilder();
                builder.put("feature_id",  adapter.featureId);
                builder.put("item_id", String.valueOf(holder.notification.getKindAndLink()));
                // The notification's string form is parsed back into JSON so the stored record
                // carries the whole notification, which onBindViewHolder later compares against
                // the bound one.
                builder.put("my_notification", new JSONObject(holder.notification.toString()));

                // The record is keyed by the notification's kind-and-link value, the same value
                // onBindViewHolder passes to findById.
                adapter.avatarLoader.cacheEntity(new Reaction(builder.build()), true);
                // Redrawing just this row makes onBindViewHolder find the record and dim the card.
                adapter.notifyItemChanged(holder.position);

            } catch(JSONException jsonException) {
                // A parse failure is rethrown unchecked, so nothing opens after a failed record.
                throw new RuntimeException(jsonException);
            }
            if(parsedUri.isPost()) {
                Intent toModal = new Intent(adapter.context, PostModalActivity.class);
                // CLEAR_TOP makes the modal reuse an existing PostModalActivity instance in the
                // back stack instead of stacking another one above it.
                toModal.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentBuilder intentBuilder = new IntentBuilder(toModal);
                intentBuilder.put("level", adapter.session);
                // The link's host is used as the target feature and its path as the item id.
                intentBuilder.put("feature_id", parsedUri.getHost());
                intentBuilder.put("item_id", parsedUri.getPath());
                intentBuilder.apply();
                adapter.context.startActivity(toModal);
            } else if(parsedUri.isFile()) {
                Intent intent = NotificationItem.createIntent(adapter.context, parsedUri, adapter.session, null, false);
                adapter.context.startActivity(intent);

            }
        }
    }
}
