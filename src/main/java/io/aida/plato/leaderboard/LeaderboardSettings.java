/*
 * Wraps a feature's attribute set and reads leaderboard switches from it with fixed defaults:
 * all-time rankings on, and monthly rankings, points and teams off. A null attribute set is
 * replaced by an empty one, so every switch then returns its default.
 */
package io.aida.plato.leaderboard;

import io.aida.plato.model.Attributes;

import org.json.JSONObject;

public class LeaderboardSettings {
    private Attributes settings;

    public LeaderboardSettings(Attributes settings) {
        if (settings == null) {
            this.settings = new Attributes(new JSONObject());
        } else {
            this.settings = settings;
        }
    }

    public boolean showAllTimeRankings() {
        return this.settings.getBoolean("show_all_time_rankings", true);
    }

    public boolean showMonthlyRankings() {
        return this.settings.getBoolean("show_monthly_rankings", false);
    }

    public boolean showPoints() {
        return this.settings.getBoolean("show_points", false);
    }

    public boolean useTeams() {
        return this.settings.getBoolean("use_teams", false);
    }
}
