/*
 * A mixed feed of tweets and Instagram posts parsed from a JSON array by each item's "source"
 * field. The feed is then sorted by the items' own ordering.
 */
package io.aida.plato.model;

import java.util.Collections;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFeed extends ItemCollection<Identifiable> {

    public SocialFeed() {
        super();
    }

    @Override
    public ItemCollection<Identifiable> newEmptyList() {
        final SocialFeed collection = new SocialFeed();
        // Copies this feed's items into the new feed, so the result is empty only when this feed
        // is.
        collection.addAll(this);
        return collection;
    }

    public SocialFeed(JSONArray feedData) {
        super();

        for (int j = 0; j < feedData.length(); ++j) {
            final JSONObject itemData = JsonUtils.getJSONObject(feedData, j);
            final String source = JsonUtils.getString(itemData, "source");

            // An item whose source is neither value is dropped, so the feed can be shorter than
            // the array.
            if ("twitter".equals(source)) {
                final Comment tweet = new Comment(itemData);
                add(tweet);
            }
            if ("instagram".equals(source)) {
                final InstagramPost instaPost = new InstagramPost(itemData);
                add(instaPost);
            }
        }

        Collections.sort(this);
    }

}
