/*
 * Catalogue feature repository that reads the stored JSON array as a ResourceList and gives
 * FeatureRepository the feature name "catalogues".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ResourceList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class CatalogueRepository extends FeatureRepository<ResourceList> {

    public CatalogueRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }

    @Override
    public ResourceList parse(String value) {
        // Nothing stored yet gives an empty ResourceList rather than null.
        if (value == null) {
            return new ResourceList();
        }
        return new ResourceList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "catalogues";
    }


}
