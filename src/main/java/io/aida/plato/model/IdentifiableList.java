/*
 * Builds PollOption objects from a JSON array in array order. findById returns the first option
 * with an equal id, or null when none matches.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdentifiableList extends ArrayList<PollOption> {

    public IdentifiableList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final PollOption pollOption = new PollOption(jsonObject);
            this.add(pollOption);
        }
    }

    public PollOption findById(String optionId) {
        for (PollOption pollOption : this) {
            if (pollOption.getId().equals(optionId))
                return pollOption;
        }
        return null;
    }
}
