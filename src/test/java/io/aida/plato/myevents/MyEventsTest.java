/*
 * Checks that My events puts a joined organisation in the main list and a demo app in the separate
 * demo list. Clicking the main row's card opens the pre-splash, which shows that organisation's
 * name.
 */
package io.aida.plato.myevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.container.splash.PreSplashActivity;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;

/** My events lists the user's organisations, main and demo apps apart; tapping one opens it through the pre-splash. */
public class MyEventsTest extends LocalServerTest {
    @Test
    public void listsJoinedOrganisationsAndOpensOne() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-containermyevents");
        // Main and demo organisations are looked up in different lists; finding each in its own
        // list shows they are kept apart.
        View main = Rows.row(screen.findViewById(org.rics.india.R.id.list), "Pune Chapter Meet");
        View demo = Rows.row(screen.findViewById(org.rics.india.R.id.demo_list), "Sample Expo");
        String shown = AppStartTest.texts(screen.getWindow().getDecorView());
        assertTrue(shown, main != null && demo != null);

        // The click goes to the card view inside the row, which is where the open action is
        // attached.
        main.findViewById(org.rics.india.R.id.card).performClick();
        Activity opening = AppStartTest.follow(screen, PreSplashActivity.class, 5000);
        assertEquals(PreSplashActivity.class, opening.getClass());
        assertTrue(AppStartTest.texts(opening.getWindow().getDecorView()).contains("Pune Chapter Meet"));
    }
}
