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
    private final int type;
    private final ContentItemList items;

    public Album(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.title = JsonUtils.getString(json, "title", "");
        this.type = JsonUtils.getInt(json, "type");
        this.items = new ContentItemList(JsonUtils.getArray(json, "gallery_items"));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public ContentItemList getItems() {
        return items;
    }

    /**
     * The image URLs of the album's items, in item order; items without an image are skipped.
     */
    public StringArrayList getImages() {
        StringArrayList images = new StringArrayList();
        for (ContentItem item : items) {
            if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
                images.add(item.getImageUrl());
            }
        }
        return images;
    }

    /**
     * The image URLs as the cover view takes them.
     */
    public StringList getCoverImages() {
        return new StringList(getImages().toJson());
    }

    /**
     * The playlist for a tapped item: the items from that one to the end, then the ones before it.
     * An item not in the album gives all items in order.
     */
    public ContentItemList getItemsFor(ContentItem item) {
        int start = Math.max(items.indexOf(item), 0);
        ContentItemList playlist = new ContentItemList();
        playlist.addAll(items.subList(start, items.size()));
        playlist.addAll(items.subList(0, start));
        return playlist;
    }

    public int indexOf(ContentItem item) {
        return items.indexOf(item);
    }
}
