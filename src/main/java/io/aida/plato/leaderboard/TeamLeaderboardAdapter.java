/*
 * Binds teams to cards showing rank, name and avatar, plus a points chip when the feature's
 * show_points switch is on. The adapter keeps the full list it was given and a visible list that
 * starts as a copy; filterTeams replaces the visible list and redraws. Theme colours come from
 * ThemeStyler and are applied once per holder when it is created. Rank, text, chip colour and
 * points visibility are set again on each bind.
 */
package io.aida.plato.leaderboard;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Site;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.TeamList;
import io.aida.plato.model.UserSummary;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.avatar.AvatarLoader;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class TeamLeaderboardAdapter extends RecyclerView.Adapter<TeamLeaderboardAdapter.TeamViewHolder> {
    private Context context;
    /**
     * The list handed in by the caller; it is never replaced here, so every filter starts from the
     * same full set.
     */
    private final TeamList allTeams;
    /**
     * The list that is shown and counted; rank numbers come from positions in this list.
     */
    private TeamList visibleTeams;
    private final ThemeStyler themeColors;
    private final Site dataStore;
    private final LeaderboardSettings settings;
    private final boolean showPoints;
    private final AvatarLoader imageLoader;
    private final LayoutInflater inflater;
    private OrganisationKey session;

    /**
     * Holds the views of one card; team is set again on each bind.
     */
    public class TeamViewHolder extends BaseViewHolder {
        public final AvatarView avatarView;
        public final TextView nameView;
        public final TextView rankView;
        private final View rootView;
        private final View separatorView;
        private final TextView pointsView;
        private final RelativeLayout container;
        public UserSummary team;

        public TeamViewHolder(View view) {
            super(view);
            this.rootView = view;
            nameView = (TextView) rootView.findViewById(R.id.name);
            rankView = (TextView) rootView.findViewById(R.id.rank);
            pointsView = (TextView) rootView.findViewById(R.id.points);
            avatarView = (AvatarView) rootView.findViewById(org.rics.india.R.id.image);
            separatorView = rootView.findViewById(R.id.card_separator);
            container = (RelativeLayout) rootView.findViewById(R.id.container);
            applyTheme();
        }

        public void applyTheme() {
            themeColors.applyCardAndTexts(rootView, Arrays.asList(nameView, rankView), new ArrayList<>());
            separatorView.setBackgroundColor(themeColors.textOnCardColor());
            pointsView.setTextColor(themeColors.secondaryColor());
            pointsView.setAlpha(1);
            // onBindViewHolder casts this background to GradientDrawable to colour it, so
            // circle_chip has to stay a shape that inflates to one.
            Drawable drawable = context.getResources().getDrawable(R.drawable.circle_chip);
            container.setBackground(drawable);
        }
    }

    public TeamLeaderboardAdapter(Context context, TeamList teams, OrganisationKey session, String featureId) {
        this.context = context;
        this.allTeams = teams;
        this.visibleTeams = teams.copy();
        this.session = session;
        inflater = LayoutInflater.from(context);
        themeColors = new ThemeStyler(context, session);
        dataStore = session.createStore(context).getSite();
        SiteFeature feature = dataStore.getFeature(featureId);
        // Settings are read once here, so a change to show_points takes effect only when a new
        // adapter is built, which TeamsLoadedCallback does on each load.
        settings = new LeaderboardSettings(feature.getAttributes());
        showPoints = settings.showPoints();
        imageLoader = new AvatarLoader();

    }

    @Override
    public void onBindViewHolder(final TeamViewHolder holder, int position) {
        final UserSummary team = visibleTeams.get(position);
        holder.team = team;
        holder.nameView.setText(team.getName());
        // Rank is the position in the visible list plus one. Position 0 shows 1, and if a filter
        // leaves two teams they show 1 and 2 whatever their places in the full list.
        holder.rankView.setText(String.valueOf(position + 1));
        imageLoader.load(holder.avatarView, team.getImageUrl(), team.getName());
        ((GradientDrawable) holder.container.getBackground()).setColor(themeColors.primaryColor());

        // The chip and the points text are both shown or both hidden on every bind, so a recycled
        // card never keeps the previous team's visibility.
        if (showPoints) {
            holder.container.setVisibility(View.VISIBLE);
            holder.pointsView.setVisibility(View.VISIBLE);
            holder.pointsView.setText(String.valueOf(team.getPoints()));
            // The content description gives screen readers a phrase such as "With 120 points"
            // instead of the bare number.
            holder.pointsView.setContentDescription("With " + team.getPoints() + " points");
        } else {
            holder.container.setVisibility(View.GONE);
            holder.pointsView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return visibleTeams.size();
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamViewHolder(inflater.inflate(R.layout.team_leaderboard_card, parent, false));
    }

    public void filterTeams(String query) {
        // An empty query restores a copy of every team. Otherwise filterByName picks matches from
        // the full list, never from the previous result, so widening a query brings teams back.
        if (StringUtils.isEmpty(query)) {
            this.visibleTeams = this.allTeams.copy();
        } else {
            this.visibleTeams = this.allTeams.filterByName(query);
        }
        // All rows are redrawn because the visible list is replaced as a whole.
        notifyDataSetChanged();
    }

}
