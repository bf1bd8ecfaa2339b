/*
 * Reacts to a background fetch of the challenge list, reloading the fragment only when the fetch
 * succeeded, the fragment is ready, and the fetched list differs from the one already shown.
 */
package io.aida.plato.activities.challenges;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ChallengeList;

class ChallengeSelectListener extends Callback<ChallengeList> {

    final ChallengesFragment fragment;

    ChallengeSelectListener(ChallengesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ChallengeList challenge) {
        if(success && this.fragment.isReady()) {
            if(!this.fragment.challenge.equals(challenge)) {
                this.fragment.challenge = challenge;
                this.fragment.loadChallenges();
            }
        }
    }
}
