/*
 * Opens UserModalActivity for the tapped thumbnail. It passes the adapter's organisation key as
 * "level" and the attendee, turned into a string with toString(), as "user".
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.connects.UserModalActivity;
import io.aida.plato.util.IntentBuilder;

class UserClickListener implements View.OnClickListener {

    final UserThumbnailAdapter.UserViewHolder holder;

    final UserThumbnailAdapter adapter;

    UserClickListener(UserThumbnailAdapter.UserViewHolder holder, UserThumbnailAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, UserModalActivity.class);

        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", adapter.featureContext);
        // holder.user is read at tap time, so a recycled holder sends the attendee most recently
        // bound to it.
        builder.put("user", holder.user.toString());
        builder.apply();

        adapter.context.startActivity(intent);
    }
}
