/*
 * Titled model holding a title and an image URL read from the title and image_url keys of a JSON
 * object.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class TitledImage extends BaseModel implements Titled {
   private final String title;
   private final String imageUrl;

   @Override
   public String getTitle() {
      return this.title;
   }

   public TitledImage(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.title = JsonUtils.getString(jsonObject, "title");
      this.imageUrl = JsonUtils.getString(jsonObject, "image_url");
   }
}
