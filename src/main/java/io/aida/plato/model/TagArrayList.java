package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("serial")
public class TagArrayList extends ArrayList<Tag> {

    public TagArrayList(JSONArray json) {
        int len = json.length();

        for (int i = 0; i < len; i += 1) {
            JSONObject objectJson = JsonUtils.getJSONObject(json, i);
            add(new Tag(objectJson));
        }
    }

    /**
     * Each Tag becomes a SelectOption built only from id and name, so other keys in the source JSON are
     * dropped. Order is kept.
     */
    public SelectOptionList toTagList() {
        SelectOptionList tagList = new SelectOptionList();
        for (Tag tag : this) {
            JsonBuilder json = new JsonBuilder();
            json.put("id", tag.getId());
            json.put("name", tag.getName());
            tagList.add(new SelectOption(json.build()));
        }
        return tagList;
    }
}
