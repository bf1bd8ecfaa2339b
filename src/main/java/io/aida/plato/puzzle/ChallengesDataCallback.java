/*
 * Handles a background fetch of the puzzle list: the fragment's list is replaced and reloaded only
 * when the fetch succeeded, the fragment is ready and the new data differs, so unchanged results
 * cause no rebuild.
 */
package io.aida.plato.puzzle;

import io.aida.plato.api.Callback;
import io.aida.plato.model.SessionList;

class ChallengesDataCallback extends Callback<SessionList> {

    final ChallengesFragment fragment;

    ChallengesDataCallback(ChallengesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, SessionList data) {
        if (success && fragment.isReady() && !fragment.sessions.equals(data)) {
            fragment.sessions = data;
            fragment.loadList();
        }
    }
}
