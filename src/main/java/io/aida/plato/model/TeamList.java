package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The teams of a leaderboard, in the order the server ranks them.
 */
public class TeamList extends ArrayList<UserSummary> {

    public TeamList() {
    }

    public TeamList(Collection<? extends UserSummary> teams) {
        super(teams);
    }

    public TeamList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new UserSummary(JsonUtils.getJSONObject(array, i)));
        }
    }

    public TeamList copy() {
        return new TeamList(this);
    }

    /**
     * Teams whose name contains the query, ignoring case.
     */
    public TeamList filterByName(String query) {
        TeamList teams = new TeamList();
        String needle = query.toLowerCase();
        for (UserSummary team : this) {
            if (team.getName() != null && team.getName().toLowerCase().contains(needle)) {
                teams.add(team);
            }
        }
        return teams;
    }
}
