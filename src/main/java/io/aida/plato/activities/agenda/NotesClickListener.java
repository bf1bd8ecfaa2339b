/*
 * Opens SessionNotesModalActivity for the current session. The level, the localised notes title,
 * the session serialised with toString and the feature id are written onto the intent through
 * IntentBuilder, and apply is called before the activity starts.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class NotesClickListener implements View.OnClickListener {
    final SessionDetailFragment fragment;
    NotesClickListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        Intent modalIntent = new Intent(fragment.getActivity(), SessionNotesModalActivity.class);
        IntentBuilder builder = new IntentBuilder(modalIntent);
        builder.put("level", fragment.level);
        builder.put("title", fragment.stringResolver.getString("session.labels.notes"));
        builder.put("session", fragment.session.toString());
        builder.put("feature_id", fragment.featureId2);
        builder.apply();
        fragment.startActivity(modalIntent);
    }
}
