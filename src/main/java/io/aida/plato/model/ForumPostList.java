/*
 * Builds a pageable collection of forum posts from a JSON array. newEmptyList returns a new list
 * holding the current items, not an empty one.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

/**
 * One TimelinePost per array element, in array order. Unlike SocialFeed, the list is not sorted here.
 */
public class ForumPostList extends ItemCollection<TimelinePost> {

    public ForumPostList() {
    }

    @Override
    public ItemCollection<TimelinePost> newEmptyList() {
        final ForumPostList collection = new ForumPostList();
        collection.addAll(this);
        return collection;
    }

    /**
     * An empty array gives an empty list. The length is read once, before the loop.
     */
    public ForumPostList(JSONArray attendeeList) {
        final int numAttendees = attendeeList.length();
        for (int i = 0; i < numAttendees; ++i) {
            final JSONObject attendee = JsonUtils.getJSONObject(attendeeList, i);

            add(new TimelinePost(attendee));
        }
    }
}
