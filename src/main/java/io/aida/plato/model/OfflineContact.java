/*
 * Represents an offline contact read from JSON, with name, designation, company, email and phone.
 * The item id is its key and "database_id" is its timestamp. WorkerList sorts and groups these
 * contacts by getFullName.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class OfflineContact extends Item {
    private final String itemId;
    private final String firstName;
    private final String lastName;
    private final String designation;
    private final String company;
    private final String email;
    private final String phone;

    public OfflineContact(JSONObject json){
        super(json.toString());
        this.itemId = JsonUtils.getString(json, "item_id");
        this.firstName = JsonUtils.getString(json, "first_name");
        // First name is read without a fallback. The remaining fields pass "" as their fallback
        // value.
        this.lastName = JsonUtils.getString(json, "last_name", "");
        this.designation = JsonUtils.getString(json, "designation", "");
        this.company = JsonUtils.getString(json, "company", "");
        this.email = JsonUtils.getString(json, "email", "");
        this.phone = JsonUtils.getString(json, "phone", "");
        // The numeric "database_id" is used as the item timestamp, with -1 passed as the fallback
        // when it is absent.
        setTimestamp(JsonUtils.getLong(json, "database_id", -1L));
    }

    public String getCompany() {
        return company;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName(){
        // Appends the last name only when it is non-empty, then trims. For example, "Ada" and
        // "Lovelace" give "Ada Lovelace", "Ada" and "" give "Ada", and "" and "Smith" give "Smith"
        // after the leading space is trimmed.
        String fullName = this.firstName;
        if(StringUtils.isNotEmpty(lastName)){
            fullName += " " + lastName;
        }
        return fullName.trim();
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String getKey() {
        // The key is the "item_id" value, not "database_id".
        return this.itemId;
    }
}
