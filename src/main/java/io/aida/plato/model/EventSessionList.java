/*
 * A list of EventSession built from a JSON array and sorted by the sessions' natural order. It
 * collects the distinct tags across sessions, filters sessions by tag through TagFilter, and finds
 * a session by identity.
 */
package io.aida.plato.model;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class EventSessionList extends EventList<EventSession> {

    public EventSessionList() {

    }

    public ColorLabelList getTags() {
        ColorLabelList tags = new ColorLabelList();
        for (EventSession session: this) {
            for (ColorLabel tagItem : session.getTags()) {
                // Null tags are skipped, and a tag is added only if contains does not already find
                // it, so each tag appears once, in the order first met.
                if (tagItem != null && !tags.contains(tagItem)) tags.add(tagItem);
            }
        }
        return tags;
    }

    public EventSessionList(Collection<? extends EventSession> collection) {
        super(collection);
    }

    @Override
    public EventSessionList filterByCategory(ColorLabelList tagList) {
        // A session is kept when it has any of the given tags; an empty tagList keeps none.
        List<EventSession> dataList = CollectionUtils.filter(this, new TagFilter(this, tagList));
        return new EventSessionList(dataList);
    }

    public EventSessionList(JSONArray array) {
        int len = array.length();
        for (int i=0;i<len;i++) {
            add(new EventSession(JsonUtils.getJSONObject(array, i)));
        }
        // Only this constructor sorts; the collection constructor keeps the order it is given.
        Collections.sort(this);
    }

    public EventSession findByName(String name) {
        for (EventSession entry: this) {
            if (entry.getIdentity().equals(name)) {
                return entry;
            }
        }
        // Returns null when no session's identity equals the name.
        return null;
    }
}
