/*
 * Modal screen that hosts a SignatureFragment for a single job. onCreate reads the job JSON from
 * the intent extra "item" and builds a Job from it. It then places the fragment in the container,
 * passing the level, the feature id and the same raw item JSON as arguments, and hides the action
 * button. Each resume asks the fragment to refresh. Closing finishes the activity with a fade-in
 * and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Job;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class SignatureModalActivity extends ModalActivity {
    private Bundle extras11;
    private Job job;
    private BaseStarterFragment fragment;

    @Override
    public void onLoadStart() { }

    @Override
    public void onLoadContent() {  }

    @Override
    public void onRefreshContent() {  }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("job_notes.action");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are kept in a field because createFragment reads feature_id and item from
        // them again when it builds the fragment's arguments.
        extras11 = getIntent().getExtras();
        String itemJson = extras11.getString("item");
        // A missing "item" extra or "item" value is not handled here; the Job is built from
        // whatever parseObject returns.
        this.job = new Job(JsonUtils.parseObject(itemJson));
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = this.createFragment();
        fragmentTransaction.replace(R.id.fragment_container, this.fragment);
        fragmentTransaction.commit();
        this.hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate always runs before onResume, so the fragment field is already assigned here and
        // gets a refresh on every return to the screen.
        this.fragment.refresh();
    }

    private BaseStarterFragment createFragment() {
        SignatureFragment fragment = new SignatureFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the raw item string rather than the parsed Job, so it parses the
        // job itself.
        bundle.putParcelable("level", this.level);
        bundle.putString("feature_id", extras11.getString("feature_id"));
        bundle.putString("item", extras11.getString("item"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onActionClicked() {
        this.enableCloseAction();
    }

    @Override
    public void closeScreen() {
        this.finish();
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
