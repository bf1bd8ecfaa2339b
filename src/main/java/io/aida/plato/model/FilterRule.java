/*
 * Reads a filter rule, made of a field name, an operator and a value, from JSON, and can tell
 * whether the field sits under the "additional_fields." prefix.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class FilterRule extends BaseModel {

    private final String fieldName;
    private final String operator;
    private final String value;

    public FilterRule(JSONObject json) {
        super(json.toString());
        fieldName = JsonUtils.getString(json, "field_name");
        operator = JsonUtils.getString(json, "operator");
        // Only value gets a default (""); fieldName and operator have none.
        value = JsonUtils.getString(json, "value", "");
    }

    public String getValue() {
        return value;
    }

    public boolean isAdditionalField() {
        return fieldName.startsWith("additional_fields.");
    }

    /**
     * Call this only when isAdditionalField is true, because it cuts the 18-character prefix
     * regardless. For example, "additional_fields.region" gives "region".
     */
    public String getAdditionalFieldName() {
        return fieldName.substring("additional_fields.".length());
    }

    public String getFieldName() {
        return fieldName;
    }
}
