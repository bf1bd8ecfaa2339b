/*
 * Builds one mixed feed of Identifiable items from a JSON array, choosing each element's class
 * from its "type" string. It can also be built empty or from an existing list.
 */
package io.aida.plato.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.components.feed.ItemCollection;
import io.aida.plato.util.json.JsonUtils;

public class FeedItems extends ItemCollection<Identifiable> {

    @Override
    public ItemCollection<Identifiable> newEmptyList(){
        // The result is a new FeedItems that holds every element of this one.
        FeedItems x = new FeedItems();
        x.addAll(this);
        return x;
    }

    public FeedItems(JSONArray array){
        for(int i = 0; i < array.length(); i++){
            JSONObject json = JsonUtils.getJSONObject(array, i);
            // The type string decides the class. "Post" gives TimelinePost, Poll's type name gives
            // Poll, and "Notification" gives NotificationItem.
            String type = JsonUtils.getString(json, "type");
            if("Post".equals(type)){
                add(new TimelinePost(json));
            }
            if(Poll.Companion.getTypeName().equals(type)){
                add(new Poll(json));
            }
            // An element whose type matches none of the three checks is skipped, so the feed can
            // be shorter than the array.
            if("Notification".equals(type)){
                add(new NotificationItem(json));
            }
        }
    }

    public FeedItems(List<Identifiable> list) {
        super(list);
    }

    public FeedItems(){
        super();
    }
}
