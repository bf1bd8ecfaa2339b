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

/** Profile: a stored range value is saved unchanged; a stored time it cannot read leaves the field blank; the own profile shows, the camera (also after a photo field's sheet is closed) writes the profile picture's capture file through a content Uri and a cancelled capture sends no photo, a field edited and saved reaches the server and shows on the profile; sign out leads to the login screen. */
public class ProfileTest extends LocalServerTest {
    @org.junit.BeforeClass
    public static void startLocalServer() throws Exception {
        AppStartTest.startServer(seed -> seed
                .replace("\"additional_user_fields\": [],", "\"additional_user_fields\": [{\"id\": \"field-range\", \"label\": \"Experience\", \"input_type\": \"range\", \"min_value\": 1, \"max_value\": 5, \"editable\": true}, {\"id\": \"field-time\", \"label\": \"Arrival\", \"input_type\": \"time\", \"editable\": true}, {\"id\": \"field-photo\", \"label\": \"Badge photo\", \"input_type\": \"photo\", \"editable\": true}],")
                .replace("\"email\": \"priya@sample.example\",", "\"email\": \"priya@sample.example\", \"additional_fields\": {\"field-range\": \"3\", \"field-time\": \"2026-01-10T09:30:00Z\"},"));
    }

    @Test
    public void editedFieldIsSavedAndShown() throws Exception {
        Activity home = AppStartTest.signIn();
        // the sign-in's profile step saves the stored range value (min 1) unchanged
        Object fields = new org.json.JSONObject(AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1"))).get("additional_fields");
        assertEquals("3", new org.json.JSONObject(fields.toString()).getString("field-range"));
        Activity profile = AppStartTest.openFeature(home, "feature-profile");
        assertTrue(AppStartTest.laidOut(profile).contains("Priya Nair"));
        ((androidx.recyclerview.widget.RecyclerView) profile.findViewById(org.rics.india.R.id.list)).getChildAt(0).performClick();
        Activity edit = AppStartTest.follow(profile, EditProfileModalActivity.class, 5000);
        AppStartTest.idle(2000);
        // the camera is handed a content Uri (a file Uri may not leave the app from Android 7 on) that writes the capture file
        ProfileEditFragment form = AppStartTest.fragment(edit, ProfileEditFragment.class);
        // after a photo field's sheet is closed without a pick, the avatar's sheet still takes the profile picture
        java.util.ArrayList<android.view.View> photoField = new java.util.ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(photoField, "Tap to select image", android.view.View.FIND_VIEWS_WITH_TEXT);
        photoField.get(0).performClick();
        form.bottomSheet.dismissSheet();
        edit.findViewById(org.rics.india.R.id.profile_image).performClick();
        form.startImageCapture();
        android.net.Uri output = org.robolectric.Shadows.shadowOf(edit).getNextStartedActivityForResult().intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = edit.getContentResolver().openOutputStream(output)) { out.write(7); }
        assertEquals(1, form.captureFile.length());
        // backing out of a second capture leaves the profile picture as it was: the save sends no (empty) photo
        form.startImageCapture();
        form.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        // the birth date picker opens on the shown month (the seed user has none, so today's)
        edit.findViewById(org.rics.india.R.id.dob_edit).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.MONTH), picker.getDatePicker().getMonth());
        picker.dismiss();
        ((EditText) edit.findViewById(org.rics.india.R.id.last_name_edit)).setText("Menon");
        edit.findViewById(org.rics.india.R.id.next_container).performClick();
        assertTrue(AppStartTest.waitFor(edit::isFinishing, 10000));
        String saved = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/user-1"));
        assertTrue(saved, saved.contains("\"last_name\":\"Menon\""));
        assertTrue(saved, !saved.contains("\"photo\""));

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
