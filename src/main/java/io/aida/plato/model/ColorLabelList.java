/*
 * Builds a list of ColorLabel from a JSON array, one label per element in array order; the
 * no-argument constructor gives an empty list.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

public class ColorLabelList extends ArrayList<ColorLabel> {

    public ColorLabelList() {

    }

    public ColorLabelList(JSONArray array) {
        int len = array.length();
        for (int i=0;i<len;i++) {
            add(new ColorLabel(JsonUtils.getJSONObject(array, i)));
        }
    }
}
