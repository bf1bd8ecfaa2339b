/*
 * Keeps the home screen layout for one feature as JSON object text in one row, written by save and
 * read back by load from EntityRepository.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.FeatureSection;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class HomeScreenRepository extends FeatureRepository<FeatureSection> {
    public HomeScreenRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public FeatureSection parse(String value) {
        // A FeatureSection around an empty JSONObject is returned when no row exists or when
        // parsing fails inside parseSafely.
        if (value == null) {
            return new FeatureSection(new JSONObject());
        }
        return new FeatureSection(JsonUtils.parseObject(value));
    }

    @Override
    protected String featureName() {
        return "home_screen";
    }
}
