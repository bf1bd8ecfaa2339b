/*
 * Handles the rating panel's OK button. It sends the current rating and feedback text, fades the
 * submit panel out, closes the soft keyboard and shows a success snackbar.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.util.ImageUtils;

class FeedbackSubmitListener implements View.OnClickListener {
    final SessionDetailFragment fragment;
    FeedbackSubmitListener(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.submitRating();
        fragment.hideRatingPanel();
        ImageUtils.hideKeyboard(fragment.getActivity());
        // The snackbar follows straight after the save call; no result from that save is checked
        // first.
        Snackbar.make(
                fragment.getView(),
                fragment.stringResolver.getString("session.message.feedback_success"),
                Snackbar.LENGTH_LONG
        ).show();
    }
}
