/*
 * Click handler that hands one fixed state transition to the fragment given at construction, so
 * each transition button needs its own listener.
 */
package io.aida.plato.activities.workforce;

import android.view.View;

import io.aida.plato.model.StateTransition;

final class ThirdTransitionClickListener implements View.OnClickListener {
    final CustomerJobFragment owner;

    @Override
    public final void onClick(View it) {
        // The clicked view itself is ignored.
        CustomerJobFragment customerJobFragment = owner;
        StateTransition jobTransition = transition;
        customerJobFragment.onTransitionSelected(jobTransition);
    }

    ThirdTransitionClickListener(CustomerJobFragment customerJobFragment, StateTransition jobTransition2) {
        this.owner = customerJobFragment;
        this.transition = jobTransition2;
    }


    final StateTransition transition;

}
