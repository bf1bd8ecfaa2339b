package io.aida.plato.social;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;
import org.rics.india.R;

/** Social: the feed tab a signed-in attendee gets shows the feature's published social posts. */
public class SocialTest extends LocalServerTest {
    @Test
    public void socialFeedTabShowsThePublishedPosts() throws Exception {
        Activity social = AppStartTest.openFeature(AppStartTest.signIn(), "feature-social");
        RecyclerView list = social.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String shown = AppStartTest.texts(list);
        assertTrue(shown, shown.contains("Great keynote this morning #conference") && shown.contains("conf_fan"));
    }
}
