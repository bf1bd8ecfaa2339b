package io.aida.plato.components.fcm;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);
        // RegistrationIntentService reads the token again by itself, so the refreshed value here
        // is only logged.
        Intent registrationIntent = new Intent(this, RegistrationIntentService.class);
        RegistrationIntentService.enqueue(this, registrationIntent);

    }

}
