/*
 * When the progress wheel's fade-out in BaseStarterFragment.showContent ends, this listener fades
 * the fragment's hidden content frame in over 150 ms, so the content appears only after the
 * spinner has gone.
 */
package io.aida.plato.base;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeInAnimation;

class AnimationEndListener implements AnimationListener {
    final BaseStarterFragment owner;

    AnimationEndListener(BaseStarterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animatorSet) {
        FadeInAnimation animator = new FadeInAnimation(owner.contentFrame);
        animator.setDuration(150L);
        animator.animate();
    }

}
