/*
 * Gives FeatureRepository the "spin_wheels" feature name and reads its stored JSON object into a
 * SpinWheel.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SpinWheel;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SpinWheelRepository extends FeatureRepository<SpinWheel> {
    public SpinWheelRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SpinWheel parse(String jsonText) {
        // The text is parsed as a single object, not an array. A null text yields an empty
        // SpinWheel rather than null.
        return jsonText == null ? new SpinWheel() : new SpinWheel(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected String featureName() {
        return "spin_wheels";
    }
}
