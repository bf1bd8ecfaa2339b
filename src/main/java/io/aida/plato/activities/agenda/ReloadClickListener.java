package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.util.ImageUtils;

/**
 * Hides the rating panel, then the soft keyboard; it reloads nothing itself.
 */
class ReloadClickListener implements View.OnClickListener {
    final SessionDetailFragment owner;

    @Override
    public void onClick(View v) {
        this.owner.hideRatingPanel();
        ImageUtils.hideKeyboard(this.owner.getActivity());
    }

    ReloadClickListener(SessionDetailFragment owner) {
        this.owner = owner;
    }
}
