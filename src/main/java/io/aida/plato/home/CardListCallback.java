/*
 * Fills up to three preview rows of a post card section from a loaded feed. Items are first
 * narrowed to those with a non-empty author name. The first, second and third remaining items then
 * set the matching row's text, relative edit time, author and avatar.
 */
package io.aida.plato.home;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.feed.FeedItem;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.util.collections.CollectionUtils;

import java.util.List;

class CardListCallback extends ResultHandler<FeedItems> {

    final PostCardSection outer;

    CardListCallback(PostCardSection outer, BaseStarterFragment host) {
        super(host);
        this.outer = outer;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResult(boolean success, FeedItems feed) {
        // Example: five items where only the second and fourth have authors give size 2, so rows
        // one and two are filled and row three keeps whatever it showed before.
        List<Identifiable> lastImages = CollectionUtils.filter(feed, new HasContentFilter(this));
        int size = lastImages.size();
        if(size>0) {
            FeedItem item = lastImages.get(0);
            outer.name1.setText(item.getText());
            // imageLoader is the section's PrettyTime formatter, so the edit time is shown as a
            // phrase relative to now in the app locale.
            outer.time1.setText(outer.imageLoader.format(item.getEditedAt()));
            outer.message1.setText(item.getAuthorName());
            // Only items whose type is exactly "Post" are cast to TimelinePost to load the author's
            // avatar.
            if(item.type().equals("Post")) {
                Picasso.get().load(((TimelinePost) item).getUser().getPhotoUrl()).into(outer.image1);
            } else {
                // Picasso makes no request for a null path, so no avatar is fetched for a non-Post
                // item.
                Picasso.get().load((String) null).into(outer.image1);
            }
        }
        if(size>1) {
            FeedItem item = lastImages.get(1);
            outer.name2.setText(item.getText());
            outer.time2.setText(outer.imageLoader.format(item.getEditedAt()));
            outer.message2.setText(item.getAuthorName());
            if(item.type().equals("Post")) {
                Picasso.get().load(((TimelinePost) item).getUser().getPhotoUrl()).into(outer.image2);
            } else {
                Picasso.get().load((String) null).into(outer.image2);
            }
        }
        if(size>2) {
            FeedItem item = lastImages.get(2);
            outer.name3.setText(item.getText());
            outer.time3.setText(outer.imageLoader.format(item.getEditedAt()));
            outer.message3.setText(item.getAuthorName());
            if(item.type().equals("Post")) {
                Picasso.get().load(((TimelinePost) item).getUser().getPhotoUrl()).into(outer.image3);
            } else {
                Picasso.get().load((String) null).into(outer.image3);
            }
        }
    }
}
