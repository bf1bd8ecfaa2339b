/*
 * Receives server search results for a search-only connect group and puts them into the fragment's
 * connects adapter. On failure nothing changes, so the list stays as UserSearchHandler left it,
 * which is empty because it clears the adapter before each search.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectIdentity;
import io.aida.plato.model.ConnectGroupUserList;

public final class SearchUsersCallback extends Callback<ConnectGroupUserList> {
    final UserSearchHandler owner;
    final ConnectIdentity searchResult;
    final String query;

    SearchUsersCallback(UserSearchHandler owner, ConnectIdentity searchResult, String query) {
        this.owner = owner;
        this.searchResult = searchResult;
        this.query = query;
    }

    @Override
    public void onResult(boolean success, ConnectGroupUserList users) {
        if (success) {
            UserCardAdapter adapter = this.owner.fragment.getConnectsAdapter();
            // The adapter is looked up again when the reply arrives, and it may be null by then.
            if (adapter != null) {
                adapter.setUsers(users);
            }
        }
    }
}
