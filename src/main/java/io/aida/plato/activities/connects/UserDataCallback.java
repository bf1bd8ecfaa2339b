/*
 * Builds the connect screen once the connect identities have loaded. It stores the data on the
 * fragment and fills the tab pager from it. It then sets up the list view with an empty
 * UserCardAdapter wrapped in a scale-in animation, and finally builds the tabs and shows the
 * content. An IllegalStateException on the way is logged to Crashlytics and not rethrown.
 */
package io.aida.plato.activities.connects;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.components.fragments.TabViewPager;
import io.aida.plato.model.ConnectIdentityList;
import io.aida.plato.model.AttendeeArrayList;
import io.aida.plato.base.BaseStarterFragment;

import app.ids2.ViewIds;

public final class UserDataCallback extends ResultHandler<ConnectIdentityList> {
    final UsersConnectFragment fragment;

    UserDataCallback(UsersConnectFragment outerInstance, BaseStarterFragment starter) {
        super(starter);
        this.fragment = outerInstance;
    }

    @Override
    public void onResult(boolean success, ConnectIdentityList data) {
        try {
            this.fragment.setConnects(data);
            UsersConnectFragment target = this.fragment;
            TabViewPager pager = (TabViewPager) this.fragment.findCachedView(ViewIds.pager);
            target.populateTabs(pager);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());
            // This is the list that UserSearchHandler shows in place of the pager while a search
            // is open, so it starts with no users.
            UserCardAdapter adapter = new UserCardAdapter(this.fragment.getActivity(), new AttendeeArrayList(), this.fragment.level, null);
            RecyclerView list = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
            list.setLayoutManager(layoutManager);
            ((RecyclerView) this.fragment.findCachedView(ViewIds.list)).setHasFixedSize(true);
            // The animation wrapper is what the RecyclerView receives, and the UserCardAdapter
            // inside it still holds the data.
            jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter lWrapper = new jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter(adapter);
            list = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
            list.setAdapter(lWrapper);
            this.fragment.buildTabs();
            this.fragment.showContent();

        } catch (IllegalStateException e) {
            // Swallowing the exception skips every step after the one that threw, so the screen
            // can be left partly built.
            Crashlytics.logException(e);
        }

    }
}
