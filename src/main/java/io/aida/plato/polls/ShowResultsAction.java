/*
 * Task run after an access check from the results button; it shows the quiz results screen.
 */
package io.aida.plato.polls;

import io.aida.plato.util.Task;

class ShowResultsAction implements Task {

    final ShowResultsClickListener outer;

    ShowResultsAction(ShowResultsClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        this.outer.outer.showResults();
    }
}
