/*
 * Modal screen that hosts a WorkforceJobFragment for a job, titled from the title extra. onCreate
 * copies the feature id, job, customer flag, job transition and select_store flag from the intent
 * into the fragment's arguments. It then commits the fragment and hides the action button.
 * Activity results are passed to the fragment before the superclass handles them, and each resume
 * refreshes the fragment.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class EditAdditionalJobFieldsActivity extends ModalActivity {
    private BaseStarterFragment fragment;
    private Bundle extras;
    private String title;

    @Override
    protected String getScreenTitle() {
        return this.title;
    }

    private BaseStarterFragment createFragment() {
        BaseStarterFragment jobFragment = new WorkforceJobFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        args.putString("feature_id", this.extras.getString("feature_id"));
        args.putString("job", this.extras.getString("job"));
        // is_customer falls back to false explicitly. select_store also gives false when missing,
        // because that is Bundle.getBoolean's default.
        args.putBoolean("is_customer", this.extras.getBoolean("is_customer", false));
        args.putString("job_transition", this.extras.getString("job_transition"));
        args.putBoolean("select_store", this.extras.getBoolean("select_store"));
        jobFragment.setArguments(args);
        return jobFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each result to the hosted fragment before the base handling. This relies on
        // onCreate having set fragment.
        this.fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.extras = getIntent().getExtras();
        // Read before the fragment is created so getScreenTitle has a value. A missing or null
        // title gives an empty string.
        this.title = this.extras.getString("title", "");
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        this.fragment = createFragment();
        trans.replace(R.id.fragment_container, this.fragment);
        trans.commit();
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
}
