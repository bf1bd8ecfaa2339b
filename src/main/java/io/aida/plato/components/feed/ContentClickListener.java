/*
 * Opens ShowImageModalActivity for the image of the item the card holds when its content image is
 * clicked. The organisation key goes under "level" and the image URL under "url".
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.connects.ShowImageModalActivity;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;

/**
 * Content image of a card that does not open as a whole: shows the item's image full screen.
 */
class ContentClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    ContentClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // The URL is read from owner.item at click time, so a recycled holder opens the image of
        // the item it is bound to now.
        String url = owner.item.getImageUrl();
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(context, ShowImageModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("url", url);
            // apply() runs after both puts and before startActivity, so the activity starts with
            // the intent as the builder left it.
            intentBuilder.apply();
            context.startActivity(intent);
        }
    }
}
