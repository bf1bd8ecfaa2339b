/*
 * Drives search on the connect screen: opening search swaps the tab pager for the flat list, and
 * closing swaps back and reruns the query as empty. Each query works on the currently selected
 * connect group. Search-only groups are searched on the server, starting from an empty list, once
 * the query has at least three characters. Other groups filter the users the adapter already
 * holds.
 */
package io.aida.plato.activities.connects;

import android.view.View;

import io.aida.plato.api.ConnectGroupUsersLoader;
import io.aida.plato.components.search.SearchListener;
import io.aida.plato.model.ConnectGroup;
import io.aida.plato.model.ConnectIdentity;
import io.aida.plato.model.AttendeeArrayList;

import app.ids2.ViewIds;

public final class UserSearchHandler extends SearchListener {
    final UsersConnectFragment fragment;

    UserSearchHandler(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSearchOpened() {
        this.fragment.findCachedView(ViewIds.pager).setVisibility(View.GONE);
        this.fragment.findCachedView(ViewIds.list).setVisibility(View.VISIBLE);
        this.fragment.buildTabs();
    }

    @Override
    protected void onSearchClosed() {
        this.fragment.findCachedView(ViewIds.pager).setVisibility(View.VISIBLE);
        this.fragment.findCachedView(ViewIds.list).setVisibility(View.GONE);

        // The empty query resets the list: a search-only group is cleared with no request sent,
        // and any other group is filtered with an empty string.
        onSearchQuery("");
    }

    @Override
    protected void onSearchQuery(String query) {
        // A null identity, or one with no connect groups, makes the query do nothing.
        ConnectIdentity searchResult = this.fragment.getConnects().single();
        if (searchResult != null && searchResult.getConnectGroups().size() > 0) {
            // The selected pager position counts only groups with a tab, so groups with a blank id
            // are skipped when finding the group.
            ConnectGroup group = this.fragment.selectedGroup();
            if (group == null) {
                return;
            }
            if (this.fragment.getConnectsAdapter() != null) {
                if (group.isSearchOnly() == true) {
                    UserCardAdapter adapter = this.fragment.getConnectsAdapter();
                    if (adapter != null) {
                        // The list is cleared before the length check, so a short query leaves it
                        // empty instead of showing old results.
                        adapter.setUsers(new AttendeeArrayList());
                    }

                    // Example: "ab" (2 characters) sends nothing, while "abc" (3) starts a request
                    // for the selected group.
                    if (query.length() > 2) {
                        ConnectGroupUsersLoader loader = new ConnectGroupUsersLoader(this.fragment.getActivity(), this.fragment.level, this.fragment.getFeatureId(), searchResult.getIdentity(), group.getId());
                        SearchUsersCallback callback = new SearchUsersCallback(this, searchResult, query);

                        // Results arrive in SearchUsersCallback, which puts them into whatever
                        // adapter the fragment holds at that time.
                        loader.searchUsers(query, callback);
                    }
                } else {
                    UserCardAdapter adapter = this.fragment.getConnectsAdapter();
                    if (adapter != null) {
                        adapter.filter(query);
                    }
                }

            }
        }
    }
}
