/*
 * Signs in against the local server, opens the notifications feature and lays out its list by hand
 * so the first card exists, then checks that card's text. Tapping the card must start the post
 * screen with the feature and item ids taken from the notification's link. It must also leave a
 * record that the feature's loader finds under an id made of "1" followed by that link. The server
 * is started once for the class with a seed whose sessions link is replaced by LINK, so the
 * notification points at a timeline post.
 */
package io.aida.plato.notifications;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.posts.PostModalActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.api.ReadOnlyLoader;
import org.junit.BeforeClass;
import org.junit.Test;
import org.rics.india.R;

/** My notifications: the list shows the user's notifications; tapping one opens the post screen for the timeline post it links to and records it as read. */
public class MyNotificationsTest extends LocalServerTest {
    /**
     * Link the seed's notification carries after the rewrite; its last two path parts are the
     * feature id and item id the post screen must receive.
     */
    static final String LINK = "pf12b6f6e-2d62-43b0-a23d-b5a862b187f3://feature-timeline/post-1";

    /** The notification links to the seed's timeline post, as the app's own links read. */
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // Every occurrence of the seed's sessions link becomes LINK before the server starts
        // serving.
        AppStartTest.startServer(seed -> seed.replace("https://news.example.com/sessions", LINK));
    }

    @Test
    public void notificationsListedAndOneReadOnTap() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-mynotifications");
        RecyclerView list = screen.findViewById(R.id.list);
        // RecyclerView creates child views only during layout, so a fixed 1080 by 4000 measure and
        // layout is what makes getChildAt(0) return the first card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View card = list.getChildAt(0);
        String shown = AppStartTest.texts(card);
        // The card must carry both the sender's name and the message text from the seed; the text
        // is the failure message.
        assertTrue(shown, shown.contains("Arjun Rao") && shown.contains("Welcome to the conference!"));

        card.performClick();
        // The click only records the intent it started, and this reads it back without running the
        // post screen.
        android.content.Intent post = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PostModalActivity.class.getName(), post.getComponent().getClassName());
        // Joining the two extras with a slash must give back the link's last two path parts.
        assertEquals("feature-timeline/post-1", post.getStringExtra("feature_id") + "/" + post.getStringExtra("item_id"));
        // The tapped notification is looked up by "1" joined to LINK; a non-null result shows the
        // tap was stored.
        assertNotNull(new ReadOnlyLoader(screen, "feature-mynotifications", AppConfig.INSTANCE.getBaseLevel()).findById("1" + LINK));
    }
}
