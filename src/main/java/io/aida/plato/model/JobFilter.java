package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.components.feed.ItemCollection;

public class JobFilter extends ItemCollection<Job> {

    public JobFilter() {
    }

    public JobFilter(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new Job(JsonUtils.getJSONObject(array, i)));
        }
    }

    @Override
    public ItemCollection<Job> newEmptyList() {
        // Like the app's other lists, a copy holding the items: the paged adapter shows them through it.
        JobFilter copy = new JobFilter();
        copy.addAll(this);
        return copy;
    }
}
