/*
 * Drives the spin wheel feature: play shows the lead form, and filling first name and email then
 * submitting shows the game. A downward drag on the right half of the laid-out wheel starts a
 * spin. Replay stays hidden right after the release. Replay and done both show once six seconds of
 * idling let the spin finish.
 */
package io.aida.plato.spinwheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Spin wheel: the lead form comes first, then a drag spins the wheel and the game ends with replay and done. */
public class SpinWheelTest extends LocalServerTest {
    @Test
    public void leadFormThenSpin() throws Exception {
        // Robolectric plays no media it was not told of; the wheel's sound is any short clip
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity wheel = AppStartTest.openFeature(AppStartTest.signIn(), "feature-spinwheel");
        wheel.findViewById(org.rics.india.R.id.play).performClick();
        assertEquals(View.VISIBLE, wheel.findViewById(org.rics.india.R.id.form).getVisibility());

        ((EditText) wheel.findViewById(org.rics.india.R.id.first_name_edit)).setText("Priya");
        ((EditText) wheel.findViewById(org.rics.india.R.id.email_edit)).setText("priya@sample.example");
        wheel.findViewById(org.rics.india.R.id.submit).performClick();
        assertEquals(View.VISIBLE, wheel.findViewById(org.rics.india.R.id.game).getVisibility());

        View image = wheel.findViewById(org.rics.india.R.id.wheel);
        // The wheel gets a 1000 by 1000 box so every touch point falls inside it, with its centre
        // at (500, 500).
        image.layout(0, 0, 1000, 1000);
        long t = SystemClock.uptimeMillis();
        // Down at (800, 200), moves to y 400 and 600 at 50 ms steps, then up at (800, 600): a drag
        // down the right of the centre.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 800, 200, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 800, 400, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 800, 600, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 800, 600, 0));
        // Just after the release the spin is still running, so replay must not yet be shown.
        assertEquals(View.GONE, wheel.findViewById(org.rics.india.R.id.replay).getVisibility());
        AppStartTest.idle(6000);
        assertEquals(View.VISIBLE, wheel.findViewById(org.rics.india.R.id.replay).getVisibility());
        assertEquals(View.VISIBLE, wheel.findViewById(org.rics.india.R.id.done).getVisibility());
    }
}
