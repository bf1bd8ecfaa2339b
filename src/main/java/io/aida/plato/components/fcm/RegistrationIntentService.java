/*
 * Background job that fetches the current FCM token and hands it to TokenRegistrar under the app's
 * base-level organisation key. Work is queued through enqueue and runs on a worker thread. It
 * finishes by sending a local "registrationComplete" broadcast, whether or not registration
 * succeeded.
 */
package io.aida.plato.components.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;

import io.aida.plato.AppConfig;

/**
 * This class attempts to register the FCM token with the server.
 */

public class RegistrationIntentService extends JobIntentService {


    private static final String[] topics = {"global"};

    public static void enqueue(Context context, Intent intent) {
        // JobIntentService needs a single job id for all work of this class; here that id is 1000.
        JobIntentService.enqueueWork(context, RegistrationIntentService.class, 1000, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {

            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            synchronized (TAG) {
                com.google.firebase.FirebaseApp.initializeApp(this);
                String token = FirebaseInstanceId.getInstance().getToken();
                Log.d(TAG, "token: " + token);
                sendTokenToServer(token);
            }

        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);

            // On failure, the sent flag is stored as false; nothing in this service ever sets it
            // to true.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();

        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * TAG is also the lock object, shared by every instance because string literals are interned.
     */
    private static final String TAG = "RegIntentService";


    private void sendTokenToServer(String token) {
        TokenRegistrar.registerToken(this, AppConfig.INSTANCE.getBaseLevel(), token);
    }

}
