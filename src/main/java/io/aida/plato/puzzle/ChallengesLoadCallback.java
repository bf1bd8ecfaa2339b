package io.aida.plato.puzzle;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SessionList;

/**
 * Builds a new CardAdapter on every load, whatever success reports. Fixed size means item changes
 * never resize the list view itself. Content is shown afterwards in all cases.
 */
class ChallengesLoadCallback extends ResultHandler<SessionList> {

    final ChallengesFragment f;

    ChallengesLoadCallback(ChallengesFragment f, BaseStarterFragment fragmentWithColorBar) {
        super(fragmentWithColorBar);
        this.f = f;
    }

    @Override
    public void onResult(boolean success, SessionList data) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(f.getActivity());
        f.sessions = data;

        f.adapter = new CardAdapter(f.getActivity(), f.sessions, f.level, f.featureId);
        f.list.setLayoutManager(linearLayoutManager);
        f.list.setHasFixedSize(true);
        f.list.setAdapter(f.createAdapter(f.adapter));

        f.showContent();
    }
}
