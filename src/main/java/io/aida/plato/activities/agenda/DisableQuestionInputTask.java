/*
 * Turns off the question input and sets a translated login-to-post hint; QuestionsFragment passes
 * it second to AccessChecker.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.util.Task;

class DisableQuestionInputTask implements Task {
    final QuestionsFragment owner;

    @Override
    public void execute() {
        this.owner.questionInput.setEnabled(false);
        this.owner.questionInput.setHint(this.owner.translator.getString("session.message.login_to_post_question"));
    }

    DisableQuestionInputTask(QuestionsFragment owner) {
        this.owner = owner;
    }
}
