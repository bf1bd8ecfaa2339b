/*
 * A condition on another form field. It holds its own id, the id of the field it depends on, and
 * the string values read from the "value" array.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Dependency  extends BaseModel {
    private final String id;
    private final String dependentOnFieldId;
    private final List<String> values;

    public Dependency(JSONObject data) {
        super(data.toString());
        this.id = JsonUtils.getString(data, "id");
        this.dependentOnFieldId = JsonUtils.getString(data, "dependent_on_field_id");

        this.values = new ArrayList<String>();

        final JSONArray valueArray = JsonUtils.getArray(data, "value");

        for (int j = 0; j < valueArray.length(); ++j) {
            try {
                // Unlike AnswerOptions, which skips unreadable options, any JSONException here
                // aborts construction and is rethrown unchecked.
                final String val = valueArray.getString(j);
                values.add(val);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

    }

    public String getDependentOnFieldId() {
        return dependentOnFieldId;
    }

    public List<String> getValues() {
        return values;
    }
}
