package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserList2;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class TeamLeaderboardRepository extends FeatureRepository<UserList2> {
    public TeamLeaderboardRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public UserList2 parse(String jsonText) {
        // A null text yields an empty UserList2 rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new UserList2() : new UserList2(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "team_leaderboards";
    }
}
