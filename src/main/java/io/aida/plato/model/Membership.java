/*
 * Item recording a user's membership in a company, keyed by company id.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Membership extends Item {
   private final String companyId;
   private final String userId;

   public String getCompanyId() {
      return this.companyId;
   }

   @Override
   public String getKey() {
      // The key is the company id, so two memberships in the same company share a key.
      return this.getCompanyId();
   }

   public Membership(JSONObject jsonObject) {
      super(jsonObject.toString());
      this.companyId = JsonUtils.getString(jsonObject, "company_id");
      this.userId = JsonUtils.getString(jsonObject, "user_id");
   }
}
