package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Contact;
import io.aida.plato.model.ContactList2;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserSpinWheelLeadRepository extends ItemStore<Contact, ContactList2> {
    public UserSpinWheelLeadRepository(Context context, OrganisationKey organisationKey, String featureId, String userId) {
        super(context, organisationKey, featureId, userId);
    }

    @Override
    protected String getTableName() {
        return Tables.withPrefix("user_spinwheel_leads");
    }

    @Override
    public ContactList2 parse(String jsonText) {
        // Null text gives an empty ContactList2 rather than null, so callers can iterate the
        // stored leads without a null check.
        return jsonText==null?new ContactList2():new ContactList2(JsonUtils.parseArray(jsonText));
    }
}
