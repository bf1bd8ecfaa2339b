/*
 * Item holding a user's note text, tags and a numeric category, keyed by the id of the user it
 * belongs to.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class Note extends Item {
   private final String notes;
   private final BadgeList tags;
   private final Attendee user;
   private final int category;

   public String getNotes() {
      return this.notes;
   }

   public BadgeList getTags() {
      return this.tags;
   }

   @Override
   public String getKey() {
      return this.user.getId();
   }

   public Attendee getUser() {
      return this.user;
   }

   public int getCategory() {
      return this.category;
   }

   public Note(JSONObject jsonObject) {
      super(jsonObject.toString());
      // An absent user object is replaced by an empty one, so user is never null and getKey can be
      // called without a null check.
      this.user = new Attendee(JsonUtils.optObject(jsonObject, "user", new JSONObject()));
      this.notes = JsonUtils.getString(jsonObject, "notes");
      this.tags = new BadgeList(JsonUtils.getArray(jsonObject, "tags"));
      // A missing category defaults to 1.
      this.category = JsonUtils.getInteger(jsonObject, "category", Integer
         .valueOf(1)).intValue();
   }
}
