/*
 * Keeps one feature's exhibitor list as JSON array text in a table named from featureName(), with
 * save and load coming from FeatureRepository and EntityRepository.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ExhibitorList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class ExhibitorRepository extends FeatureRepository<ExhibitorList> {
    public ExhibitorRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public ExhibitorList parse(String value) {
        // Null means no stored row, or a parse failure retried by parseSafely; both give an empty
        // list.
        if (value == null) {
            return new ExhibitorList();
        }
        return new ExhibitorList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "exhibitors";
    }
}
