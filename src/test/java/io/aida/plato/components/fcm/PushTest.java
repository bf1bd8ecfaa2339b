/*
 * Feeds a push data message to the messaging service once the app has reached its sign-in screen.
 * It then looks the notification up by the message id's hashCode and checks its title, its text
 * and a group equal to the organisation id carried in the link.
 */
package io.aida.plato.components.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import io.aida.plato.activities.login.email_password.EmailPasswordStartActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push data message for the downloaded organisation is shown as a notification with its title and text, grouped under the organisation. */
public class PushTest extends LocalServerTest {
    @Test
    public void dataMessageBuildsANotification() throws Exception {
        // Startup must reach the sign-in start screen first, so the organisation is downloaded
        // before the push arrives.
        AppStartTest.runUntil(EmailPasswordStartActivity.class, 60000);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The link's scheme is "p" followed by the organisation id; the group asserted below is
        // that same id without the "p".
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example").setData(Map.of(
                "title", "Hall B opens", "message", "The keynote moves to Hall B.", "id", "push-1",
                "link_url", "pf12b6f6e-2d62-43b0-a23d-b5a862b187f3://push-post-1")).build());

        // The notification is fetched under the message id's String.hashCode, which is the id the
        // service is expected to post it with.
        Notification shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("push-1".hashCode());
        assertEquals("Hall B opens", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("The keynote moves to Hall B.", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Grouping uses the bare organisation id.
        assertEquals("f12b6f6e-2d62-43b0-a23d-b5a862b187f3", shown.getGroup());
    }
}
