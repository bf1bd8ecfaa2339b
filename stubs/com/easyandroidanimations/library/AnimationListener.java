// Stand-in for EasyAndroidAnimations' com.easyandroidanimations.library.AnimationListener (not served here);
// not the real library. Told when an Animation has finished.
package com.easyandroidanimations.library;

public interface AnimationListener {
    void onAnimationEnd(Animation animation);
}
