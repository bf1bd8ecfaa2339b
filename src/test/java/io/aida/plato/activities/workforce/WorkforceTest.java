package io.aida.plato.activities.workforce;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.Test;

/** The customer's job list shows the seed job; tapping its card opens the job's detail with its state. */
public class WorkforceTest extends LocalServerTest {
    @Test
    public void jobListOpensTheJob() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-workforce");
        View card = Rows.row(screen.findViewById(org.rics.india.R.id.list), "J-1001");
        String list = AppStartTest.texts(card);
        assertTrue(list, list.contains("Repairs") && list.contains("Open"));

        card.performClick();
        Activity job = AppStartTest.follow(screen, CustomerJobModalActivity.class, 10000);
        AppStartTest.idle(2000);
        String detail = AppStartTest.texts(job.getWindow().getDecorView());
        assertTrue(detail, detail.contains("J-1001") && detail.contains("Open") && detail.contains("A technician will call you"));
    }
}
