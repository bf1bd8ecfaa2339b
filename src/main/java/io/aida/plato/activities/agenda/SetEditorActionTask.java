package io.aida.plato.activities.agenda;

import io.aida.plato.util.Task;

/**
 * Task that QuestionsFragment passes first to AccessChecker; it attaches a
 * QuestionEditorActionListener to the question input.
 */
class SetEditorActionTask implements Task {
    final QuestionsFragment owner;

    @Override
    public void execute() {
        this.owner.questionInput.setOnEditorActionListener(new QuestionEditorActionListener(this));
    }

    SetEditorActionTask(QuestionsFragment owner) {
        this.owner = owner;
    }
}
