package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

 /**
  * An id and name pair. SelectOptionList.nameForId looks names up by this id.
  */
 public class SelectOption extends BaseModel {

    private final String id;

    private final String name;

    public SelectOption(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        name = JsonUtils.getString(jsonObject, "name");
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
