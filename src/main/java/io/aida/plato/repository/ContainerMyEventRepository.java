package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.CoverList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Feature repository that reads the stored JSON array as a CoverList and gives FeatureRepository
 * the feature name "container_my_events".
 */
public class ContainerMyEventRepository extends FeatureRepository<CoverList> {

    public ContainerMyEventRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public CoverList parse(String value) {
        // Nothing stored yet gives an empty CoverList rather than null.
        if (value == null) {
            return new CoverList();
        }
        return new CoverList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "container_my_events";
    }

}
