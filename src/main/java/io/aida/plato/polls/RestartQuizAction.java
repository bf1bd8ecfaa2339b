/*
 * Task run after an access check from the start button; it restarts the quiz at its first
 * question.
 */
package io.aida.plato.polls;

import io.aida.plato.util.Task;

class RestartQuizAction implements Task {

    final StartQuizClickListener outer;

    RestartQuizAction(StartQuizClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void execute() {
        this.outer.outer.restartQuiz();
    }
}
