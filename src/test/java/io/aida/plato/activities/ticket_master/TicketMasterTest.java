/*
 * Runs the ticket master flow against a local server seeded with a gate, a guest limit, a company
 * user field and one published ticket. Each screen is reached with follow from the one before it,
 * and the order matters. A scan is tried and refused before any gate is chosen. The real scan only
 * happens after settings has reloaded the configuration and a gate has been picked. The camera
 * decode is simulated by calling the barcode view's private callback. Outcomes are checked by
 * reading what the server stored for tickets and bulk check-ins.
 */
package io.aida.plato.activities.ticket_master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.util.IntentBuilder;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An organiser logs in with email and PIN on the ticket master login, gets the organisation (its tickets screen opens),
 * reloads it in settings (which fetches its published tickets) and picks the gate there, scans a ticket's code and checks
 * the guest in, creates a ticket, syncs the check-in from the analytics and leaves with Exit.
 */
public class TicketMasterTest extends LocalServerTest {
    /**
     * Each edit is a plain string replace on the seed, so it changes nothing if the seed lacks the
     * exact fragment.
     */
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the organisation has a gate and a guest limit; one published ticket for two adults and a kid
        String companies = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/companies\":";
        // The ticket entry is placed just before the companies key, making it a separate key of
        // the seed. It holds one ticket whose code is TKT-001, with adults "2", kids "1" and
        // registered_count 3.
        String ticket = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/tickets\": [{\"id\": \"ticket-1\", \"name\": \"Asha Rao\", \"codes\": [\"TKT-001\"], \"alternate_codes\": [\"TKT-001\"],"
                + " \"adults\": \"2\", \"kids\": \"1\", \"registered_count\": 3, \"ticket_type\": {\"id\": \"tt-1\", \"name\": \"Family\"}}],\n";
        // The gate replaces the empty locations list, and ticket_config with max_adults 4 and
        // max_kids 2 is added beside it.
        AppStartTest.startServer(seed -> seed.replace("\"locations\": []", "\"locations\": [{\"id\": \"gate-1\", \"title\": \"Gate A\"}], \"ticket_config\": {\"max_adults\": 4, \"max_kids\": 2}")
                .replace("\"default_user_fields\": []", "\"default_user_fields\": [{\"id\": \"uf-company\", \"name\": \"company\"}]")
                .replace(companies, ticket + companies));
    }

    @Test
    public void organiserGetsTheTicketsAndChecksAGuestIn() throws Exception {
        // Camera permission is granted up front so the scan screen's barcode view can open without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The app is run until its email-password start screen shows, after which AppConfig's base
        // level is read by withLevel for the ticket master login.
        AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        // the login screen the app picks for the ticket master organisation
        Activity login = Robolectric.buildActivity(TMLoginActivity.class, withLevel(new Intent(RuntimeEnvironment.getApplication(), TMLoginActivity.class))).setup().get();
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("gate@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.pin)).setText("4321");
        // The login uses the email and PIN typed above; follow then waits up to ten seconds for
        // the home screen.
        login.findViewById(org.rics.india.R.id.login).performClick();

        Activity home = AppStartTest.follow(login, TMHomeActivity.class, 10000);
        AppStartTest.idle(2000);
        // Rows.row gives null when no row holds the text, so the assertion prints the screen's
        // texts on failure.
        android.view.View row = Rows.row(home.findViewById(org.rics.india.R.id.list), "Sample Event");
        assertTrue(AppStartTest.texts(home.getWindow().getDecorView()), row != null);
        // The row's own get button, not the row itself, leads to the tickets screen.
        row.findViewById(org.rics.india.R.id.get).performClick();
        Activity tickets = AppStartTest.follow(home, TMTicketsActivity.class, 10000);
        // Before a gate is chosen, scanning shows only a toast and starts no activity, as the next
        // two assertions check.
        tickets.findViewById(org.rics.india.R.id.scan_card).performClick();
        assertEquals("Choose a location in settings first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // settings: reload (which fetches the published tickets), choose the gate, back
        Activity settings = openSettings(tickets);
        // The reload is given three seconds before the location card is clicked.
        settings.findViewById(org.rics.india.R.id.reload_configuration_card).performClick();
        AppStartTest.idle(3000);
        settings.findViewById(org.rics.india.R.id.location_card).performClick();
        Activity locations = AppStartTest.follow(settings, TMSelectLocationActivity.class, 5000);
        // Picking the gate's row must finish the location screen at once.
        Rows.row(locations.findViewById(org.rics.india.R.id.list), "Gate A").performClick();
        assertTrue(locations.isFinishing());
        // close returns to the tickets screen, which stayed open under settings.
        settings.findViewById(org.rics.india.R.id.close).performClick();

        tickets.findViewById(org.rics.india.R.id.scan_card).performClick();
        // The cast gives access to scanHelper, which is used on the next line.
        TMOrganiserScanActivity scan = (TMOrganiserScanActivity) AppStartTest.follow(tickets, TMOrganiserScanActivity.class, 5000);
        AppStartTest.idle(2000);
        scan.scanHelper.setBeepEnabled(false); // no sound device here
        // BarcodeView keeps its decode callback in a private field named callback. Reading it by
        // reflection and calling it with a QR result of TKT-001 feeds the scan screen a decoded
        // code without any camera frame.
        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(org.rics.india.R.id.barcode_scanner)).getBarcodeView();
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        ((BarcodeCallback) decoded.get(camera)).barcodeResult(new BarcodeResult(new Result("TKT-001", null, null, BarcodeFormat.QR_CODE), null));

        // The scanned code is matched against the reloaded tickets, and a match opens the ticket
        // screen.
        Activity ticket = AppStartTest.follow(scan, TMTicketActivity.class, 5000);
        AppStartTest.idle(1000);
        assertTrue("the scanned code finds its ticket", ticket instanceof TMTicketActivity);
        // 3 is the seed ticket's registered_count.
        assertTrue(((TextView) ticket.findViewById(org.rics.india.R.id.registered_count)).getText().toString().equals("3"));
        // check_in opens the counters, plus_adults adds an adult and do_checkin saves. The status
        // is a count over the ticket's 2 adults, so the pattern accepts any single digit from 1 to
        // 9 before " / 2".
        ticket.findViewById(org.rics.india.R.id.check_in).performClick();
        ticket.findViewById(org.rics.india.R.id.plus_adults).performClick();
        ticket.findViewById(org.rics.india.R.id.do_checkin).performClick();
        String adults = ((TextView) ticket.findViewById(org.rics.india.R.id.adults_status)).getText().toString();
        assertTrue(adults, adults.matches("[1-9] / 2"));

        // a new ticket at the gate reaches the server
        tickets.findViewById(org.rics.india.R.id.add).performClick();
        // The form has a row per user field; the Company row comes from the uf-company field
        // seeded above.
        Activity create = AppStartTest.follow(tickets, TMCreateTicketActivity.class, 5000);
        ((EditText) Rows.row(create.findViewById(org.rics.india.R.id.list), "Company").findViewById(org.rics.india.R.id.label_edit)).setText("Acme Tours");
        // the app goes to the background and comes back before the save: the typed value stays
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(create);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(create);
        create.findViewById(org.rics.india.R.id.save).performClick();
        // waitFor polls until the form finishes, for up to ten seconds.
        assertTrue(AppStartTest.waitFor(create::isFinishing, 10000));
        String created = AppStartTest.get(AppConfig.INSTANCE.getBaseLevel().getJsonPath("tickets"));
        // The stored tickets must carry the gate picked in settings and the company typed in the
        // form.
        assertTrue(created, created.contains("\"location_id\":\"gate-1\"") && created.contains("\"company\":\"Acme Tours\""));

        // the check-in reaches the server from the analytics' sync; Exit in settings closes the tickets screen too
        settings = openSettings(tickets);
        // The analytics screen's sync is what sends the earlier check-in to the server.
        settings.findViewById(org.rics.india.R.id.analytics_card).performClick();
        Activity analytics = AppStartTest.follow(settings, TMAnalyticsActivity.class, 5000);
        analytics.findViewById(org.rics.india.R.id.sync).performClick();
        String bulk = AppConfig.INSTANCE.getBaseLevel().getJsonPath("tickets/bulk_checkin");
        // The server's bulk_checkin store is polled until it names ticket-1.
        assertTrue(AppStartTest.waitFor(() -> AppStartTest.get(bulk).contains("\"ticket_id\":\"ticket-1\""), 10000));
        settings.findViewById(org.rics.india.R.id.exit_card).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(500);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // The result is handed to the tickets screen by hand with receiveResult, and receiving it
        // makes that screen finish.
        shadowOf(tickets).receiveResult(settings.getIntent(), Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        assertTrue(tickets.isFinishing());
    }

    /**
     * Opens settings from a tickets screen and waits up to five seconds for it. The test calls it
     * twice because the first settings screen was closed.
     */
    static Activity openSettings(Activity tickets) throws Exception {
        tickets.findViewById(org.rics.india.R.id.settings).performClick();
        return AppStartTest.follow(tickets, TMSettingsActivity.class, 5000);
    }

    /**
     * The base level is put under the key "level". apply is called before returning, since the
     * intent returned is the same one that was passed in.
     */
    static Intent withLevel(Intent intent) {
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.apply();
        return intent;
    }
}
