/*
 * Keeps one feature's venue details as JSON array text in the "infos" feature table, one row per
 * organisation platform id and feature id.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.VenueDetailsList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class InfoRepository extends FeatureRepository<VenueDetailsList> {
    public InfoRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public VenueDetailsList parse(String value) {
        // Null gives an empty VenueDetailsList instead of null.
        if(value==null) {
            return new VenueDetailsList();
        }
        return new VenueDetailsList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "infos";
    }
}
