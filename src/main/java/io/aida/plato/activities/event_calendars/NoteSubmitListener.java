/*
 * Saves a typed note when the editor's Done action fires. Non-blank input becomes a Post holding
 * the text, the time in seconds and the event item's identity, and is saved and synced. Afterwards
 * a saved message shows, the notes reload and the input is cleared.
 */
package io.aida.plato.activities.event_calendars;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.model.Post;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class NoteSubmitListener implements TextView.OnEditorActionListener {
    final ListenerSetup owner;

    NoteSubmitListener(ListenerSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String noteTxt = owner.fragment.noteInput.getText().toString();

            if (StringUtils.isBlank(noteTxt)) {
                // Blank input returns true, consuming the action; nothing is saved and the input
                // is left as it is.
                return true;
            }

            JsonBuilder jsonData = new JsonBuilder();
            jsonData.put("text", noteTxt);
            jsonData.put("time", (new Date()).getTime() / 1000);
            jsonData.put("item_id", owner.fragment.eventItem.getIdentity());
            JSONObject data = jsonData.build();
            owner.fragment.notesRepository.saveAndSync(new Post(data), null);

            Snackbar.make(owner.fragment.getView(), owner.fragment.translations.getString("notes.message.note_saved"), Snackbar.LENGTH_LONG).show();

            owner.fragment.loadNotes();
            owner.fragment.noteInput.setText("");
        }
        // Any other action, and Done after a save, returns false so the editor's default handling
        // still runs.
        return false;
    }
}
