/*
 * Handles taps on the quiz's next control. It first asks the current page to save its answer, then
 * either moves to the following page or, on the last page, asks the user to confirm before the
 * quiz is submitted.
 */
package io.aida.plato.activities.challenges.quiz;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class QuizNextClickListener implements View.OnClickListener {

    final ChallengeTaskQuizFragment fragment;

    QuizNextClickListener(ChallengeTaskQuizFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        int currentPos = fragment.pager.getCurrentItem();
        boolean submit = false;
        // The last page is question count minus one: with 3 questions, a tap on page 2 leads to
        // the submit dialog.
        if (currentPos == fragment.challengeTask.getQuestionCount() - 1) {
            submit = true;
        }

        // save the answer of the question being left
        fragment.pagerAdapter.getFragment(currentPos).onBackPressed();

        // On the last page the pager does not advance; only the dialog's positive button calls
        // submitAnswers.
        if (submit == true) {
            AlertDialog.Builder dialogBuilder =  new AlertDialog.Builder(fragment.getActivity());
            dialogBuilder.setMessage(fragment.translator.getString("quiz_task.message.finish"));

            // Submitting uses the answers already saved, including the one saved just before this
            // dialog opened.
            dialogBuilder.setPositiveButton(fragment.translator.getString("quiz_task.labels.submit"), (dialog, which) -> fragment.submitAnswers());

            dialogBuilder.setNegativeButton(fragment.translator.getString("quiz_task.labels.cancel"), (dialog, which) -> {
                // user cancelled
            });

            AlertDialog dialog = dialogBuilder.create();

            dialog.show();
        }
        else {
            // The pager and the navigation state are updated together so the buttons match the new
            // page.
            fragment.pager.setCurrentItem(currentPos + 1);
            fragment.updateNavigation(currentPos + 1);
        }
    }

}
