/*
 * Hides the soft keyboard for the window holding the question input. QuestionsFragment runs it
 * from onPause before the superclass pause.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import io.aida.plato.util.Task;

class HideKeyboardTask implements Task {
    final QuestionsFragment owner;

    @Override
    public void execute() {
        ((InputMethodManager) this.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.owner.questionInput.getWindowToken(), 0);
    }

    HideKeyboardTask(QuestionsFragment owner) {
        this.owner = owner;
    }
}
