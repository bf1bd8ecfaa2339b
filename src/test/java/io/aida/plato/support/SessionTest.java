/*
 * Opens the profile after sign-in, scrolls its list to the last row and lays the list out so that
 * row exists as a child. It taps that row and confirms the dialog that follows. Signing out must
 * end on the email and password start screen.
 */
package io.aida.plato.support;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user signs out from the profile's last row and, once confirmed, is back at the login screen. */
public class SessionTest extends LocalServerTest {
    @Test
    public void signOutReturnsToTheLoginScreen() throws Exception {
        Activity profile = AppStartTest.openFeature(AppStartTest.signIn(), "feature-profile");
        RecyclerView rows = profile.findViewById(org.rics.india.R.id.list);
        // scrollToPosition takes effect only at the next layout, which the measure and layout
        // below provide.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // getChildAt counts only laid-out views, so the last child index is the last visible row,
        // which after the scroll is the adapter's last row.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(EmailPasswordStartActivity.class, AppStartTest.follow(profile, EmailPasswordStartActivity.class, 30000).getClass());
    }
}
