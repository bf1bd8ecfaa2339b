package io.aida.plato.base;

import animations.view.effects.AnimationListener;
import animations.view.effects.EnterAnimation;
import animations.view.effects.ViewAnimation;

/**
 * After the progress wheel's exit animation ends, runs a 150 ms enter animation on the content
 * frame.
 */
class AnimationEndListener implements AnimationListener {
    final BaseStarterFragment owner;

    AnimationEndListener(BaseStarterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(ViewAnimation animatorSet) {
        EnterAnimation animator = new EnterAnimation(owner.contentFrame);
        animator.setDuration(150L);
        animator.start();
    }

}
