/*
 * Task that disables the question input of an EventQuestionsFragment, so no question can be typed
 * or submitted through it.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

class DisableInputSetup implements Task {

    final EventQuestionsFragment parent;

    DisableInputSetup(EventQuestionsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.questionInput.setEnabled(false);
    }
}
