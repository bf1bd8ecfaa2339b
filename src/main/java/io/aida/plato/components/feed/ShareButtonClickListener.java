/*
 * Sends the card's author name, with the image URL on a new line when there is one, to a share
 * chooser as plain text.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.StringUtils;

/**
 * Share button: hands the card's text, and its image URL when it has one, to the system share
 * sheet.
 */
class ShareButtonClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    ShareButtonClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        String text = owner.item.getAuthorName();
        String imageUrl = owner.item.getImageUrl();
        if (StringUtils.isNotEmpty(imageUrl)) {
            // With text "T" and URL "U" the shared text is "T\nU". Empty text gives just "U", and
            // with no URL the author name is shared alone.
            text = StringUtils.isNotEmpty(text) ? text + "\n" + imageUrl : imageUrl;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // createChooser with a null title shows the system chooser on every share instead of
        // reusing a default app.
        context.startActivity(Intent.createChooser(sendIntent, null));
    }
}
