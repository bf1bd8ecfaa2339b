/*
 * Hosts a JobReportFragment in a modal screen titled "Report". It copies the launching intent's
 * feature id, report JSON and report id into the fragment's arguments, along with the level held
 * by the base activity, and places the fragment in the fragment container. The activity's own load
 * hooks are empty because the fragment does all the loading.
 */
package io.aida.plato.activities.workforce.reports.excel;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class JobReportModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private Bundle extras;

    /**
     * Reads from the extras field, so onCreate must set it first. A key absent from the extras
     * becomes a null argument, which the fragment treats as not given.
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new JobReportFragment();
        Bundle args = new Bundle();
        args.putParcelable("level",level);
        args.putString("feature_id",extras.getString("feature_id"));
        args.putString("job_report", extras.getString("job_report"));
        args.putString("job_report_id", extras.getString("job_report_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before createFragment, which reads it.
        extras = getIntent().getExtras();
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        fm.replace(R.id.fragment_container, fragment);
        fm.commit();
        // The action button starts hidden.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the fragment is
        // refreshed each time the screen returns.
        this.fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // The screen closes with a fade-in for the screen behind it and a top-to-bottom exit
        // animation.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "Report";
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
}
