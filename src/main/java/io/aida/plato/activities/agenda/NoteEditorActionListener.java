/*
 * Saves a text note when the keyboard's Done action fires. Blank input gets a toast and the action
 * is consumed. Otherwise the text, a timestamp in seconds and the session item's identity go into
 * a Post saved through notesStore, then the list is refreshed and the input cleared.
 */
package io.aida.plato.activities.agenda;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.model.Post;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class NoteEditorActionListener implements TextView.OnEditorActionListener {
    final NotesViewBinder parent;
    NoteEditorActionListener(NotesViewBinder parent) {
        this.parent = parent;
    }
    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent keyEvent) {
        // Every other editor action skips this block and falls through to return false.
        if (id == EditorInfo.IME_ACTION_DONE) {

            String text = this.parent.notesFragment.notesInput.getText().toString();

            if (StringUtils.isBlank(text)) {

                Toaster.show(
                        this.parent.notesFragment.getActivity(),
                        this.parent.notesFragment.strings.getString("notes.message.text_empty"));

                // Returning true marks the action as handled, so the framework's default Done
                // handling does not run and the blank input stays where it is.
                return true;
            }

            JsonBuilder builder = new JsonBuilder();

            builder.put("text", text);
            // Seconds by integer division: 5,250 ms is stored as 5.
            builder.put("time", new Date().getTime() / 1000);
            builder.put("item_id", this.parent.notesFragment.sessionItem.getIdentity());

            JSONObject jsonObject = builder.build();
            this.parent.notesFragment.notesStore.saveAndSync(new Post(jsonObject), null);

            Snackbar.make(
                    this.parent.notesFragment.getView(),
                    this.parent.notesFragment.strings.getString("notes.message.note_saved"),
                    Snackbar.LENGTH_LONG)
                    .show();

            this.parent.notesFragment.refreshNotes();
            // Cleared only after the save, because the text has already been copied into the JSON
            // above.
            this.parent.notesFragment.notesInput.setText("");
        }
        // After a save this still returns false, which leaves the framework's default Done
        // handling to run.
        return false;
    }
}
