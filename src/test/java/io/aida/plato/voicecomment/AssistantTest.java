package io.aida.plato.voicecomment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The assistant opens its voice comment screen: the comment field with the speak and post buttons. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppStartTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStartTest.stopServer();
    }

    @Test
    public void voiceCommentScreenOpens() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-assistant");
        assertTrue(screen.findViewById(org.rics.india.R.id.comment_edit).isShown());
        assertTrue(screen.findViewById(org.rics.india.R.id.speak).isShown());
        assertTrue(screen.findViewById(org.rics.india.R.id.post).isShown());
    }
}
