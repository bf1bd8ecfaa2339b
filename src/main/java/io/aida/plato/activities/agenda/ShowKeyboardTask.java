/*
 * Task that asks the input method manager to show the soft keyboard for the question input,
 * reaching the screen through the load callback's fragment. SHOW_IMPLICIT marks the request as one
 * the user did not make directly.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import io.aida.plato.util.Task;

class ShowKeyboardTask implements Task {

    final QuestionsLoadCallback fragment;

    ShowKeyboardTask(QuestionsLoadCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        InputMethodManager manager = (InputMethodManager) fragment.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(fragment.fragment.questionInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
