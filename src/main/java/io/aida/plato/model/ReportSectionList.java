package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds one ReportSection per array element, in array order, with no filtering or sorting.
 */
public class ReportSectionList extends ArrayList<ReportSection> {

    public ReportSectionList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final ReportSection section = new ReportSection(jsonObject);
            this.add(section);
        }
    }
}
