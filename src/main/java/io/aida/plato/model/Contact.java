/*
 * Reads a contact's first and last name, email, phone and item id from JSON, all fixed at
 * construction.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Contact extends Item {

    private final String firstName;
    private final String lastName;
    private final String email;
    private final String phone;
    private final String itemId;


    public Contact(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.firstName = JsonUtils.getString(jsonObject, "first_name");
        this.lastName = JsonUtils.getString(jsonObject, "last_name");
        this.email = JsonUtils.getString(jsonObject, "email");
        this.phone = JsonUtils.getString(jsonObject, "phone");
        this.itemId = JsonUtils.getString(jsonObject, "item_id");
    }

    /**
     * The key used by Item is the item_id value, so contacts with the same item id share one key.
     */
    @Override
    public String getKey() {
        return itemId;
    }
}
