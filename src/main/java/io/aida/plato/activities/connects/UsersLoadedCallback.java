/*
 * Receives the group's user list from ConnectGroupUsersLoader.load and rebuilds UsersFragment's
 * list around it. The result becomes selectedUser, a new UserCardAdapter is built from it and
 * wrapped by createAdapter, and the fragment's content is shown.
 */
package io.aida.plato.activities.connects;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ConnectGroupUserList;

class UsersLoadedCallback extends ResultHandler<ConnectGroupUserList> {

    final UsersFragment owner;

    UsersLoadedCallback(UsersFragment u, BaseStarterFragment t) {
        super(t);
        owner = u;
    }

    @Override
    public void onResult(boolean t, ConnectGroupUserList u) {
        owner.selectedUser = u;

        this.owner.adapter = new UserCardAdapter(this.owner.getActivity(), this.owner.selectedUser, this.owner.level, null);
        this.owner.list.setLayoutManager(this.owner.layoutManager);
        this.owner.list.setHasFixedSize(true);
        this.owner.list.setAdapter(owner.createAdapter(owner.adapter));
        this.owner.showContent();
    }
}
