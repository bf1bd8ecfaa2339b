/*
 * Finishes an audio note. It restores the editor and stops recording, then saves a Post that
 * points at the recorded file through notesStore.saveAndSync. It then shows a snackbar, reloads
 * the list and clears photoFile.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.model.Post;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class AudioSaveClickListener implements View.OnClickListener {
    final NotesViewBinder parent;
    AudioSaveClickListener(NotesViewBinder parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(View view) {

        this.parent.notesFragment.editContainer.setVisibility(View.VISIBLE);
        this.parent.notesFragment.recordingContainer.setVisibility(View.GONE);

        this.parent.notesFragment.stopRecording();

        JsonBuilder builder = new JsonBuilder();

        builder.put("text", "");
        // The note stores the file's path, not its contents, so photoFile must be non-null when
        // this runs.
        builder.put("audio", this.parent.notesFragment.photoFile.getAbsolutePath());
        // Time is kept in whole seconds, and integer division drops the remainder, so 5,250 ms
        // becomes 5.
        builder.put("time", new Date().getTime() / 1000);
        builder.put("item_id", this.parent.notesFragment.sessionItem.getIdentity());

        JSONObject jsonObject = builder.build();
        this.parent.notesFragment.notesStore.saveAndSync(new Post(jsonObject), null);

        Snackbar.make(
                this.parent.notesFragment.getView(),
                this.parent.notesFragment.strings.getString("notes.message.note_saved"),
                Snackbar.LENGTH_LONG).show();

        this.parent.notesFragment.refreshNotes();
        // Cleared last so that a later cancel click, unless photoFile is set again first, cannot
        // delete the file this saved note refers to.
        this.parent.notesFragment.photoFile = null;
    }
}
