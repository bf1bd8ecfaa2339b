/*
 * Modal screen hosting a JobNotesFragment. onCreate reads the launching intent's extras, parses
 * the "item" JSON into a Job and places the fragment in fragment_container, passing on level,
 * feature_id and the raw item string; the action button is hidden. Each onResume refreshes the
 * hosted fragment, and closing plays a fade-in with a top-to-bottom exit.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Job;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class JobNotesModalActivity extends ModalActivity {

    private BaseStarterFragment currentFragment;
    private Bundle extras;

    private Job job;

    public JobNotesModalActivity() {

    }

    /**
     * Relies on extras being set by onCreate; level and featureHelper are inherited, not declared
     * here.
     */
    private BaseStarterFragment createFragment() {
        BaseStarterFragment fragment = new JobNotesFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", extras.getString("feature_id"));
        // The fragment gets the raw JSON string, not the Job parsed in onCreate.
        bundle.putString("item", extras.getString("item"));

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("job_notes.action");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        // Extras must be present; a launch without them throws here with a NullPointerException.
        String json = extras.getString("item");

        this.job = new Job(JsonUtils.parseObject(json));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Built after extras is assigned above, since createFragment reads from it.
        currentFragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, currentFragment);
        fragmentTransaction.commit();

        hideActionButton();
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate always runs before onResume, so currentFragment is set by this point.
        currentFragment.refresh();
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
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // Called right after finish() so these animations replace the default exit transition.
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in,
                R.anim.top_to_bottom_exit);
    }
}
