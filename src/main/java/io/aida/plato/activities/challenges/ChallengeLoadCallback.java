/*
 * Delivers a loaded challenge list into ChallengesFragment. It stores the list on the fragment and
 * builds a ChallengesAdapter from it with the fragment's level and feature id. It then installs
 * that adapter, as returned by the fragment's createAdapter, into the fragment's RecyclerView and
 * reveals the content.
 */
package io.aida.plato.activities.challenges;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ChallengeList;

 class ChallengeLoadCallback extends ResultHandler<ChallengeList> {

    final ChallengesFragment fragment;

    ChallengeLoadCallback(ChallengesFragment fragment, BaseStarterFragment context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ChallengeList challenge) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());

        // The stored list is what ChallengeSelectListener later compares each fetched list
        // against, so it must be set before the adapter is built from it.
        this.fragment.challenge = challenge;
        this.fragment.adapter= new ChallengesAdapter(fragment.getActivity(), this.fragment.challenge, this.fragment.level, this.fragment.featureId);
        this.fragment.recyclerView.setLayoutManager(layoutManager);
        this.fragment.recyclerView.setHasFixedSize(true);
        this.fragment.recyclerView.setAdapter(this.fragment.createAdapter(this.fragment.adapter));
        this.fragment.showContent();
    }
}
