/*
 * Shows one leaderboard list, either teams or users, chosen by the "use_teams" argument that
 * onCreate reads; onCreate builds only the loader for that mode. setupViews calls
 * reloadLeaderboard. The loaded callback then stores the list, builds an adapter and attaches it
 * to the RecyclerView found in onLoadContent. onShow and onRefreshComplete ask the same loader to
 * fetch again and pass the result to a change listener, which reloads only when the result differs
 * from the stored list. The search bar bound in onLoadStart filters whichever adapter exists.
 */
package io.aida.plato.leaderboard;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.LeaderboardApi;
import io.aida.plato.api.LeaderboardRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.model.TeamList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.ViewUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class LeaderboardFragment extends BaseStarterFragment {
    RecyclerView recyclerView;
    UserLeaderboardAdapter userAdapter;
    TeamLeaderboardAdapter teamAdapter;
    LinearLayoutManager layoutManager;
    private LeaderboardRepository userLoader;
    private LeaderboardApi teamLoader;
    private SearchBar searchHelper;
    String featureId;
    boolean monthly;
    private boolean useTeams;
    /**
     * These hold the last loaded lists, and the change listeners compare fresh fetches against
     * them. They start empty rather than null so that this equals check works before the first
     * load has finished.
     */
    AttendeeArrayList users = new AttendeeArrayList();
    TeamList teams = new TeamList();

    @Override
    protected int getLayoutId() {
        return R.layout.leaderboard;
    }

    /**
     * Uses only the loader that onCreate built for the current mode; the other loader stays null,
     * so useTeams must not change after onCreate.
     */
    final void reloadLeaderboard() {
        if (useTeams) {
            teamLoader.loadAll(new TeamsLoadedCallback(this, this));
        } else {
            userLoader.loadAll(new UsersLoadedCallback(this, this));
        }
    }

    @Override
    protected void setupViews() {
        reloadLeaderboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present, because getString is called on them directly;
        // MultiLeaderboardFragment.createLeaderboardFragment supplies all three keys.
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        monthly = args.getBoolean("monthly", false);
        useTeams = args.getBoolean("use_teams", false);
        if (useTeams) {
            teamLoader = new LeaderboardApi(getActivity(), featureId, level);
        } else {
            userLoader = new LeaderboardRepository(getActivity(), featureId, level, monthly);
        }
    }

    @Override
    public void  onShow() {
        // An adapter exists only after a load callback has run, so either one may still be null
        // here.
        if (userAdapter != null) {
            RecyclerViewUtils.configure(userAdapter, layoutManager);
        }
        if (teamAdapter != null) {
            RecyclerViewUtils.configure(teamAdapter, layoutManager);
        }
        if (useTeams) {
            teamLoader.fetch(new TeamChangeListener(this));
        } else {
            userLoader.fetch(new UserChangeListener(this));
        }
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        RecyclerViewUtils.configure(recyclerView);
        ViewUtils.setupAppBar((ViewGroup) getView().findViewById(R.id.appbarlayout));
    }
    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {
        searchHelper = new SearchBar();
        searchHelper.bind(getActivity(), getView(), levelHelper, false, null, new LeaderboardSearchListener(this));
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler refreshHandler) {
        onShow();
    }
}
