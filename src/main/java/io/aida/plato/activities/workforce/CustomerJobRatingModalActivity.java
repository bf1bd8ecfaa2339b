/*
 * Modal screen titled "Rate" that hosts a CustomerJobRatingFragment and passes it the feature id,
 * job and job id from the launching intent. onCreate stores the extras, commits the fragment into
 * fragment_container and hides the action button. onActionClicked therefore only enables the close
 * action. Each onResume refreshes the fragment.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class CustomerJobRatingModalActivity extends ModalActivity {
    private BaseStarterFragment fragment;
    private Bundle extras;

    /**
     * Reads extras, so it must run after onCreate assigns them. A missing key is passed on as a
     * null string by Bundle.getString.
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment customerJobRatingFragment = new CustomerJobRatingFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("feature_id", this.extras.getString("feature_id"));
        args.putString("job", this.extras.getString("job"));
        args.putString("job_id", this.extras.getString("job_id"));
        customerJobRatingFragment.setArguments(args);
        return customerJobRatingFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        trans.replace(R.id.fragment_container, this.fragment);
        trans.commit();
        // The action button is hidden after the commit, because this screen offers no toolbar
        // action of its own.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // Replaces the default exit transition with the abc_fade_in and top_to_bottom_exit
        // resources.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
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
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return "Rate";
    }
}
