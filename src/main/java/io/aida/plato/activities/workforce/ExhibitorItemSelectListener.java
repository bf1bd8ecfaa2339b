/*
 * Click handler holding one StateTransition and forwarding it to the fragment's
 * onTransitionClicked; it behaves the same as ExhibitorItemClickListener, one instance per
 * transition.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.model.StateTransition;

class ExhibitorItemSelectListener implements View.OnClickListener {

    final WorkerJobFragment fragment;
    final StateTransition item;

    ExhibitorItemSelectListener(WorkerJobFragment fragment, StateTransition item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.onTransitionClicked(item);
    }
}
