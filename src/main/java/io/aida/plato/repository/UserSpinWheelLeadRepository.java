package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Contact;
import io.aida.plato.model.LeadList;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserSpinWheelLeadRepository extends ItemStore<Contact, LeadList> {
    public UserSpinWheelLeadRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String getTableName() {
        return Tables.withPrefix("user_spinwheel_leads");
    }

    @Override
    public LeadList parse(String jsonText) {
        // Null text gives an empty LeadList rather than null, so callers can iterate the
        // stored leads without a null check.
        return jsonText==null?new LeadList():new LeadList(JsonUtils.parseArray(jsonText));
    }
}
