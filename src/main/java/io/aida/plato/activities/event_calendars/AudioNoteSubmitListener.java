/*
 * Finishes an audio note on click. It switches the fragment from the recording view back to the
 * edit view, stops recording, and then saves and syncs a Post with empty text, the media file's
 * path, the time in seconds and the event item's identity. Afterwards it shows a saved message and
 * reloads the notes.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.model.Post;
import io.aida.plato.util.json.JsonBuilder;

import java.util.Date;

import org.json.JSONObject;

class AudioNoteSubmitListener implements View.OnClickListener {
    final ListenerSetup owner;

    AudioNoteSubmitListener(ListenerSetup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.fragment.editContainer.setVisibility(View.VISIBLE);
        owner.fragment.recordingContainer.setVisibility(View.GONE);
        owner.fragment.stopRecording();
        JsonBuilder jsonData = new JsonBuilder();
        jsonData.put("text", "");
        jsonData.put("audio", owner.fragment.mediaFile.getAbsolutePath());
        // Milliseconds divided by 1000 with integer division, e.g. 5999 ms gives 5 seconds.
        jsonData.put("time", (new Date()).getTime() / 1000);
        jsonData.put("item_id", owner.fragment.eventItem.getIdentity());
        JSONObject data = jsonData.build();
        owner.fragment.notesRepository.saveAndSync(new Post(data), null);
        Snackbar.make(owner.fragment.getView(), owner.fragment.translations.getString("notes.message.note_saved"), Snackbar.LENGTH_LONG).show();
        owner.fragment.loadNotes();
        // Cleared only after its path has been copied into the saved JSON, so the next recording
        // starts with no file set.
        owner.fragment.mediaFile = null;
    }
}
