package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.UserList3;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Leaderboard users for the feature "monthly_leaderboards", stored as a JSON array. Null text
 * gives an empty UserList3, not null.
 */
public class MonthlyLeaderboardsStore extends FeatureRepository<UserList3> {
    public MonthlyLeaderboardsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public UserList3 parse(String str) {
        if (str == null) {
            return new UserList3();
        }
        return new UserList3(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "monthly_leaderboards";
    }
}
