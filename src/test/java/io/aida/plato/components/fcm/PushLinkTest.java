package io.aida.plato.components.fcm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.posts.PostModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A tapped push whose `p` link names a timeline post opens the post screen showing it; one naming an agenda session the app has not cached fetches and shows it. */
public class PushLinkTest extends LocalServerTest {
    static final String ORG = "f12b6f6e-2d62-43b0-a23d-b5a862b187f3";

    /** Adds a record to a feature's collection on the local server (after the app's sync, so the app has not cached it). */
    static void create(String feature, String collection, String json) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath(feature, collection)).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        post.getInputStream().readAllBytes();
    }

    /** Receives a push with the link and gives the screen its notification opens when tapped. */
    static Intent tap(String id, String link) throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("sender@fcm.example")
                .setData(Map.of("title", "News", "message", "Open it", "id", id, "link_url", link)).build());
        Intent[] stack = shadowOf(shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(id.hashCode()).contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    @Test
    public void tappedPushOpensItsPostAndItsSession() throws Exception {
        Activity home = AppStartTest.signIn();
        create("feature-agenda", "sessions", "{\"id\":\"session-9\",\"title\":\"Late valuation clinic\",\"start_time\":\"2027-01-20T17:00:00Z\",\"end_time\":\"2027-01-20T18:00:00Z\",\"category\":{\"id\":\"track-1\",\"title\":\"Keynotes\",\"image_url\":\"{base}/files/gallery/keynote.png\"}}");

        create("feature-timeline", "posts", "{\"id\":\"post-9\",\"text\":\"Coffee is served in hall B\",\"time\":\"2026-01-11T09:00:00Z\",\"user\":{\"id\":\"user-1\",\"first_name\":\"Priya\"}}");

        home.startActivity(tap("push-9", "p" + ORG + "://feature-timeline/post-9"));
        Activity post = AppStartTest.follow(home, PostModalActivity.class, 10000);
        assertTrue(AppStartTest.waitFor(() -> AppStartTest.texts(post.getWindow().getDecorView()).contains("Coffee is served in hall B"), 15000));

        home.startActivity(tap("push-10", "p" + ORG + "://feature-agenda/session-9"));
        Activity session = AppStartTest.follow(home, FeatureItemModalActivity.class, 10000);
        assertTrue(AppStartTest.waitFor(() -> AppStartTest.texts(session.getWindow().getDecorView()).contains("Late valuation clinic"), 15000));
    }
}
