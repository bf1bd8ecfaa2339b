/*
 * Holds an option's id, value and the id of the field it depends on. All three are read from JSON
 * and fixed at construction, and the base model also keeps the serialized text.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class FieldOption extends BaseModel {
    private final String optionId;
    private final String dependentOnFieldId;
    private final String value;

    public FieldOption(JSONObject jsonObject) {
        super(jsonObject.toString());
        this.optionId = JsonUtils.getString(jsonObject, "id");
        this.dependentOnFieldId = JsonUtils.getString(jsonObject, "dependent_on_field_id");
        this.value = JsonUtils.getString(jsonObject, "value");
    }

    /**
     * Gives the field this option is tied to, as read from dependent_on_field_id.
     */
    public String getDependentOnFieldId() {
        return dependentOnFieldId;
    }

    public String getValue() {
        return value;
    }
}
