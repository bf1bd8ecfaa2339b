/*
 * Turns a drag on the wheel into one spin. Only a scroll in the ready state acts. It plays the
 * sound, moves state to spinning, picks a segment at random and animates the wheel for five
 * seconds in the drag's direction. It then posts SpinEndRunnable to mark the game finished. The
 * other gesture callbacks do nothing.
 */
package io.aida.plato.spinwheel;

import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import io.aida.plato.components.gesture.Direction;
import io.aida.plato.model.SpinWheelContent;

import java.security.SecureRandom;
import java.util.Random;

class SpinGestureListener implements GestureDetector.OnGestureListener {
    final SpinWheelFragment fragment;
    private RotateAnimation animation;

    SpinGestureListener(SpinWheelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        // Only spin when the wheel is ready
        if (!(fragment.state == 1)) {
            // Later scroll events of the same drag find state 2 and end here, so one drag starts
            // only one spin; returning true still consumes them.
            return true;
        }

        // Load up the spin wheel content
        SpinWheelContent content = fragment.selectedWheel.getContent();

        // Start the spinwheel sound
        fragment.mediaPlayer.start();

        // Change the state to spinning
        fragment.state = 2;

        // Randomly generate the segment
        Random r = new Random();
        SecureRandom sr = new SecureRandom();
        int segmentCount = content.getSegmentCount();
        // Picks the winning segment index in 0..segmentCount-1. segmentCount must be between 1 and
        // 360, because both it and 360 / segmentCount are passed to nextInt, which rejects zero.
        int randomSegment = sr.nextInt(segmentCount);
        Log.d("SpinWheelFragment", String.valueOf(randomSegment));
        // Start angle of the segment plus a random offset inside it. For example, 8 segments and
        // index 3 give 135 plus 0..44, so 135 to 179 degrees.
        float segmentDeg = (float) ((float) randomSegment / (float) segmentCount * 360f) + r.nextInt(360 / segmentCount);

        Direction direction = Direction.detect(e1.getX(), e1.getY(), e2.getX(), e2.getY(), fragment.wheelView.getWidth(), fragment.wheelView.getRight());

        // Rotate the wheel as per the segment
        if (direction.equals(Direction.clockwise)) {
            // Four full turns (1440 degrees) minus the segment angle; the counter-clockwise case
            // mirrors this.
            animation = new RotateAnimation(0f, 1440 - segmentDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, -1440 + segmentDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(5000);
        animation.setFillAfter(true);
        fragment.wheelView.startAnimation(animation);

        // Fires 200 ms after the 5000 ms animation ends.
        new Handler().postDelayed(new SpinEndRunnable(this), 5200);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
