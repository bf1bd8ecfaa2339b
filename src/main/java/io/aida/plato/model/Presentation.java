/*
 * Presentation parsed from JSON with a title, description, cover images, owning user and its
 * slides, each slide built by SlideList. Text fields default to empty strings. Cover and slides
 * are always built from their arrays, and user is null when absent.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Presentation extends PositionedBase<Presentation> {
   private final Integer position;
   private final String title;
   private final String description;
   private final String id;
   private final StringList cover;
   private final Attendee user;
   private final SlideList slides;
   private final Date time;

   @Override
   public int getPosition() {
      // Returns 0 for every presentation, so all presentations report the same position.
      return 0;
   }

   public String getDescription() {
      return this.description;
   }

   public int getSlideCount() {
      return this.slides.size();
   }

   public SlideList getSlides() {
      return this.slides;
   }

   public boolean hasCover() {
      boolean result;
      // True only when the cover list holds at least one item.
      if(this.cover != null && this.cover.getItems().size() > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public String getTitle() {
      return this.title;
   }

   public StringList getCover() {
      return this.cover;
   }

   public Attendee getUser() {
      return this.user;
   }

   public Presentation(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.position = JsonUtils.getInteger(jsonObject, "position");
      this.title = JsonUtils.getString(jsonObject, "title", "");
      this.description = JsonUtils.getString(jsonObject, "description", "");
      this.id = JsonUtils.getString(jsonObject, "id", "");
      this.cover = new StringList(JsonUtils.getArray(jsonObject, "cover"));
      JSONObject jsonUser = JsonUtils.optObject(jsonObject, "user", (JSONObject)null);
      // A missing user object leaves user null, so callers must check it before use.
      this.user = jsonUser != null?new Attendee(jsonUser):null;
      this.slides = new SlideList(JsonUtils.getArray(jsonObject, "slides"));
      this.time = JsonUtils.getDate(jsonObject, "time");
   }
}
