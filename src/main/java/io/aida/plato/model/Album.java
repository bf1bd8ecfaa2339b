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
    private final StringArrayList images;

    public Album(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.type = JsonUtils.getString(json, "type", "");
        this.items = new AlbumItemList(JsonUtils.getArray(json, "items"));
        this.images = new StringArrayList(JsonUtils.getArray(json, "images"));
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

    /**
     * The album's image URLs ("images"), in order.
     */
    public StringArrayList getImages() {
        return images;
    }

    /**
     * The image URLs as the cover view takes them.
     */
    public StringList getCoverImages() {
        return new StringList(images.toJson());
    }

    public int indexOf(AlbumItem item) {
        return items.indexOf(item);
    }
}
