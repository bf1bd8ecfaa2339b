package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's additional field groups, in the order the server sends them.
 */
public class ChannelList extends ArrayList<Channel> {

    public ChannelList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Channel(JsonUtils.getJSONObject(array, i)));
        }
    }

    public ChannelList(Collection<? extends Channel> channels) {
        super(channels);
    }
}
