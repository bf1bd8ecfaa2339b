package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SponsorCategoryList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SponsorCategoryRepository extends FeatureRepository<SponsorCategoryList> {
    public SponsorCategoryRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SponsorCategoryList parse(String jsonText) {
        // A null text yields an empty SponsorCategoryList rather than null, so callers can iterate
        // categories without a null check.
        return jsonText == null ? new SponsorCategoryList() : new SponsorCategoryList(JsonUtils.parseArray(jsonText));

    }

    @Override
    protected String featureName() {
        return "sponsor_categories";
    }
}
