/*
 * Rebuilds the offline contacts list when contacts arrive. Any earlier sticky-header decoration
 * and child views are removed. A new OfflineContactsAdapter is built from the result, stored on
 * the fragment, installed on the list through createAdapter, and given a new
 * StickyHeaderDecoration over that same adapter. The adapter is then notified and the fragment
 * reloaded. The fragment's adapter and decoration are read and written only through its static
 * getters and setters.
 */
package io.aida.plato.activities.offline_contacts;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.WorkerList;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineContactsCallback extends ResultHandler<WorkerList> {

  @Override
  protected void onResult(boolean isSuccessful, WorkerList offlineContacts) {
    // isSuccessful is not read here; any non-null list rebuilds the screen, and a null list
    // throws.
    Intrinsics.checkParameterIsNotNull(offlineContacts, "offlineContacts");
    ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration itemDecoration = OfflineContactsFragment.getContactsSource(this.fragment);
    // When an earlier result left a decoration, it is removed so two are not left on the list.
    if (itemDecoration != null) {
      ((RecyclerView) this.fragment.findView(ViewIds.list)).removeItemDecoration(itemDecoration);
      ((RecyclerView) this.fragment.findView(ViewIds.list)).removeAllViews();
    }

    OfflineContactsFragment targetFragment = this.fragment;
    FragmentActivity activity = targetFragment.getActivity();
    // The fragment must still have an activity and a view when the result arrives, or this throws.
    if (activity == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      View rootView = this.fragment.getView();
      if (rootView == null) {
        Intrinsics.throwNpe();
        throw new NullPointerException();
      } else {
        Intrinsics.checkExpressionValueIsNotNull(rootView, "view!!");
        OrganisationKey level = OfflineContactsFragment.getLevel(this.fragment);
        Intrinsics.checkExpressionValueIsNotNull(level, "level");
        String featureId = OfflineContactsFragment.getFeatureId(this.fragment);
        // Stored first because the steps below read the adapter back through getAdapter.
        OfflineContactsFragment.setAdapter(
            targetFragment, new OfflineContactsAdapter(activity, offlineContacts, rootView, level, featureId));
        RecyclerView list = (RecyclerView) this.fragment.findView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity()));
        ((RecyclerView) this.fragment.findView(ViewIds.list)).setHasFixedSize(true);
        RecyclerView adapterList = (RecyclerView) this.fragment.findView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(adapterList, "list");
        OfflineContactsFragment adapterOwner = this.fragment;
        adapterList.setAdapter(adapterOwner.createAdapter(OfflineContactsFragment.getAdapter(adapterOwner)));
        OfflineContactsFragment decorationOwner = this.fragment;
        OfflineContactsAdapter cachedAdapter = OfflineContactsFragment.getAdapter(decorationOwner);
        // Built over the same adapter instance the list shows, and stored so the next result can
        // remove it.
        OfflineContactsFragment.setContactsSource(decorationOwner, new ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration(cachedAdapter));
        RecyclerView decoratedList = (RecyclerView) this.fragment.findView(ViewIds.list);
        ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration decoration = OfflineContactsFragment.getContactsSource(this.fragment);
        if (decoration == null) {
          Intrinsics.throwNpe();
          throw new NullPointerException();
        } else {
          decoratedList.addItemDecoration(decoration);
          OfflineContactsFragment.getAdapter(this.fragment).notifyDataSetChanged();
          // reload runs only after the adapter and decoration are installed.
          OfflineContactsFragment.reload(this.fragment);
        }
      }
    }
  }

  /**
   * host is handed to ResultHandler; fragment is the screen that gets rebuilt.
   */
  OfflineContactsCallback(OfflineContactsFragment fragment, BaseStarterFragment host) {
    super(host);
    this.fragment = fragment;
  }

  final OfflineContactsFragment fragment;
}
