package io.aida.plato.activities.connects;

import io.aida.plato.api.ConnectGroupUsersLoader;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.model.ConnectGroup;
import io.aida.plato.model.ConnectIdentity;

import java.util.Collections;

/**
 * Loads the users of the currently selected connect group, deduplicated and sorted by name. With
 * no identity, or a selected position at or past the end of the tabbed groups, it returns an empty
 * list.
 */
final class UserGroupsLoader<ActionResult> implements com.arasthel.asyncjob.AsyncJob.AsyncAction<Object> {

    final UsersConnectFragment fragment;

    @Override
    public final AttendeeArrayList doAsync() {
        AttendeeArrayList arrayList = new AttendeeArrayList();
        ConnectIdentity connectIdentity = fragment.getConnects().single();
        // Reads the identity and position at load time, so the result matches whichever group is
        // selected when the loader runs.
        ConnectGroup group = fragment.selectedGroup();
        if ((connectIdentity != null) && group != null) {

            ConnectGroupUsersLoader connectGroupUsersLoader = new ConnectGroupUsersLoader(
                    fragment.getActivity(),
                    fragment.level,
                    fragment.getFeatureId(),
                    connectIdentity.getIdentity(),
                    group.getId());

            // addAllUnique drops users already in the list before the name sort.
            arrayList.addAllUnique(connectGroupUsersLoader.getCached());
        }
        Collections.sort(arrayList, NameComparator.INSTANCE);
        return arrayList;
    }


    UserGroupsLoader(UsersConnectFragment fragment) {
        this.fragment = fragment;
    }
}
