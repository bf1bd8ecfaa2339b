package io.aida.plato.notifications;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.api.ReadOnlyLoader;
import org.junit.Test;
import org.rics.india.R;

/** My notifications: the list shows the user's notifications; tapping one records it as read. */
public class MyNotificationsTest extends LocalServerTest {
    @Test
    public void notificationsListedAndOneReadOnTap() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-mynotifications");
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View card = list.getChildAt(0);
        String shown = AppStartTest.texts(card);
        assertTrue(shown, shown.contains("Arjun Rao") && shown.contains("Welcome to the conference!"));

        card.performClick();
        AppStartTest.idle(1000);
        assertNotNull(new ReadOnlyLoader(screen, "feature-mynotifications", AppConfig.INSTANCE.getBaseLevel()).findById("1https://news.example.com/sessions"));
    }
}
