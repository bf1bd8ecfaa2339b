/*
 * Reacts to a new FCM token by logging it and queueing RegistrationIntentService, which fetches
 * the token itself. The token argument is not passed on to that service.
 */
package io.aida.plato.components.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String refreshedToken) {

        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        Intent registrationIntent = new Intent(this, RegistrationIntentService.class);
        RegistrationIntentService.enqueue(this, registrationIntent);

    }

}
