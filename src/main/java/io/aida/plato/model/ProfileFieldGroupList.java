/*
 * Holds profile field channels and treats the fields visible to a given user as one flat sequence,
 * channel by channel. totalSize, indexAt and itemAt each count per channel for the user passed in,
 * so the same user must be passed to each for their positions to agree.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class ProfileFieldGroupList extends ItemCollection<Channel> {

    public ProfileFieldGroupList() {}

    public int totalSize(final Attendee currentUser) {
        Iterator<Channel> iterator = iterator();
        int sum = 0;
        while (iterator.hasNext()) {
            sum += iterator.next().countVisibleFields(currentUser);
        }
        return sum;
    }

    @Override
    public ItemCollection<Channel> newEmptyList() {
        // Returns a copy holding the same channels, not an empty list.
        return new ProfileFieldGroupList(this);
    }

    public ProfileFieldGroupList nonEmpty() {
        ProfileFieldGroupList copy = new ProfileFieldGroupList();
        for (Channel channel : this) {
            // Tests all user fields, not just the ones visible to some user, so a channel is kept
            // even when none of its fields is visible to a given user.
            if (channel.getAllUserFields().size() > 0) {
                copy.add(channel);
            }
        }
        return copy;
    }

    public ProfileFieldGroupList(Collection<? extends Channel> collection) {
        super(collection);
    }

    // Returns the index of the channel that contains the given flat field position, or -1.
    public int indexAt(final int position, final Attendee currentUser) {
        Iterator<Channel> iterator = iterator();
        int sum = 0;
        int idx = 0;
        while (iterator.hasNext()) {
            Channel channel = iterator.next();
            // With visible counts 2 and 3, position 3 fails the first channel (3 < 2 is false), so
            // sum becomes 2; then 3 - 2 = 1 < 3 picks index 1. Position 5 or more returns -1.
            if (position - sum < channel.countVisibleFields(currentUser)) {
                return idx;
            }
            sum += channel.countVisibleFields(currentUser);
            idx++;
        }
        return -1;
    }

    public ProfileFieldGroupList(JSONArray jsonArray) {
        int l = jsonArray.length();
        for (int i = 0; i < l; i++) {
            add(new Channel(JsonUtils.getJSONObject(jsonArray, i)));
        }
    }

    // Returns the visible field at the given flat position across all channels, or null.
    public AdditionalField itemAt(final int position, final Attendee currentUser) {
        Iterator<Channel> iterator = iterator();
        int sum = 0;
        while (iterator.hasNext()) {
            Channel channel = iterator.next();
            int offset = position - sum;
            // Same walk as indexAt: with counts 2 and 3, position 3 gives offset 1 in the second
            // channel, so that channel's second visible field is returned.
            if (offset < channel.getVisibleFields(currentUser).size()) {
                return channel.getVisibleFields(currentUser).get(offset);
            }
            sum += channel.getVisibleFields(currentUser).size();
        }
        return null;
    }
}
