// Stand-in for EasyAndroidAnimations' com.easyandroidanimations.library.FadeInAnimation (not served here); not
// the real library. Makes the view visible and fades it from transparent to opaque.
package com.easyandroidanimations.library;

import android.view.View;

public class FadeInAnimation extends Animation {

    public FadeInAnimation(View view) {
        super(view);
    }

    @Override
    public void animate() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                finished();
            }
        });
    }
}
