package io.aida.plato.activities.agenda;

import android.view.View;

import lib.widget.callback.CallbackEvent;
import lib.widget.callback.ViewCallback;

/**
 * Hides the rating submit container when the callback fires. The contents of the event are
 * ignored.
 */
class HideViewCallback implements ViewCallback {
    final SessionDetailFragment owner;

    @Override
    public void onCallback(CallbackEvent rateCallbackData) {
        this.owner.ratingSubmitContainer.setVisibility(View.GONE);
    }

    HideViewCallback(SessionDetailFragment owner) {
        this.owner = owner;
    }
}
