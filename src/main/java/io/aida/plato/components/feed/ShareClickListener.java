/*
 * On click, opens the profile of the user attached to the card's item through owner.openUser.
 * Items typed "Post" are read as TimelinePost and those typed "Comment" as PostComment; both
 * supply getUser, and any other type is ignored.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.PostComment;
import io.aida.plato.model.TimelinePost;

class ShareClickListener implements  View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    ShareClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        if (owner.item.type().equals("Post")) {
            TimelinePost post = (TimelinePost) owner.item;
            Attendee attendee = post.getUser();
            owner.openUser(attendee, context, level);
        } else if (owner.item.type().equals("Comment")) {
            PostComment post = (PostComment) owner.item;
            Attendee attendee = post.getUser();
            owner.openUser(attendee, context, level);
        }
    }
}
