/*
 * Leaderboard resource at "leaderboards", backed by a TeamLeaderboardRepository. It adds a team
 * flag to the base path and returns an empty string as its timestamp.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.TeamList;
import io.aida.plato.repository.TeamLeaderboardRepository;

public class LeaderboardApi extends RemoteResource<TeamList> {


    public LeaderboardApi(Context context, String endpoint, OrganisationKey session) {
        super(context, endpoint, session, new TeamLeaderboardRepository(context, endpoint, session));
    }

    @Override
    protected String buildPath(String resource,String suffix) {
        // The flag is appended with "&" rather than "?" after the path built by the superclass.
        resource = super.buildPath(resource,suffix);
        return resource+"&use_teams=true";
    }

    @Override
    protected String currentTimestamp() {
        return "";
    }

    @Override
    protected String resourcePath() {
        return "leaderboards";
    }


}
