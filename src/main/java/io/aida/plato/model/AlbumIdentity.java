/*
 * Pairs a feature identity string with the albums parsed from its "albums" array, and finds an
 * album by id.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The albums of one gallery feature.
 */
public class AlbumIdentity extends BaseModel {
    private final String identity;
    private final AlbumList albums;

    public AlbumIdentity(JSONObject json) {
        super(json.toString());
        this.identity = JsonUtils.getString(json, "identity", "");
        this.albums = new AlbumList(JsonUtils.getArray(json, "albums"));
    }

    public String getIdentity() {
        return identity;
    }

    public AlbumList getAlbums() {
        return albums;
    }

    /**
     * Searches in order and returns the first album whose id equals albumId, or null when none
     * matches. A null albumId never matches, because equals is called on the album's id.
     */
    public Album findAlbumById(String albumId) {
        for (Album album : albums) {
            if (album.getId() != null && album.getId().equals(albumId)) {
                return album;
            }
        }
        return null;
    }
}
