package io.aida.plato.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import io.aida.plato.activities.login.email_password.EmailPasswordLoginActivity;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.navigation.BaseNavigationActivity;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.profile.EditProfileModalActivity;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the first screen on a 360 x 740 dp phone, by touch only: sign-in (with the having-trouble dialog),
 * the profile step, each tab of the home shell and the first feature of its "more" grid. On every screen each control
 * the code looks up (an id'd view that takes clicks or text) must have a size, lie on the screen (or in a list or scroll
 * view that brings it there) and be the view a touch at its centre reaches.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends LocalServerTest {
    @org.junit.BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed.replace("\"navigation_type\": 0,", "\"navigation_type\": 0, \"show_have_trouble\": true,"));
    }

    @Test
    public void everyScreenFromTheStartIsUsableByTouch() throws Exception {
        Activity start = AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        tap(start, R.id.login);
        Activity login = AppStartTest.follow(start, EmailPasswordLoginActivity.class, 10000);
        tap(login, R.id.have_trouble);
        assertUsable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) tap(login, R.id.email)).setText("priya@sample.example");
        ((EditText) tap(login, R.id.password)).setText("secret1");
        tap(login, R.id.login);
        Activity profile = AppStartTest.follow(login, EditProfileModalActivity.class, 60000);
        AppStartTest.idle(3000);
        tap(profile, R.id.next_container);
        Activity home = AppStartTest.follow(profile, BaseNavigationActivity.class, 60000);
        ViewGroup tabs = home.findViewById(R.id.bottom_view);
        AppStartTest.idle(3000);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            touch(home, tabs.getChildAt(i));
            AppStartTest.idle(3000);
            assertEquals("tab shown", i, ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
            assertUsable(home.getWindow().getDecorView());
        }
        ViewGroup more = onScreen(home.getWindow().getDecorView(), R.id.list);
        assertTrue("tabs and the more grid shown", tabs.getChildCount() > 1 && more.getChildCount() > 0);
        touch(home, more.getChildAt(0));
        Activity feature = AppStartTest.follow(home, FeatureModalActivity.class, 10000);
        assertEquals(FeatureModalActivity.class, feature.getClass());
        AppStartTest.idle(3000);
        assertUsable(feature.getWindow().getDecorView());
    }

    /** The shown view with the id that lies on the screen (pages beside the pager's current one hold the same ids). */
    static ViewGroup onScreen(View view, int id) {
        if (view.getId() == id && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (ViewGroup) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = onScreen(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the control (after checking the screen it is on) and returns it. */
    static View tap(Activity screen, int id) throws Exception {
        AppStartTest.idle(1000);
        assertUsable(screen.getWindow().getDecorView());
        View control = screen.findViewById(id);
        touch(screen, control);
        return control;
    }

    /** A finger's down and up at the view's centre, through the window as a user's touch goes. */
    static void touch(Activity screen, View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertEquals("touch at " + name(view) + " reaches it", view, reached(screen.getWindow().getDecorView(), view, x, y));
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStartTest.idle(1000);
    }

    /** Each shown control with an id (on a pager's shown page): not 0 px, on the screen unless a list or scroll view holds it, reached by a touch. */
    static void assertUsable(View root) {
        // A frame drawn, as the screen draws one: scrolling views (a pager turned by a tab) reach where they are going.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        for (View control : controls(root, new java.util.ArrayList<>(), false)) {
            int[] at = new int[2];
            control.getLocationInWindow(at);
            assertTrue(name(control) + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
            assertTrue(name(control) + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
            View reached = reached(root, control, x, y);
            assertEquals("touch at " + name(control) + " reaches it", name(control), name(reached));
        }
    }

    static java.util.List<View> controls(View view, java.util.List<View> found, boolean scrolled) {
        if (!view.isShown()) {
            return found;
        }
        boolean control = view.getId() > 0 && (view.isClickable() || view instanceof EditText);
        boolean outOfView = view.getWidth() > 0 && view.getHeight() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect());
        if (control && !(scrolled && outOfView)) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(outOfView && view.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            boolean scrolls = scrolled || view instanceof android.widget.ScrollView || view instanceof androidx.core.widget.NestedScrollView
                    || view instanceof android.widget.HorizontalScrollView || view instanceof androidx.recyclerview.widget.RecyclerView
                    || view instanceof android.widget.AbsListView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), found, scrolls);
            }
        }
        return found;
    }

    /** The view a touch at (x, y) of the window goes to: the topmost clickable view there, or the given one if it holds it. */
    static View reached(View root, View target, float x, float y) {
        View top = topmost(root, x, y);
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == target) {
                return target;
            }
        }
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == top) {
                return target;
            }
        }
        return top;
    }

    static View topmost(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isFocusable() && view instanceof EditText ? view : null;
    }

    static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }
}
