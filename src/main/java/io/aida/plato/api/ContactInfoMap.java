/*
 * String map of a profile's contact fields, filled once in the constructor from a JSON object
 * body. The mobilePhone value is stored under phone and jobTitle under designation.
 */
package io.aida.plato.api;

import io.aida.plato.util.json.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

class ContactInfoMap extends HashMap<String,String> {

    final ProfileResponseHandler owner;
    final String json;

    ContactInfoMap(ProfileResponseHandler owner, String json) {
        this.owner = owner;
        this.json = json;
        // Only these two keys are put, so any other field in the response is dropped.
        JSONObject response = JsonUtils.parseObject(json);
        put("phone", JsonUtils.getString(response, "mobilePhone"));
        put("designation", JsonUtils.getString(response, "jobTitle"));
    }
}
