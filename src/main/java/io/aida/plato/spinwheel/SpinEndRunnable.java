/*
 * Runs once the spin delay ends and marks the game finished, so updateViews shows the replay and
 * done buttons.
 */
package io.aida.plato.spinwheel;

class SpinEndRunnable implements Runnable {
    final SpinGestureListener gestureListener;

    SpinEndRunnable(SpinGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void run() {
        // Spin is over
        gestureListener.fragment.state = 3;
        gestureListener.fragment.updateViews();
    }


}
