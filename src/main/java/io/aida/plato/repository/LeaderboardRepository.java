/*
 * Keeps one feature's leaderboard as JSON array text parsed into an AttendeeArrayList; save
 * replaces the single row for the organisation platform id and feature id, and load reads it back.
 */
package io.aida.plato.repository;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.base.FeatureRepository;
import io.aida.plato.util.json.JsonUtils;

public class LeaderboardRepository extends FeatureRepository<AttendeeArrayList> {
    public LeaderboardRepository(Context context, String featureId, OrganisationKey organisationKey) {
        super(context, featureId, organisationKey);
    }

    @Override
    public AttendeeArrayList parse(String value) {
        // Empty AttendeeArrayList on null or on a parse failure caught by parseSafely.
        if (value == null) {
            return new AttendeeArrayList();
        }
        return new AttendeeArrayList(JsonUtils.parseArray(value));
    }

    @Override
    protected String featureName() {
        // Passed to session.getOrganisationKey to form the table name.
        return "leaderboards";
    }
}
