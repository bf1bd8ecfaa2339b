/*
 * Describes one registration field parsed from JSON: its name, mandatory, editable and visible
 * flags, and a nested Flags config. Name checks match exact snake_case keys such as "first_name".
 * friendlyName turns a few of them into display labels. RegistrationFieldList filters fields with
 * these checks.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class RegistrationField extends BaseModel {

    private final String id;
    private final String name;
    private final boolean mandatory;
    private final boolean userEditable;
    private final boolean visible;
    private final Flags registrationConfig;

    public RegistrationField(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id");
        this.name = JsonUtils.getString(json, "name");
        // Missing flags fall back as follows: the field is optional unless marked, and editable
        // and visible unless marked otherwise.
        this.mandatory = JsonUtils.getBoolean(json, "mandatory", false);
        this.userEditable = JsonUtils.getBoolean(json, "user_editable", true);
        this.visible = JsonUtils.getBoolean(json, "visible", true);
        // A missing "registration_config" gives Flags built from an empty object, so the config
        // getters can still be called.
        this.registrationConfig = new Flags(JsonUtils.optObject(json, "registration_config", new JSONObject()));
    }


    public Flags getRegistrationConfig() {
        return this.registrationConfig;
    }

    public boolean isAbout() {
        return this.name.equals("about");
    }

    public boolean isCompany() {
        return this.name.equals("company");
    }

    public boolean isDateOfBirth() {
        return this.name.equals("date_of_birth");
    }

    public boolean isDesignation() {
        return this.name.equals("designation");
    }

    public boolean isEmail() {
        return this.name.equals("email");
    }

    public boolean isExternalId() {
        return this.name.equals("external_id");
    }

    public boolean isFirstName() {
        return this.name.equals("first_name");
    }

    public boolean isHomeLocation() {
        return this.name.equals("home_location");
    }

    public boolean isImage() {
        return this.name.equals("image");
    }

    public boolean isLastName() {
        return this.name.equals("last_name");
    }

    public boolean isMandatory() {
        // This reads the field's own "mandatory" flag. isConfigMandatory instead asks the nested
        // registration config, and the two can differ.
        return this.mandatory;
    }

    public boolean isConfigMandatory(){
        return this.registrationConfig.isMandatory();
    }

    public boolean isPhone() {
        return this.name.equals("phone");
    }

    public boolean isLocationIds() {
        return this.name.equals("location_ids");
    }

    public boolean isStatus() {
        return this.name.equals("status");
    }

    public boolean isEditable() {
        return this.userEditable;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String friendlyName() {
        // Only seven names get a label. Any other name is returned as stored, so "date_of_birth"
        // comes back unchanged.
        if (isFirstName()) {
            return "First Name";
        } else if (isLastName()) {
            return "Last Name";
        } else if (isEmail()) {
            return "Email";
        } else if (isPhone()) {
            return "Phone";
        } else if (isExternalId()) {
            return "External Id";
        } else if (isDesignation()) {
            return "Designation";
        } else if (isCompany()) {
            return "Company";
        }
        return name;
    }

    public String getName(){
        return this.name;
    }
}
