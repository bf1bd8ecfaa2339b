/*
 * Task that fills an EventNotesFragment's note list. It reads the notes stored for the fragment's
 * event from the fragment's repository, wraps them in a NotesAdapter and attaches that, through
 * the fragment's createAdapter, to a vertical list, writing each result straight into the
 * fragment's fields.
 */
package io.aida.plato.activities.event_calendars;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.activities.agenda.NotesAdapter;
import io.aida.plato.model.PostList;

import io.aida.plato.util.Task;

class AgendaListSetup implements Task {

    final EventNotesFragment fragment;

    AgendaListSetup(EventNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        // The repository lookup is keyed by the event's identity, and the cast requires the stored
        // value to be a PostList.
        fragment.notes = (PostList) fragment.notesRepository.findById(fragment.eventItem.getIdentity());
        fragment.notesAdapter = new NotesAdapter(fragment.getActivity(), fragment.level, fragment.notes);
        fragment.listView.setLayoutManager(layoutManager);
        fragment.listView.setHasFixedSize(true);
        fragment.listView.setAdapter(fragment.createAdapter(fragment.notesAdapter));
    }
}
