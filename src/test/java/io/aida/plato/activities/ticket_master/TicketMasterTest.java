package io.aida.plato.activities.ticket_master;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.util.IntentBuilder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An organiser logs in with email and PIN on the ticket master login and sees the organisations to get. */
public class TicketMasterTest extends LocalServerTest {
    @Test
    public void organiserLogsInAndSeesTheOrganisations() throws Exception {
        AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        // the login screen the app picks for the ticket master organisation
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMLoginActivity.class);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("level", AppConfig.INSTANCE.getBaseLevel());
        builder.apply();
        Activity login = Robolectric.buildActivity(TMLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(org.rics.india.R.id.email)).setText("gate@sample.example");
        ((EditText) login.findViewById(org.rics.india.R.id.pin)).setText("4321");
        login.findViewById(org.rics.india.R.id.login).performClick();

        Activity home = AppStartTest.follow(login, TMHomeActivity.class, 10000);
        AppStartTest.idle(2000);
        Rows.lay(home.findViewById(org.rics.india.R.id.list));
        String shown = AppStartTest.texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Sample Event"));
    }
}
