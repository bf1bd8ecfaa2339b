/*
 * Task that attaches the question-posting editor listener to an EventQuestionsFragment's question
 * field, giving the listener a path back to the fragment.
 */
package io.aida.plato.activities.event_calendars;

import io.aida.plato.util.Task;

class QuestionInputSetup implements Task {

    final EventQuestionsFragment parent;

    QuestionInputSetup(EventQuestionsFragment parent) {
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.questionInput.setOnEditorActionListener(new QuestionEditorActionListener(this));
    }
}
