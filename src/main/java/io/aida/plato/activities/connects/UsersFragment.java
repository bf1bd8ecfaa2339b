/*
 * Lists the members of one connect group in a RecyclerView. onCreate parses the group from the
 * "group" argument and builds a ConnectGroupUsersLoader for the feature, connect and group ids.
 * setupViews calls loadUsers, whose UsersLoadedCallback stores the list and attaches a new
 * adapter. onShow asks the loader to fetch data unless the group is search-only.
 * UsersRefreshCallback then reloads only when the fetched list differs from the one already shown.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.api.ConnectGroupUsersLoader;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ConnectGroup;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.views.RecyclerViewUtils;

import org.rics.india.R;

public class UsersFragment extends BaseStarterFragment {

    RecyclerView list;
    private BottomSheetLayout bottomSheet;
    private View loadingContainer;
    UserCardAdapter adapter;
    private ConnectGroupUsersLoader usersLoader;
    LinearLayoutManager layoutManager;
    private ConnectGroup group;
    /**
     * Starts empty and is replaced by the list UsersLoadedCallback receives; UsersRefreshCallback
     * compares fetched results against it.
     */
    AttendeeArrayList selectedUser = new AttendeeArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.users;
    }

    final void loadUsers() {
        // Also called from UsersRefreshCallback, so every reload builds a fresh adapter through
        // UsersLoadedCallback.
        this.usersLoader.load(new UsersLoadedCallback(this, this));
    }

    @Override
    protected void setupViews() {
        loadUsers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // The "feature_id" and "connect_id" arguments, together with the group's id, select whose
        // members the loader returns.
        String targetScreenId = args.getString("feature_id");
        String pageId = args.getString("connect_id");
        String group = args.getString("group");

        // Throws at creation if the "group" argument is missing or cannot be parsed into a
        // ConnectGroup.
        this.group = new ConnectGroup(JsonUtils.parseObject(group));
        this.usersLoader = new ConnectGroupUsersLoader(getActivity(), level, targetScreenId, pageId, this.group.getId());
        this.layoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    public void onShow() {
        RecyclerViewUtils.configure(this.adapter, this.layoutManager);
        // Search-only groups skip the fetch, so their list changes only through loadUsers.
        if (!this.group.isSearchOnly()) {
            this.usersLoader.fetch(new UsersRefreshCallback(this));
        }
    }

    @Override
    public void onLoadContent() {
        this.list = (RecyclerView) getView().findViewById(R.id.list);
        this.bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        this.loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading container starts hidden, and no code in this class shows it again.
        this.loadingContainer.setVisibility(View.GONE);
        RecyclerViewUtils.configure(this.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
    }

    @Override
    public void onLoadStart() {

    }
}
