package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Exhibitor2;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Caches one exhibitor JSON array per platform id and feature id.
 */
public class ExhibitorRepository extends FeatureRepository<Exhibitor2> {
    public ExhibitorRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public Exhibitor2 parse(String value) {
        // Null (no row, or a parse failure caught by parseSafely) yields an empty list, never
        // null.
        if (value == null) {
            return new Exhibitor2();
        }
        return new Exhibitor2(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "exhibitors";
    }
}
