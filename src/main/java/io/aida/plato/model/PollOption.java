/*
 * One poll choice parsed from JSON: its id, label and current vote count, which Poll sums and
 * compares.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PollOption extends BaseModel {
   private final String option;
   private final String id;
   private final int votes;

   public String getId() {
      return this.id;
   }

   public String getOption() {
      return this.option;
   }

   public int getVotes() {
      return this.votes;
   }

   public PollOption(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.option = JsonUtils.getString(jsonObject, "option");
      this.id = JsonUtils.getString(jsonObject, "id");
      // Missing votes default to 0, so an option with no count adds nothing to the poll total.
      this.votes = JsonUtils.getInteger(jsonObject, "votes", Integer.valueOf(0)).intValue();
   }
}
