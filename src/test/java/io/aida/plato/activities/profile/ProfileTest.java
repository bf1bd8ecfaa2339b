package io.aida.plato.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** Profile: the own profile shows, a field edited and saved reaches the server and shows on the profile; sign out leads to the login screen. */
public class ProfileTest extends LocalServerTest {
    @Test
    public void editedFieldIsSavedAndShown() throws Exception {
        Activity home = AppStartTest.signIn();
        Activity profile = AppStartTest.openFeature(home, "feature-profile");
        assertTrue(AppStartTest.laidOut(profile).contains("Priya Nair"));
        ((androidx.recyclerview.widget.RecyclerView) profile.findViewById(org.rics.india.R.id.list)).getChildAt(0).performClick();
        Activity edit = AppStartTest.follow(profile, EditProfileModalActivity.class, 5000);
        AppStartTest.idle(2000);
        // the birth date picker opens on the shown month (the seed user has none, so today's)
        edit.findViewById(org.rics.india.R.id.dob_edit).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH), picker.getDatePicker().getMonth());
        picker.dismiss();
        ((EditText) edit.findViewById(org.rics.india.R.id.last_name_edit)).setText("Menon");
        edit.findViewById(org.rics.india.R.id.next_container).performClick();
        assertTrue(AppStartTest.waitFor(edit::isFinishing, 10000));
        assertTrue(AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1")).contains("\"last_name\":\"Menon\""));

        Activity again = AppStartTest.openFeature(home, "feature-profile");
        assertTrue(AppStartTest.laidOut(again).contains("Priya Menon"));

        androidx.recyclerview.widget.RecyclerView rows = again.findViewById(org.rics.india.R.id.list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppStartTest.laidOut(again);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        AppStartTest.idle(500);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EmailPasswordStartActivity.class, AppStartTest.follow(again, EmailPasswordStartActivity.class, 30000).getClass());
    }
}
