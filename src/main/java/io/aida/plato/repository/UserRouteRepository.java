/*
 * Gives FeatureRepository the "user_routes" feature name and reads its stored JSON object into a
 * RouteSet.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.RouteSet;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class UserRouteRepository extends FeatureRepository<RouteSet>{
    public UserRouteRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public RouteSet parse(String jsonText) {
        // A null text builds a RouteSet around an empty JSONObject, so callers always get a
        // RouteSet rather than null.
        return jsonText == null ? new RouteSet(new JSONObject()) : new RouteSet(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected String featureName() {
        return "user_routes";
    }
}
