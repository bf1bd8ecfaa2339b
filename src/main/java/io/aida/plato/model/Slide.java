/*
 * One slide of a presentation parsed from JSON, either an image or a video slide depending on its
 * numeric slide type, with optional text and media fields. title and description default to empty
 * strings, while the id, URL and subtext fields have no default.
 */
package io.aida.plato.model;

import java.util.Date;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class Slide extends PositionedBase<Slide> {
   private final Integer position;
   private final Integer slideType;
   private final String title;
   private final String id;
   private final String description;
   private final Date time;
   private final String imageUrl;
   private final String videoUrl;
   private final String videoId;
   private final String subtext;

   @Override
   public int getPosition() {
      // A missing position counts as 0.
      return this.position == null ? 0 : this.position.intValue();
   }

   public String getVideoId() {
      return this.videoId;
   }

   public boolean isVideoSlide() {
      // slide_type 1 means video and 0 means image; any other value makes both checks false.
      return this.slideType.intValue() == 1;
   }

   public boolean isImageSlide() {
      return this.slideType.intValue() == 0;
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public String getTitle() {
      return this.title;
   }

   public String getDescription() {
      return this.description;
   }

   public String getSubtext() {
      return this.subtext;
   }

   public Slide(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.position = JsonUtils.getInteger(jsonObject, "position");
      this.slideType = JsonUtils.getInteger(jsonObject, "slide_type");
      this.title = JsonUtils.getString(jsonObject, "title", "");
      this.id = JsonUtils.getString(jsonObject, "id");
      this.description = JsonUtils.getString(jsonObject, "description", "");
      this.time = JsonUtils.getDate(jsonObject, "time");
      this.imageUrl = JsonUtils.getString(jsonObject, "image_url");
      this.videoUrl = JsonUtils.getString(jsonObject, "video_url");
      this.videoId = JsonUtils.getString(jsonObject, "video_id");
      this.subtext = JsonUtils.getString(jsonObject, "subtext");
   }
}
