/*
 * Turns the data payload of incoming FCM messages into local notifications. The fields are read
 * from the data map, and the link URL's scheme is used as a site key. The cached organisation for
 * that key decides whether a notification is shown or a non-fatal error is reported to
 * Crashlytics. Because it extends the token service, it also handles token refreshes.
 */
package io.aida.plato.components.fcm;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.ParsedUri;
import io.aida.plato.model.Site;

import java.util.Map;

public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Only data messages reach showNotification; a notification block is only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            Map<String, String> pushDataMap = remoteMessage.getData();
            // Any key missing from the payload comes through as null.
            String message = pushDataMap.get("message");
            String title = pushDataMap.get("title");
            String imageUrl = pushDataMap.get("image_url");
            String linkUrl = pushDataMap.get("link_url");
            String notificationId = pushDataMap.get("id");

            Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
            Log.d("MyFirebaseMsgService", "Message: " + message);
            Log.d("MyFirebaseMsgService", "Image: " + imageUrl);
            Log.d("MyFirebaseMsgService", "Link: " + linkUrl);
            Log.d("MyFirebaseMsgService", "Notification Id: " + notificationId);

            showNotification(title, message, imageUrl, linkUrl, notificationId);
        }

        // The notification body is logged here but never displayed.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    private void showNotification(String title, String message, String iconUrl, String linkUrl, String notificationId) {
        ParsedUri parsedUri = new ParsedUri(linkUrl);
        String siteKey = parsedUri.getScheme();
        OrganisationRepository orgRepo = new OrganisationRepository(this, OrganisationKey.of("", "", siteKey));
        Site org = orgRepo.getCachedOrganisation();
        // Without a cached organisation, no notification appears; the message is dropped and only
        // recorded as a non-fatal exception.
        if (org != null) {
            NotificationItem.showNotification(this, org.getOrganisationKey(), title, message, iconUrl, linkUrl, null, notificationId);
        } else {
            Crashlytics.logException(new IllegalStateException(String.format("Org not found in local db - %s - Base Level - %s",  linkUrl, AppConfig.INSTANCE.getBaseLevel())));
        }
    }
}
