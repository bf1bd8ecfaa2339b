package io.aida.plato.activities.workforce;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import io.aida.plato.AppConfig;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import io.aida.plato.activities.splash.Rows;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The customer's job list shows the seed job; its detail shows its state; its "Amend order" transition opens the job form
 * prefilled from the job, and the form's submit logs the transition on that job, whose screen then shows the amended job.
 * Its "Close order" shows the job in its new state, and the job opened again from the list is the closed, amended one.
 * On a device east of UTC the form shows the job's scheduled time in local time and sends it as the same instant, in UTC.
 */
public class WorkforceTest extends LocalServerTest {
    static final String AMEND = "{\"id\": \"wf-tr-amend\", \"title\": \"Amend order\", \"visible_to_customer\": true, \"visible_only_if_assigned\": false}";
    static final String CLOSE = "{\"id\": \"wf-tr-close\", \"title\": \"Close order\", \"to_state_id\": \"wf-state-closed\", \"visible_to_customer\": true, \"visible_only_if_assigned\": false}";

    @BeforeClass
    public static void startLocalServer() throws Exception {
        // the job's state offers the transitions; the feature's configuration gives the amendment the job type, description
        // (shown in both states), scheduled time and hours (1..40) fields, and knows the closed state
        String on = "\"job_transitions\": [{\"id\": \"wf-tr-amend\"}]";
        String config = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/feature_selections/feature-workforce/jobs/configuration\": {"
                + "\"job_categories\": [{\"id\": \"wf-cat-1\", \"title\": \"Repairs\"}],"
                + "\"job_states\": [{\"id\": \"wf-state-closed\", \"title\": \"Closed\", \"visible_to_customer\": true, \"customer_message\": \"Thank you\", \"job_transitions\": []}],"
                + "\"default_job_fields\": [{\"id\": \"f-type\", \"name\": \"Job Type\", " + on + "}, {\"id\": \"f-time\", \"name\": \"Scheduled Time\", " + on + "}, {\"id\": \"f-desc\", \"name\": \"Description\", " + on
                + ", \"job_states\": [{\"id\": \"wf-state-open\"}, {\"id\": \"wf-state-closed\"}]}],"
                + "\"additional_job_fields\": [{\"id\": \"af-hours\", \"name\": \"Hours\", \"data_type\": 3, \"mandatory\": true, \"config\": {\"min\": 1, \"max\": 40}, " + on + "}]},\n";
        String jobs = "\"/f12b6f6e-2d62-43b0-a23d-b5a862b187f3/feature_selections/feature-workforce/jobs\":";
        AppStartTest.startServer(seed -> seed.replace("\"job_transitions\": []", "\"job_transitions\": [" + AMEND + ", " + CLOSE + "]")
                .replace(jobs, config + jobs));
    }

    @Test
    public void jobListOpensTheJobAndItsTransitionIsLogged() throws Exception {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        Activity screen = AppStartTest.openFeature(AppStartTest.signIn(), "feature-workforce");
        View card = Rows.row(screen.findViewById(org.rics.india.R.id.list), "J-1001");
        String list = AppStartTest.texts(card);
        assertTrue(list, list.contains("Repairs") && list.contains("Open"));

        card.performClick();
        Activity job = AppStartTest.follow(screen, CustomerJobModalActivity.class, 10000);
        AppStartTest.idle(2000);
        String detail = AppStartTest.texts(job.getWindow().getDecorView());
        assertTrue(detail, detail.contains("J-1001") && detail.contains("Open") && detail.contains("A technician will call you"));

        job.findViewById(org.rics.india.R.id.act1).performClick();
        Activity form = AppStartTest.follow(job, EditAdditionalJobFieldsActivity.class, 10000);
        AppStartTest.idle(2000);
        View rows = Rows.lay(form.findViewById(org.rics.india.R.id.list));
        String shown = AppStartTest.texts(rows);
        assertTrue(shown, shown.contains("Fix the office projector") && shown.contains("Hours"));
        assertTrue(shown, shown.contains("05/01/2026 4:00 PM")); // the seed job's 10:30 UTC, shown in local time
        View hours = Rows.row(rows, "Hours");
        String hint = ((TextView) hours.findViewById(org.rics.india.R.id.hint_label)).getText().toString().trim();
        assertTrue(hint, hint.matches("\\D*1\\D+40\\D*"));
        ((EditText) hours.findViewById(org.rics.india.R.id.label_edit)).setText("12");
        ((EditText) Rows.row(rows, "Description").findViewById(org.rics.india.R.id.label_edit)).setText("Fix the projector and screen");

        form.findViewById(org.rics.india.R.id.next_container).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("the form asks to confirm (no field refused)", confirm != null && confirm.isShowing());
        String asked = ((TextView) confirm.findViewById(android.R.id.message)).getText().toString();
        assertTrue(asked, asked.contains("Amend order")); // no notice on the transition: the confirm text names it
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String logsUrl = AppConfig.INSTANCE.getBaseLevel().getFeatureJsonPath("feature-workforce", "/jobs/wf-job-1/job_logs");
        assertTrue(AppStartTest.waitFor(() -> AppStartTest.get(logsUrl).contains("wf-tr-amend"), 10000));
        String logged = new org.json.JSONArray(AppStartTest.get(logsUrl)).getJSONObject(0).getString("job");
        org.junit.Assert.assertEquals("2026-01-05T10:30:00.000Z", new org.json.JSONObject(logged).getString("scheduled_time")); // the seed job's time
        job = AppStartTest.follow(form, CustomerJobModalActivity.class, 10000);
        AppStartTest.idle(2000);
        detail = AppStartTest.texts(job.getWindow().getDecorView());
        assertTrue(detail, detail.contains("J-1001") && detail.contains("Open") && detail.contains("Fix the projector and screen"));

        job.findViewById(org.rics.india.R.id.act2).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStartTest.idle(2000);
        detail = AppStartTest.texts(job.getWindow().getDecorView());
        assertTrue(detail, detail.contains("J-1001") && detail.contains("Closed") && detail.contains("Thank you"));

        screen = AppStartTest.openFeature(job, "feature-workforce");
        Rows.row(screen.findViewById(org.rics.india.R.id.list), "J-1001").performClick();
        job = AppStartTest.follow(screen, CustomerJobModalActivity.class, 10000);
        AppStartTest.idle(2000);
        detail = AppStartTest.texts(job.getWindow().getDecorView());
        assertTrue(detail, detail.contains("Closed") && detail.contains("Fix the projector and screen"));
    }
}
