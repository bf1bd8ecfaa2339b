/*
 * Seeds the workforce feature so the signed-in user is a worker with one open state and an
 * additional job field tied to that state, and gives the seed job a value for the field. It then
 * opens the job from the list in the pager's first tab and reads the detail screen's texts.
 */
package io.aida.plato.activities.workforce;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import io.aida.plato.components.fragments.TabPagerAdapter;
import org.junit.BeforeClass;
import org.junit.Test;

/** A worker's job list opens the seed job, whose time (duration) field for the job's state shows its value as text, not as an image. */
public class WorkerJobTest extends LocalServerTest {
    @BeforeClass
    public static void startLocalServer() throws Exception {
        // The configuration entry is inserted just before the jobs key, so each becomes its own
        // key of the seed.
        String config = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/feature_selections/feature-workforce/jobs/configuration\": {\"is_worker\": true,"
                + "\"job_states\": [{\"id\": \"wf-state-open\", \"title\": \"Open\", \"job_transitions\": []}],"
                + "\"additional_job_fields\": [{\"id\": \"af-visit\", \"name\": \"Arrival time\", \"data_type\": 9, \"job_states\": [{\"id\": \"wf-state-open\"}]}]},\n";
        String jobs = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/feature_selections/feature-workforce/jobs\":";
        // The field's value 02:15 is attached to the seed job by adding additional_fields after
        // its customer name.
        AppStartTest.startServer(seed -> seed.replace(jobs, config + jobs)
                .replace("\"customer_name\": \"Priya Nair\",", "\"customer_name\": \"Priya Nair\", \"additional_fields\": {\"af-visit\": \"02:15\"},"));
    }

    @Test
    public void timeFieldShowsAsText() throws Exception {
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-workforce");
        AppStartTest.idle(2000);
        ViewPager pager = screen.findViewById(org.rics.india.R.id.pager);
        // The job list lives in the fragment of the pager's first tab, so it is reached through
        // the adapter's item 0 and that fragment's view.
        android.view.View list = ((TabPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(org.rics.india.R.id.list);
        Rows.row(list, "J-1001").performClick();
        Activity job = AppStartTest.follow(screen, WorkerJobModalActivity.class, 10000);
        AppStartTest.idle(2000);
        String detail = AppStartTest.texts(job.getWindow().getDecorView());
        // Both the field's name and its value must appear among the detail's texts.
        assertTrue(detail, detail.contains("Arrival time") && detail.contains("02:15"));
    }
}
