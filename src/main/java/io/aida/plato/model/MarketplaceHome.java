/*
 * Parses a marketplace home screen's id, cover strings and categories. The categories array is
 * read into a ContactList, and the cover into a StringList.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class MarketplaceHome extends BaseModel {

    private final String id;
    private final StringList cover;
    private final ContactList categories;

    public MarketplaceHome(JSONObject data) {
        super(data.toString());
        id = JsonUtils.getString(data, "id");
        cover = new StringList(JsonUtils.getArray(data, "cover"));
        categories = new ContactList(JsonUtils.getArray(data, "categories"));
    }

    public ContactList getCategories() {
        return categories;
    }

    public StringList getCover() {
        return cover;
    }
}
