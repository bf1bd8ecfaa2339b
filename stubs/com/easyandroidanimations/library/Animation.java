// Stand-in for EasyAndroidAnimations' com.easyandroidanimations.library.Animation (not served here); not the
// real library. A one-shot animation of one view, run with the view's property animator.
package com.easyandroidanimations.library;

import android.view.View;

public abstract class Animation {

    protected final View view;
    protected long duration = 500L;
    protected AnimationListener listener;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the animation; the listener, if any, is told when it ends. */
    public abstract void animate();

    /** Tells the listener that this animation has ended. */
    protected void finished() {
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }
}
