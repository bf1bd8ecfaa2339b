/*
 * Hosts JobReportFragment in a modal screen: the intent extras are copied into the fragment's
 * arguments, the fragment replaces the container in onCreate, and it is refreshed each time the
 * activity resumes. Closing finishes the activity with a fade-in and a top-to-bottom exit
 * animation.
 */
package io.aida.plato.activities.workforce.reports.basic;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class JobReportModalActivity extends ModalActivity {

    private Bundle reportArguments;
    private BaseStarterFragment reportFragment;

    /**
     * Forwards only feature_id, job_report and job_report_id from the extras, plus this activity's
     * level under "level"; reportArguments must already be set when this runs.
     */
    private BaseStarterFragment createReportFragment() {
        JobReportFragment fragment = new JobReportFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", reportArguments.getString("feature_id"));
        args.putString("job_report", reportArguments.getString("job_report"));
        args.putString("job_report_id", reportArguments.getString("job_report_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read before the fragment is built because createReportFragment copies from
        // them.
        reportArguments = getIntent().getExtras();
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        reportFragment = createReportFragment();
        fragmentTransaction.replace(R.id.fragment_container, reportFragment);
        fragmentTransaction.commit();
        hideActionButton();
    }

    @Override
    protected String getScreenTitle() {
        return "Report";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reportFragment is assigned in onCreate, so it is set by the time onResume runs.
        reportFragment.refresh();
    }

    @Override
    public void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }
}
