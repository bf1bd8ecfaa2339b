/*
 * Opens SessionQuestionsModalActivity with the same extras the notes card sends: level, session
 * string and feature id, with the localised Q&A label as the title. The extras are applied to the
 * intent before startActivity.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class QuestionsClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;
    QuestionsClickListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent modalIntent = new Intent(fragment.getActivity(), SessionQuestionsModalActivity.class);
        IntentBuilder builder = new IntentBuilder(modalIntent);
        builder.put("level", fragment.level);
        builder.put("title", fragment.stringResolver.getString("session.labels.q_and_a"));
        builder.put("session", fragment.session.toString());
        builder.put("feature_id", fragment.featureId2);
        builder.apply();
        fragment.startActivity(modalIntent);
    }
}
