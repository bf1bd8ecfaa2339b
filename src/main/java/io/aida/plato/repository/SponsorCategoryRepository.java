package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SectionList2;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class SponsorCategoryRepository extends FeatureRepository<SectionList2> {
    public SponsorCategoryRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SectionList2 parse(String jsonText) {
        // A null text yields an empty SectionList2 rather than null, so callers can iterate
        // categories without a null check.
        return jsonText == null ? new SectionList2() : new SectionList2(JsonUtils.parseArray(jsonText));

    }

    @Override
    protected String featureName() {
        return "sponsor_categories";
    }
}
