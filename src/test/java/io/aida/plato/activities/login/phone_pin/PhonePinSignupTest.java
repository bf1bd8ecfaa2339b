/*
 * Seeds an organisation with phone PIN login and e-mail sign-up, fills the sign-up form and waits
 * for the phone confirmation screen. It then logs in to the server directly with the typed e-mail
 * and PIN. A 200 answer shows that the e-mail from the form was stored with the new user.
 */
package io.aida.plato.activities.login.phone_pin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.BeforeClass;
import org.junit.Test;

/** Phone PIN sign-up with e-mail sign-up on: the typed e-mail reaches the server (the new user logs in by it). */
public class PhonePinSignupTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // email_signup is added inside the same replace so it lands right beside login_type.
        AppStartTest.startServer(seed -> seed.replace("\"login_type\": \"EmailPasswordLogin\"", "\"login_type\": \"PhonePinLogin\", \"email_signup\": true"));
    }

    @Test
    public void signupKeepsTheTypedEmail() throws Exception {
        Activity start = AppStartTest.runUntil(PhonePinStartActivity.class, 60000);
        start.findViewById(org.rics.india.R.id.signup).performClick();
        Activity signup = AppStartTest.follow(start, PhonePinSignupActivity.class, 10000);
        ((EditText) signup.findViewById(org.rics.india.R.id.name)).setText("Anil");
        ((EditText) signup.findViewById(org.rics.india.R.id.email)).setText("anil@sample.example");
        ((EditText) signup.findViewById(org.rics.india.R.id.phone)).setText("9800000001");
        ((EditText) signup.findViewById(org.rics.india.R.id.pin)).setText("4321");
        signup.findViewById(org.rics.india.R.id.sign_up).performClick();
        // Reaching the confirmation screen is taken as the sign-up request having finished.
        AppStartTest.follow(signup, PhoneConfirmActivity.class, 20000);

        HttpURLConnection login = (HttpURLConnection) new URL(AppConfig.INSTANCE.getBaseLevel().getJsonPath("users/email_auth")).openConnection();
        login.setDoOutput(true);
        // The body is form-encoded, with %40 standing for @. Writing to the output stream with
        // doOutput set sends the request as a POST.
        login.getOutputStream().write("email=anil%40sample.example&pin=4321".getBytes());
        // getResponseCode sends the request and waits for the answer, which must be 200.
        assertEquals(200, login.getResponseCode());
    }
}
