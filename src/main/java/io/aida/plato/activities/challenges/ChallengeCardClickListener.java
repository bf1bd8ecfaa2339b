/*
 * Handles taps on a challenge card. Each click passes the adapter's context and level, plus a
 * ChallengeModalCallback wrapping this listener, to AccessChecker.checkAccess.
 */
package io.aida.plato.activities.challenges;

import android.view.View;

import io.aida.plato.util.AccessChecker;

class ChallengeCardClickListener implements View.OnClickListener {

    final ChallengesAdapter.ChallengeViewHolder cardHolder;
    final ChallengesAdapter adapter;

    ChallengeCardClickListener(ChallengesAdapter.ChallengeViewHolder cardHolder, ChallengesAdapter adapter) {
        this.cardHolder = cardHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AccessChecker.checkAccess(adapter.context, adapter.level, new ChallengeModalCallback(this));
    }

}
