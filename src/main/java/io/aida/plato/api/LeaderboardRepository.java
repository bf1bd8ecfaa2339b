package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.UserList3;
import io.aida.plato.repository.MonthlyLeaderboardsStore;

public class LeaderboardRepository extends RemoteResource<UserList3> {
    private final boolean monthly;

    /**
     * `b` selects both the monthly store and the monthly query parameter, and the two are kept in
     * step through `monthly`.
     */
    public LeaderboardRepository(final Context context, final String endpoint, final OrganisationKey client, final boolean b) {
        super(context, endpoint, client, b
                ? new MonthlyLeaderboardsStore(context, endpoint, client)
                : new io.aida.plato.repository.LeaderboardRepository(context, endpoint, client));
        this.monthly = b;
    }

    @Override
    protected String buildPath(final String extra, final String str2) {
        String str3 = super.buildPath(extra, str2);
        if (this.monthly) {
            // Appended with "&", so the base path must already hold a query, as in
            // "...?x=1&period=monthly".
            str3 += "&period=monthly";
        }
        return str3;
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
