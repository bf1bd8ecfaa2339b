/*
 * Click handler for the Next/Finish control. It saves the visible page's answer and blocks moving
 * on while a mandatory question is unanswered. It then either advances the pager or, on the last
 * page, asks for confirmation before submitting. The dialog button handlers get this listener so
 * they can reach the fragment.
 */
package io.aida.plato.activities.surveys.pager;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.aida.plato.activities.surveys.SurveyQuestionView;
import io.aida.plato.model.SurveyQuestion;
import io.aida.plato.model.SurveyAnswer;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

class NextClickListener implements View.OnClickListener {
    final SurveyFragment fragment;

    NextClickListener(SurveyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Holds the page now shown; the target page is nextPosition + 1.
        int nextPosition = fragment.pager.getCurrentItem();
        // With 5 pages, position 4 is the last one and leads to submission instead of paging.
        boolean submitFinish = nextPosition == fragment.survey.getPageCount() - 1;
        SurveyQuestionView currentFragment = fragment.pagerAdapter.getFragment(nextPosition);
        currentFragment.saveAnswer();
        // Pages with a blank question id skip the mandatory check.
        if(StringUtils.isNotBlank(currentFragment.getQuestionId())) {
            SurveyAnswer answer = fragment.loadAnswers().getAnswer(currentFragment.getQuestionId());
            SurveyQuestion question = fragment.survey.getQuestions().findQuestion(currentFragment.getQuestionId());
            if(!answer.isAnswered() && question.isMandatory()) {
                Toaster.show(fragment.getActivity(), fragment.labels.getString("survey.message.mandatory"));
                return;
            }
        }
        // Audio is released only once the page is actually being left.
        currentFragment.releaseAudio();
        // On the last page nothing happens unless canSubmit accepts the answers; otherwise the
        // dialog routes Submit to submitSurvey and Cancel to an empty handler.
        if (submitFinish) {
            if (fragment.survey.canSubmit(fragment.loadAnswers())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setMessage(fragment.labels.getString("survey.message.finish"));
                builder.setPositiveButton(fragment.labels.getString("survey.labels.submit"), new SubmitConfirmListener(this));
                builder.setNegativeButton(fragment.labels.getString("survey.labels.cancel"), new CancelListener(this));
                builder.create().show();
            }
        } else {
            fragment.pager.setCurrentItem(nextPosition + 1);
            fragment.updateNavigation(nextPosition + 1);
        }
    }
}
