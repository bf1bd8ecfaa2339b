/*
 * Reads the default language from "default_language" and the list of offered languages from
 * "languages", both fixed once constructed.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

/**
 * The site's "app_config": its default language and the other languages it offers.
 */
public class ApplicationConfig extends BaseModel {

    private final DefaultLanguage defaultLanguage;
    private final LanguageList languages;

    public ApplicationConfig(JSONObject json) {
        super(json.toString());
        // When "default_language" is absent, an empty JSON object is used, so getDefaultLanguage
        // still returns an object.
        defaultLanguage = new DefaultLanguage(JsonUtils.optObject(json, "default_language", new JSONObject()));
        languages = new LanguageList(JsonUtils.getArray(json, "languages"));
    }

    public DefaultLanguage getDefaultLanguage() {
        return defaultLanguage;
    }

    public LanguageList getLanguages() {
        return languages;
    }
}
