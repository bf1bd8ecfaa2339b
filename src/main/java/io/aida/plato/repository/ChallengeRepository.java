/*
 * Challenge feature repository that reads the stored JSON array as a ChallengeList and gives
 * FeatureRepository the feature name "challenges".
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.ChallengeList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class ChallengeRepository extends FeatureRepository<ChallengeList> {

    public ChallengeRepository(Context context, String featureId, OrganisationKey user) {
        super(context, featureId,user);
    }


    @Override
    public ChallengeList parse(String value) {
        // Nothing stored yet gives an empty ChallengeList rather than null.
        if (value == null) {
            return new ChallengeList();
        }
        return new ChallengeList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "challenges";
    }

}
