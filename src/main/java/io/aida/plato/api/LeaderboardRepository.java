package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.repository.MonthlyLeaderboardsStore;

public class LeaderboardRepository extends RemoteResource<AttendeeArrayList> {
    private final boolean monthly;

    /**
     * `monthly` selects both the monthly store and the monthly query parameter, and the two are
     * kept in step through the field of the same name.
     */
    public LeaderboardRepository(final Context context, final String endpoint, final OrganisationKey client, final boolean monthly) {
        super(context, endpoint, client, monthly
                ? new MonthlyLeaderboardsStore(context, endpoint, client)
                : new io.aida.plato.repository.LeaderboardRepository(context, endpoint, client));
        this.monthly = monthly;
    }

    @Override
    protected String buildPath(final String field, final String key) {
        String path = super.buildPath(field, key);
        if (this.monthly) {
            // Appended with "&", so the base path must already hold a query, as in
            // "...?x=1&period=monthly".
            path += "&period=monthly";
        }
        return path;
    }

    @Override
    protected String resourcePath() {
        return "leaderboards";
    }

    @Override
    protected String currentTimestamp() {
        // Always returns an empty timestamp for this resource.
        return "";
    }
}
