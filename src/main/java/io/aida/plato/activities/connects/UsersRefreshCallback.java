/*
 * Handles a fetch of the group's users. UsersFragment.loadUsers runs again only when the fetch
 * succeeds, the fragment is ready and the result differs from the list shown.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ConnectGroupUserList;

class UsersRefreshCallback extends Callback<ConnectGroupUserList> {
    final UsersFragment owner;

    UsersRefreshCallback(UsersFragment o) {
        super();
        owner = o;
    }

    @Override
    public void onResult(boolean success, ConnectGroupUserList result) {
        if (success && owner.isReady() && !owner.selectedUser.equals(result)) {
            owner.loadUsers();
        }
    }
}
