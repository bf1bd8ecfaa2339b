package io.aida.plato.puzzle;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SessionList;

/**
 * Refreshes on show. The list is rebuilt only when fetched data differs, and loadList then runs a
 * full loadAll.
 */
class ChallengesDataCallback extends Callback<SessionList> {

    final ChallengesFragment f;

    ChallengesDataCallback(ChallengesFragment f) {
        this.f = f;
    }

    @Override
    public void onResult(boolean success, SessionList data) {
        if (success && f.isReady() && !f.sessions.equals(data)) {
            f.sessions = data;
            f.loadList();
        }
    }
}
