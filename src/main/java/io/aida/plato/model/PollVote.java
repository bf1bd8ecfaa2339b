/*
 * Item recording which option a vote chose, keyed by the identity of the poll it belongs to.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class PollVote extends Item {
   private final String pollOptionId;
   private final String pollIdentity;

   public String getPollOptionId() {
      return this.pollOptionId;
   }

   @Override
   public String getKey() {
      // The key is the poll identity, so all votes on the same poll share a key.
      return this.pollIdentity;
   }

   public PollVote(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.pollOptionId = JsonUtils.getString(jsonObject, "poll_option_id");
      this.pollIdentity = JsonUtils.getString(jsonObject, "poll_identity");
   }
}
