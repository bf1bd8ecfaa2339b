/*
 * Builds the challenge list once the stored puzzles are loaded. It stores the data on the
 * fragment, creates a new CardAdapter over it, wires that into the RecyclerView with a vertical
 * linear layout and shows the content. Each call replaces the previous adapter, so a reload
 * rebuilds every card.
 */
package io.aida.plato.puzzle;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SessionList;

class ChallengesLoadCallback extends ResultHandler<SessionList> {

    final ChallengesFragment fragment;

    ChallengesLoadCallback(ChallengesFragment fragment, BaseStarterFragment fragmentWithColorBar) {
        super(fragmentWithColorBar);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList data) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getActivity());
        fragment.sessions = data;

        fragment.adapter = new CardAdapter(fragment.getActivity(), fragment.sessions, fragment.level, fragment.featureId);
        fragment.list.setLayoutManager(linearLayoutManager);
        fragment.list.setHasFixedSize(true);
        fragment.list.setAdapter(fragment.createAdapter(fragment.adapter));

        fragment.showContent();
    }
}
