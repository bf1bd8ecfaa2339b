/*
 * A deferred task that, when run, finds the fragment's new-poll floating action button and sets it
 * GONE so it takes no space in the layout.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.util.Task;

import org.rics.india.R;

final class HideNewPollButtonTask implements Task {
    final PollsFragment fragment;

    @Override
    public final void execute() {
        FloatingActionButton button = (FloatingActionButton) this.fragment.getViewById(R.id.new_poll);
        button.setVisibility(View.GONE);
    }

    HideNewPollButtonTask(PollsFragment fragment) {
        this.fragment = fragment;
    }
}
