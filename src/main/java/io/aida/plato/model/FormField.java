/*
 * A form field identified by its "field_name". Names that start with the "additional_fields."
 * prefix count as additional fields.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class FormField extends BaseModel {

    private final String fieldName;

    public FormField(JSONObject jsonObject) {
        super(jsonObject.toString());
        fieldName = JsonUtils.getString(jsonObject, "field_name");
    }

    public boolean isAdditionalField() {
        return fieldName.startsWith("additional_fields.");
    }

    public String getShortName() {
        // Drops the first 18 characters, which is the length of "additional_fields.", so
        // "additional_fields.company" gives "company". It is meant for names where
        // isAdditionalField is true.
        return fieldName.substring(18);
    }

    public String getFieldName() {
        return fieldName;
    }
}
