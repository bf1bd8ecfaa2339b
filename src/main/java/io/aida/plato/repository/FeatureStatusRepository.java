/*
 * Keeps one feature's read status as JSON object text, in one row matched on organisation platform
 * id and feature id by FeatureRepository's selection.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ReadStatus;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class FeatureStatusRepository extends FeatureRepository<ReadStatus> {

    public FeatureStatusRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public ReadStatus parse(String value) {
        // The empty fallback wraps a new empty JSONObject, so load with no row still returns a
        // usable ReadStatus.
        if (value == null) {
            return new ReadStatus(new JSONObject());
        }
        return new ReadStatus(JsonUtils.parseObject(value));
    }

    @Override
    protected String featureName() {
        return "feature_status";
    }
}
