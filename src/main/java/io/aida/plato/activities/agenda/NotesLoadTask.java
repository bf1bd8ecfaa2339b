/*
 * Fills the notes list for one session item. It looks up that item's PostList in notesStore and
 * wraps it in a NotesAdapter stored on the fragment's progressBar field. It then installs a new
 * vertical LinearLayoutManager and the adapter returned by createAdapter on recyclerView.
 */
package io.aida.plato.activities.agenda;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.model.PostList;
import io.aida.plato.util.Task;

class NotesLoadTask implements Task {
    final SessionNotesFragment fragment;
    NotesLoadTask(SessionNotesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void execute() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.fragment.getActivity());

        // The cast requires findById to return a PostList.
        this.fragment.pendingNotes = (PostList)this.fragment.notesStore.findById(this.fragment.sessionItem.getIdentity());
        this.fragment.progressBar = new NotesAdapter(
                this.fragment.getActivity(),
                this.fragment.level,
                this.fragment.pendingNotes);
        this.fragment.recyclerView.setLayoutManager(layoutManager);
        // This tells RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size, so it can skip some layout passes.
        this.fragment.recyclerView.setHasFixedSize(true);
        this.fragment.recyclerView.setAdapter(this.fragment.createAdapter(this.fragment.progressBar));
    }
}
