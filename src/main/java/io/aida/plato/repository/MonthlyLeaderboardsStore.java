package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

/**
 * Leaderboard users for the feature "monthly_leaderboards", stored as a JSON array. Null text
 * gives an empty AttendeeArrayList, not null.
 */
public class MonthlyLeaderboardsStore extends FeatureRepository<AttendeeArrayList> {
    public MonthlyLeaderboardsStore(Context context, String featureId, OrganisationKey session) {
        super(context, featureId, session);
    }

    @Override
    public AttendeeArrayList parse(String str) {
        if (str == null) {
            return new AttendeeArrayList();
        }
        return new AttendeeArrayList(JsonUtils.parseArray(str));
    }

    @Override
    protected String featureName() {
        return "monthly_leaderboards";
    }
}
