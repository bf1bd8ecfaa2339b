/*
 * Runs the contact-scanning flow against the local server. It opens the feature's scan screen,
 * then calls the scanner's registered decode callback directly with a QR result holding a user id,
 * which moves on to the add-contact form. A note and the hot option are entered and saved. The
 * server's my_contacts JSON is then read back, and the feature is reopened to check that the
 * contact is listed.
 */
package io.aida.plato.activities.my_contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** My contacts: an attendee's QR code is scanned, a note is saved for the contact, it reaches the server and is listed. */
public class MyContactsTest extends LocalServerTest {
    @Test
    public void scannedContactIsSavedWithANote() throws Exception {
        // The camera permission is granted before the scan screen is reached, so the scanner is
        // set up with the permission already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity home = AppStartTest.signIn();
        Activity contacts = AppStartTest.openFeature(home, "feature-mycontacts");
        contacts.findViewById(org.rics.india.R.id.scan_btn).performClick();
        Activity scan = AppStartTest.follow(contacts, ScanContactModalActivity.class, 5000);
        AppStartTest.idle(2000);
        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(org.rics.india.R.id.barcode_scanner)).getBarcodeView();
        // Reflection reads BarcodeView's private callback field, the decode handler the scan
        // screen registered, so a result can be delivered as if the camera had read one.
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        // This has to run before the result is delivered, because the result handler is what would
        // play the beep.
        AppStartTest.fragment(scan, ScanContactFragment.class).tracker.setBeepEnabled(false); // no sound device here
        ((BarcodeCallback) decoded.get(camera)).barcodeResult(new BarcodeResult(new Result("connect-user-2", null, null, BarcodeFormat.QR_CODE), null));
        Activity add = AppStartTest.follow(scan, AddContactModalActivity.class, 5000);
        AppStartTest.idle(2000);
        // The scanned text is a user id, so seeing the name here shows the form looked that id up
        // on the server.
        assertTrue(AppStartTest.laidOut(add).contains("Rahul Mehta"));
        ((EditText) add.findViewById(org.rics.india.R.id.notes)).setText("Wants the valuation brochure");
        add.findViewById(org.rics.india.R.id.hot_container).performClick();
        add.findViewById(org.rics.india.R.id.add_btn).performClick();
        AppStartTest.idle(2000);
        // After the idle wait, a finishing modal shows that the save completed and closed the
        // form.
        assertTrue(add.isFinishing());
        String saved = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-mycontacts", "/my_contacts"));
        assertTrue(saved, saved.contains("Wants the valuation brochure"));

        // Reopening from home reloads the list, so the name appears only if the saved contact is
        // read back.
        Activity again = AppStartTest.openFeature(home, "feature-mycontacts");
        assertTrue(AppStartTest.laidOut(again).contains("Rahul Mehta"));
    }
}
