/*
 * Wraps survey settings. A null Attributes is replaced with one built from an empty JSONObject, so
 * lookups always have a holder. The pager layout is read from "layout_item", with
 * "questions_pager" passed as the default.
 */
package io.aida.plato.activities.surveys;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class SurveyConfig {

    private Attributes settings;

    public SurveyConfig(Attributes attributes) {
        if (attributes == null) {
            settings = new Attributes(new JSONObject());
        } else {
            settings = attributes;
        }
    }

    public String getQuestionsPagerLayout() {
        return settings.getString("layout_item", "questions_pager");
    }
}
