package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.TeamList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class TeamLeaderboardRepository extends FeatureRepository<TeamList> {
    public TeamLeaderboardRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public TeamList parse(String jsonText) {
        // A null text yields an empty TeamList rather than null, so callers always get a list to
        // iterate.
        return jsonText == null ? new TeamList() : new TeamList(JsonUtils.parseArray(jsonText));
    }

    @Override
    protected String featureName() {
        return "team_leaderboards";
    }
}
