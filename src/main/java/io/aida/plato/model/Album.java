package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * A gallery album; its type tells images, videos or audio apart.
 */
public class Album extends BaseModel {
    private final String id;
    private final String title;
    private final String type;
    private final AlbumItemList items;

    public Album(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.type = JsonUtils.getString(json, "type", "");
        this.items = new AlbumItemList(JsonUtils.getArray(json, "items"));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public AlbumItemList getItems() {
        return items;
    }

    public int indexOf(AlbumItem item) {
        return items.indexOf(item);
    }
}
