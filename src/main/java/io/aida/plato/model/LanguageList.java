package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The languages of a site, in the order the server sends them.
 */
public class LanguageList extends ArrayList<DefaultLanguage> {

    public LanguageList() {
    }

    public LanguageList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new DefaultLanguage(JsonUtils.getJSONObject(array, i)));
        }
    }
}
