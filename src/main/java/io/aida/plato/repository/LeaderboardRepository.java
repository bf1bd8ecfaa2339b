package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserList3;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * One leaderboard JSON array per platform id and feature id.
 */
public class LeaderboardRepository extends FeatureRepository<UserList3> {
    public LeaderboardRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public UserList3 parse(String value) {
        // Empty UserList3 on null or on a parse failure caught by parseSafely.
        if (value == null) {
            return new UserList3();
        }
        return new UserList3(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        return "leaderboards";
    }
}
