package io.aida.plato.voicecomment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import org.junit.Test;

/** The assistant opens its voice comment screen: the comment field with the speak and post buttons. */
public class AssistantTest extends LocalServerTest {
    @Test
    public void voiceCommentScreenOpens() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-assistant");
        assertTrue(screen.findViewById(org.rics.india.R.id.comment_edit).isShown());
        assertTrue(screen.findViewById(org.rics.india.R.id.speak).isShown());
        assertTrue(screen.findViewById(org.rics.india.R.id.post).isShown());
    }
}
