/*
 * Modal screen that hosts a ReportSelectionFragment for picking a report. onCreate reads the
 * launching intent's extras, builds the fragment with this activity's level and the feature id,
 * places it in fragment_container and hides the action button. Each onResume then refreshes that
 * fragment. Closing finishes the activity with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.workforce.reports;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class CustomerReportSelectionModalActivity extends ModalActivity {

    /**
     * Assigned in onCreate. onResume calls refresh on it, so it must be set before the first
     * resume.
     */
    private BaseStarterFragment fragment;

    private Bundle intentExtras;

    private BaseStarterFragment createReportFragment() {
        ReportSelectionFragment reportSelectionFragment = new ReportSelectionFragment();
        Bundle bundle = new Bundle();
        // level comes from this activity's own field. feature_id comes from the launching intent's
        // extras.
        bundle.putParcelable("level", this.level);
        bundle.putString("feature_id", this.intentExtras.getString("feature_id"));
        reportSelectionFragment.setArguments(bundle);
        return reportSelectionFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "Select Report";
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Extras must be read before createReportFragment, which takes feature_id from them.
        this.intentExtras = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = createReportFragment();
        // replace swaps out any fragment already in the container instead of stacking on top of
        // it.
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragment.refresh();
    }

    @Override
    public void onRefreshContent() {
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // Called right after finish so the closing uses these animations instead of the default
        // ones.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
