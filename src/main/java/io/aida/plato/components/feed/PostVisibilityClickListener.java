/*
 * Toggles whether a social item shows in the feed. Instagram and Twitter items are published when
 * unpublished and removed otherwise, through a SocialLoader built with the item's feature
 * selection id and level. Each result goes to the matching Show or Hide callback, which restores
 * the button.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.SocialLoader;
import io.aida.plato.model.Comment;
import io.aida.plato.model.InstagramPost;

class PostVisibilityClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    PostVisibilityClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        // Type strings are compared case-sensitively; "Post" items and any other type do nothing.
        if (owner.item.type().equals("instagram")) {
            final InstagramPost post = (InstagramPost) owner.item;
            SocialLoader socialLoader = new SocialLoader(context, post.getFeatureSelectionId(), level);
            // The button is dimmed to half opacity while the request runs; every callback sets it
            // back to 1.0 before handling the result.
            owner.deleteButton.setAlpha(0.5f);
            if (post.isUnpublished()) {
                socialLoader.publishInstagram(post, new ShowInstagramPostCallback(this, post));
            } else {
                socialLoader.removeInstagram(post, new HideInstagramPostCallback(this, post));
            }
        } else if (owner.item.type().equals("twitter")) {
            final Comment post = (Comment) owner.item;
            SocialLoader socialLoader = new SocialLoader(context, post.getFeatureSelectionId(), level);
            owner.deleteButton.setAlpha(0.5f);
            if (post.isUnpublished()) {
                socialLoader.publishTweet(post, new ShowTwitterPostCallback(this, post));
            } else {
                socialLoader.removeTweet(post, new HideTwitterPostCallback(this, post));
            }

        } else if (owner.item.type().equals("Post")) {

        }
    }
}
