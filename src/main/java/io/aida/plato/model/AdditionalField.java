/*
 * Reads one field definition from a JSON object into values fixed at construction, with each
 * absent key falling back to an empty string, zero or false. The input type string drives the
 * select, range, date, time, file and photo checks. The depends_on id and the dependent_values
 * array drive isConditional, dependsOn and isVisibleFor, which a caller uses with a map of the
 * currently selected option ids to decide whether the field should show.
 */
package io.aida.plato.model;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * An additional user field of a profile or ticket form. The input type decides the widget; a conditional field shows only while the field it depends on has one of its values.
 */
public class AdditionalField extends BaseModel {
    private final String id;
    private final String name;
    private final String label;
    private final String key;
    private final int type;
    private final int fieldType;
    private final int dataType;
    /**
     * Only the type checks below read this, and there is no getter for it. An input type they
     * don't recognise makes every one of those checks false.
     */
    private final String inputType;
    private final String value;
    private final int position;
    private final boolean published;
    private final boolean editable;
    private final boolean mandatory;
    private final boolean unique;
    private final int minValue;
    private final int maxValue;
    private final int columnStart;
    private final int columnEnd;
    private final SelectOptionList options;
    /**
     * An empty id means the field is unconditional. The check only tests for empty, not for
     * whether a field with that id exists.
     */
    private final String dependsOnId;
    /**
     * These values are compared by string equality against the option id selected on the field
     * named by dependsOnId.
     */
    private final JSONArray dependentValues;

    public AdditionalField(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id", "");
        this.name = JsonUtils.getString(json, "name", "");
        this.label = JsonUtils.getString(json, "label", "");
        this.key = JsonUtils.getString(json, "key", "");
        this.type = JsonUtils.getInt(json, "type", 0);
        this.fieldType = JsonUtils.getInt(json, "field_type", 0);
        this.dataType = JsonUtils.getInt(json, "data_type", 0);
        this.inputType = JsonUtils.getString(json, "input_type", "");
        this.value = JsonUtils.getString(json, "value", "");
        this.position = JsonUtils.getInt(json, "position", 0);
        this.published = JsonUtils.getBoolean(json, "published", false);
        this.editable = JsonUtils.getBoolean(json, "editable", false);
        this.mandatory = JsonUtils.getBoolean(json, "mandatory", false);
        this.unique = JsonUtils.getBoolean(json, "unique", false);
        this.minValue = JsonUtils.getInt(json, "min_value", 0);
        this.maxValue = JsonUtils.getInt(json, "max_value", 0);
        this.columnStart = JsonUtils.getInt(json, "column_start", 0);
        this.columnEnd = JsonUtils.getInt(json, "column_end", 0);
        this.options = new SelectOptionList(JsonUtils.getArray(json, "options"));
        this.dependsOnId = JsonUtils.getString(json, "depends_on", "");
        this.dependentValues = JsonUtils.getArray(json, "dependent_values");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public int getFieldType() {
        return fieldType;
    }

    public int getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Whether the field is marked unique ("unique").
     */
    public boolean isUnique() {
        return unique;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getColumnStart() {
        return columnStart;
    }

    public int getColumnEnd() {
        return columnEnd;
    }

    public SelectOptionList getOptions() {
        return options;
    }

    public boolean isSingleSelect() {
        return "single_select".equals(inputType);
    }

    public boolean isMultiSelect() {
        return "multi_select".equals(inputType);
    }

    public boolean isRange() {
        return "range".equals(inputType);
    }

    public boolean isDate() {
        return "date".equals(inputType);
    }

    public boolean isTime() {
        return "time".equals(inputType);
    }

    public boolean isFile() {
        return "file".equals(inputType);
    }

    public boolean isPhoto() {
        return "photo".equals(inputType);
    }

    public boolean isConditional() {
        // An empty depends_on counts as no dependency, so such a field is always visible.
        return dependsOnId != null && !dependsOnId.isEmpty();
    }

    public boolean dependsOn(AdditionalField other) {
        // The isConditional check matters here. Without it, an unconditional field, whose id is
        // "", would wrongly match another field whose id is also empty.
        return isConditional() && dependsOnId.equals(other.getId());
    }

    /**
     * True for a field that depends on nothing, or whose field it depends on has one of its
     * values among the selected options (field id to option id).
     */
    public boolean isVisibleFor(java.util.Map<String, String> selectedOptions) {
        if (!isConditional()) {
            return true;
        }
        // If the parent field has no entry in the map, selected is null and no value equals it, so
        // the field stays hidden. For example, with dependent_values ["3","5"], a selection of "5"
        // gives true and "4" gives false.
        String selected = selectedOptions.get(dependsOnId);
        for (int i = 0; i < dependentValues.length(); i++) {
            // equals is called on the stored value rather than on selected, so a null selection
            // makes the test false instead of throwing.
            if (JsonUtils.getStringAt(dependentValues, i).equals(selected)) {
                return true;
            }
        }
        return false;
    }
}
