/*
 * Wraps a category page object. The constructor turns the "cover" array into a StringList and
 * "contacts" into a ContactList, and the getters return those same objects.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The forum's category page: its cover and the contacts shown on it.
 */
public class CategoriesData extends BaseModel {
    private final StringList cover;
    private final ContactList contacts;

    public CategoriesData(JSONObject json) {
        super(json.toString());
        this.cover = new StringList(JsonUtils.getArray(json, "cover"));
        this.contacts = new ContactList(JsonUtils.getArray(json, "contacts"));
    }

    public StringList getCover() {
        // The list itself is returned, so any change a caller makes is seen by later callers.
        return cover;
    }

    public ContactList getContacts() {
        return contacts;
    }
}
