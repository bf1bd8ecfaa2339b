package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.OrganisationList;
import io.aida.plato.model.Site;
import io.aida.plato.repository.base.ItemStore;
import io.aida.plato.util.json.JsonUtils;

public class UserSubOrganisationRepository extends ItemStore<Site, OrganisationList> {
    public UserSubOrganisationRepository(Context context, OrganisationKey key, String featureId, String userId) {
        super(context, key, featureId, userId);
    }

    @Override
    protected String getTableName() {
        return Tables.withPrefix("user_sub_organisations");
    }

    @Override
    public OrganisationList parse(String jsonText) {
        // Null text gives an empty OrganisationList rather than null, so callers can iterate the stored
        // sites without a null check.
        return jsonText == null ? new OrganisationList() : new OrganisationList(JsonUtils.parseArray(jsonText));
    }
}
