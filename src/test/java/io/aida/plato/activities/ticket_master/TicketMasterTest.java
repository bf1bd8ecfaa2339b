package io.aida.plato.activities.ticket_master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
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

/**
 * An organiser logs in with email and PIN on the ticket master login, gets the organisation, reloads it (which fetches its
 * published tickets), scans a ticket's code and checks the guest in on the ticket screen.
 */
public class TicketMasterTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the organisation has a gate and a guest limit; one published ticket for two adults and a kid
        String companies = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/companies\":";
        String ticket = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/tickets\": [{\"id\": \"ticket-1\", \"name\": \"Asha Rao\", \"codes\": [\"TKT-001\"], \"alternate_codes\": [\"TKT-001\"],"
                + " \"adults\": \"2\", \"kids\": \"1\", \"registered_count\": 3, \"ticket_type\": {\"id\": \"tt-1\", \"name\": \"Family\"}}],\n";
        AppStartTest.startServer(seed -> seed.replace("\"locations\": []", "\"locations\": [{\"id\": \"gate-1\", \"title\": \"Gate A\"}], \"ticket_config\": {\"max_adults\": 4, \"max_kids\": 2}")
                .replace(companies, ticket + companies));
    }

    @Test
    public void organiserGetsTheTicketsAndChecksAGuestIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        // the login screen the app picks for the ticket master organisation
        Activity login = Robolectric.buildActivity(TMLoginActivity.class, withLevel(new Intent(RuntimeEnvironment.getApplication(), TMLoginActivity.class))).setup().get();
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("gate@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.pin)).setText("4321");
        login.findViewById(org.rics.india.R.id.login).performClick();

        Activity home = AppStartTest.follow(login, TMHomeActivity.class, 10000);
        AppStartTest.idle(2000);
        android.view.View row = Rows.row(home.findViewById(org.rics.india.R.id.list), "Sample Event");
        assertTrue(AppStartTest.texts(home.getWindow().getDecorView()), row != null);
        row.findViewById(org.rics.india.R.id.get).performClick();
        Activity settings = AppStartTest.follow(home, TMSettingsActivity.class, 10000);
        settings.findViewById(org.rics.india.R.id.reload_configuration_card).performClick();
        AppStartTest.idle(3000);

        // the scan screen for the gate (no screen of the app starts it yet)
        Intent intent = withLevel(new Intent(RuntimeEnvironment.getApplication(), TMOrganiserScanActivity.class));
        intent.putExtra("organisation_id", "f12b6f6e-2d62-43b0-a23d-b5a862b187f3");
        intent.putExtra("location_id", "gate-1");
        TMOrganiserScanActivity scan = Robolectric.buildActivity(TMOrganiserScanActivity.class, intent).setup().get();
        AppStartTest.idle(2000);
        scan.scanHelper.setBeepEnabled(false); // no sound device here
        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(org.rics.india.R.id.barcode_scanner)).getBarcodeView();
        java.lang.reflect.Field decoded = BarcodeView.class.getDeclaredField("callback");
        decoded.setAccessible(true);
        ((BarcodeCallback) decoded.get(camera)).barcodeResult(new BarcodeResult(new Result("TKT-001", null, null, BarcodeFormat.QR_CODE), null));

        Activity ticket = AppStartTest.follow(scan, TMTicketActivity.class, 5000);
        AppStartTest.idle(1000);
        assertTrue("the scanned code finds its ticket", ticket instanceof TMTicketActivity);
        assertTrue(((TextView) ticket.findViewById(org.rics.india.R.id.registered_count)).getText().toString().equals("3"));
        ticket.findViewById(org.rics.india.R.id.check_in).performClick();
        ticket.findViewById(org.rics.india.R.id.plus_adults).performClick();
        ticket.findViewById(org.rics.india.R.id.do_checkin).performClick();
        String adults = ((TextView) ticket.findViewById(org.rics.india.R.id.adults_status)).getText().toString();
        assertTrue(adults, adults.matches("[1-9] / 2"));
    }

    static Intent withLevel(Intent intent) {
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.apply();
        return intent;
    }
}
