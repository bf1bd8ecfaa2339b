/*
 * Opens ChallengeModalActivity for a tapped challenge card with the toolbar hidden. The intent is
 * built from the listener's adapter (context, level, feature id) and its holder, whose challenge
 * is sent in its toString form.
 */
package io.aida.plato.activities.challenges;

import android.content.Intent;

import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;

class ChallengeModalCallback implements Task {

    final ChallengeCardClickListener cardClick;

    ChallengeModalCallback(ChallengeCardClickListener cardClick) {
        this.cardClick = cardClick;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(cardClick.adapter.context, ChallengeModalActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", cardClick.adapter.level);
        builder.put("hide_toolbar", true);
        builder.put("feature_id", cardClick.adapter.featureId);
        builder.put("challenge", cardClick.cardHolder.challenge.toString());
        // Every put happens before apply, and apply happens before startActivity launches the
        // intent.
        builder.apply();
        cardClick.adapter.context.startActivity(intent);
    }

}
