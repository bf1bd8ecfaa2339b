/*
 * Gives FeatureRepository the "puzzles" feature name and parses its stored JSON array into a
 * SessionList.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.SessionList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class PuzzleRepository extends FeatureRepository<SessionList> {
    public PuzzleRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public SessionList parse(String jsonText) {
        // A null text gives an empty SessionList instead of null, so callers always have a list to
        // iterate.
        return jsonText == null ? new SessionList() : new SessionList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "puzzles";
    }
}
