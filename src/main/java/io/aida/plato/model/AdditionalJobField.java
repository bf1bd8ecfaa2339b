/*
 * Parses one JSON object describing an additional job field into fixed values: scalar settings
 * plus lists of select options, transitions, job states and dependencies, a config object and a
 * nested user field. The integer data type drives the is* checks, and those checks choose how
 * formatValue turns a stored value into display text. formatValue either passes the value through
 * or maps option ids to option names. Keys are built as "additional_fields." plus an id, both for
 * this field and for the field it depends on. Only the first dependency is ever read.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdditionalJobField extends BaseModel {
    private final String id;
    private final String name;
    private final int dataType;
    private final AdditionalField additionalUserField;
    private final DependencyList dependencies;
    private final boolean mandatory;
    private final boolean visibleToWorker;
    private final boolean visibleToCustomer;
    private final SelectOptionList options;
    private final TransitionList transitions;
    private final JobStateList states;
    private final FieldConfig config;

    public AdditionalJobField(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        name = JsonUtils.getString(jsonObject, "name");
        // Defaults to 0, which isText treats as text, so an object without "data_type" behaves as
        // a plain text field.
        dataType = JsonUtils.getInt(jsonObject, "data_type", 0);
        mandatory = JsonUtils.getBoolean(jsonObject, "mandatory", false);
        // Both visibility flags default to true when their keys are absent, while mandatory
        // defaults to false.
        visibleToWorker = JsonUtils.getBoolean(jsonObject, "visible_to_worker", true);
        visibleToCustomer = JsonUtils.getBoolean(jsonObject, "visible_to_customer", true);
        transitions = new TransitionList(JsonUtils.getArray(jsonObject, "job_transitions"));
        states = new JobStateList(JsonUtils.getArray(jsonObject, "job_states"));
        options = new SelectOptionList(JsonUtils.getArray(jsonObject, "additional_job_field_options"));
        // Passing an empty JSONObject as the fallback means config and additionalUserField are
        // never null, so getConfigMin, getConfigMax and the user-select branch of formatValue can
        // call them without a null check.
        config = new FieldConfig(JsonUtils.optObject(jsonObject, "config", new JSONObject()));
        dependencies = new DependencyList(JsonUtils.getArray(jsonObject, "dependencies"));
        additionalUserField = new AdditionalField(JsonUtils.optObject(jsonObject, "additional_user_field", new JSONObject()));
    }

    public SelectOptionList getOptions() {
        return options;
    }

    /**
     * The same options, named after their JSON key "additional_job_field_options".
     */
    public SelectOptionList getAdditionalJobFieldOptions() {
        return options;
    }

    public AdditionalField getAdditionalUserField() {
        return additionalUserField;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Example: id "42" gives "additional_fields.42".
     */
    public String getFieldKey() {
        return "additional_fields." + id;
    }

    public String getName() {
        return name;
    }

    public boolean hasDependencies() {
        return !dependencies.isEmpty();
    }

    public boolean isDate() {
        return dataType == 10;
    }

    public boolean isUrl() {
        return dataType == 5;
    }

    public boolean isText() {
        return dataType == 0;
    }

    public boolean isDuration() {
        return dataType == 9;
    }

    public boolean isLocation() {
        return dataType == 7;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isMultiSelect() {
        return dataType == 2;
    }

    public boolean isEmail() {
        return dataType == 4;
    }

    public boolean isNumber() {
        return dataType == 3;
    }

    public boolean isSingleSelect() {
        return dataType == 1;
    }

    public boolean isDataType8() {
        return dataType == 8;
    }

    public boolean isUserSelect() {
        return dataType == 6;
    }

    public boolean isVisibleToCustomer() {
        return visibleToCustomer;
    }

    public boolean isVisibleToWorker() {
        return visibleToWorker;
    }

    public int getConfigMin() {
        return config.getMin();
    }

    public int getConfigMax() {
        return config.getMax();
    }

    /**
     * Matches on equal ids, not on object identity, so a JobState parsed from a different response
     * still counts as contained.
     */
    public boolean containsState(JobState jobState) {
        for (JobState state : states) {
            if (state.getId().equals(jobState.getId()))
                return true;
        }
        return false;
    }

    /**
     * Data types 0, 3, 4, 5, 7, 8, 9 and 10 return the value unchanged. Type 1 maps a single
     * option id to its name. Types 2 and 6 map a comma-separated id list to comma-separated names.
     */
    public String formatValue(String value) {
        if (isText() || isNumber() || isEmail() || isUrl() || isLocation() || isDataType8() || isDuration() || isDate()) {
            return value;
        } else if (isSingleSelect()) {
            for (SelectOption tag : options) {
                if (tag.getId().equals(value)) {
                    return tag.getName();
                }
            }
            // An id that matches no option yields an empty string rather than the raw id.
            return "";
        } else if (isMultiSelect()) {
            String result = "";
            // Example: value "a,b" with options a→Red and b→Blue gives "Red, Blue". Ids that match
            // nothing are dropped. Parts are not trimmed, so in "a, b" the second part " b"
            // matches no option.
            for (String valueTag : value.split(",")) {
                for (SelectOption tag : options) {
                    if (tag.getId().equals(valueTag)) {
                        if (StringUtils.isEmpty(result))
                            result += tag.getName();
                        else
                            result += ", " + tag.getName();
                    }
                }
            }
            return result;
        } else if (isUserSelect()) {
            String result = "";
            for (String valueTag : value.split(",")) {
                // User selects resolve ids against the nested additional user field's options, not
                // against this field's own options.
                for (SelectOption tag : getAdditionalUserField().getOptions()) {
                    if (tag.getId().equals(valueTag)) {
                        if (StringUtils.isEmpty(result))
                            result += tag.getName();
                        else
                            result += ", " + tag.getName();
                    }
                }
            }
            return result;
        }
        // Reached only for data types that none of the checks above cover; such values are
        // returned unchanged.
        return value;
    }

    public String getId() {
        return id;
    }

    /**
     * A new empty list is returned on each call when there are no dependencies.
     */
    public List<String> getDependencyValues() {
        if (hasDependencies()) {
            return dependencies.get(0).getValues();
        }
        return new ArrayList<>();
    }

    public String getDependencyKey() {
        if (hasDependencies()) {
            final String value = dependencies.get(0).getDependentOnFieldId();
            return "additional_fields." + value;
        }

        // Callers get null when there are no dependencies, so they must check hasDependencies or
        // handle null.
        return null;
    }

    /**
     * Compares transitions by id, the same way containsState compares states.
     */
    public boolean containsTransition(StateTransition transition) {
        for (StateTransition state : transitions) {
            if (state.getId().equals(transition.getId()))
                return true;
        }
        return false;
    }
}
