package io.aida.plato.activities.agenda;

import android.view.View;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;

/**
 * When the animation ends, the rating submit container is set to GONE, so it disappears only after
 * the animation has played.
 */
class HideViewCallback implements AnimationListener {
    final SessionDetailFragment owner;

    @Override
    public void onAnimationEnd(Animation rateCallbackData) {
        this.owner.ratingSubmitContainer.setVisibility(View.GONE);
    }

    HideViewCallback(SessionDetailFragment owner) {
        this.owner = owner;
    }
}
