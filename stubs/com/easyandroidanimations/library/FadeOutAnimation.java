// Stand-in for EasyAndroidAnimations' com.easyandroidanimations.library.FadeOutAnimation (not served here); not
// the real library. Fades the view out, then makes it INVISIBLE and sets its alpha back to 1.
package com.easyandroidanimations.library;

import android.view.View;

public class FadeOutAnimation extends Animation {

    public FadeOutAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setAlpha(1f);
                finished();
            }
        });
    }
}
