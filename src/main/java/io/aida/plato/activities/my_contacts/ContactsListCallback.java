/*
 * Turns a loaded set of contact notes into the contacts list on screen. Each result gets a fresh
 * layout manager and ContactsAdapter, built from the fragment's level, feature id and string
 * resolver, and stored back into the fragment through its static setters. It attaches both to the
 * cached list view and then shows the content. The success flag is not read; models is used
 * whatever its value.
 */
package io.aida.plato.activities.my_contacts;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.model.Note;
import io.aida.plato.model.NoteList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.collections.CollectionUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class ContactsListCallback extends ResultHandler<ArrayList<Note>> {
    final ContactsFragment fragment;

    @Override
    public void onResult(boolean success, ArrayList<Note> models) {
        // A new layout manager is made on every result and replaces the previous one in the
        // fragment.
        ContactsFragment.setLayoutManager(this.fragment, new LinearLayoutManager(this.fragment.getActivity()));
        NoteList list = new NoteList(models);

        // tags 1 to 3 show only the contacts of that category
        if (ContactsFragment.getTag(this.fragment) == 1
           || ContactsFragment.getTag(this.fragment) == 2
           || ContactsFragment.getTag(this.fragment) == 3) {
            // For example, with tag 2 and notes in categories 1, 2, 2 and 3, only the two
            // category-2 notes are kept; with tag -1 all four stay.
            list = new NoteList(CollectionUtils.filter(models, new CategoryContactFilter(this)));
        }

        ContactsFragment.setAdapter(this.fragment, new ContactsAdapter(this.fragment.getActivity(),
                list, ContactsFragment.getLevel(this.fragment), ContactsFragment.getFeatureId(this.fragment),
                        ContactsFragment.getTranslator(this.fragment)));
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        recyclerView.setLayoutManager(ContactsFragment.getLayoutManager(this.fragment));
        recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Fixed size is enabled here, so the list's own size is not recomputed when its items
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
        if (recyclerView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ContactsFragment owner = this.fragment;
        // The adapter is wrapped by the base fragment's createAdapter before it is set, so the
        // list shows the wrapped adapter, not the raw ContactsAdapter.
        recyclerView.setAdapter(owner.createAdapter(ContactsFragment.getAdapter(owner)));
        // refresh ui
        ContactsFragment.showContent(this.fragment);
    }

    ContactsListCallback(ContactsFragment fragment, BaseStarterFragment owner) {
        super(owner);
        this.fragment = fragment;
    }
}
