/*
 * Item holding a user's rating and feedback for one event, keyed by event id.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Rating extends Item {
   private final String rating;
   private final String feedback;
   private final String eventId;

   public String getFeedback() {
      return this.feedback;
   }

   public Double getRating() {
      // Parses the stored text on each call; text that is not a number makes Double.parseDouble
      // throw NumberFormatException.
      return Double.valueOf(Double.parseDouble(this.rating));
   }

   public String getEventId() {
      return this.eventId;
   }

   @Override
   public String getKey() {
      return this.getEventId();
   }

   public Rating(JSONObject jsonObject) {
      super(jsonObject.toString());
      // The rating is kept as text and only parsed in getRating.
      this.rating = JsonUtils.getString(jsonObject, "rating");
      this.feedback = JsonUtils.getString(jsonObject, "feedback");
      this.eventId = JsonUtils.getString(jsonObject, "event_id");
   }
}
