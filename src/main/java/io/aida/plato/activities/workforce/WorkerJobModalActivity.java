/*
 * Hosts a WorkerJobFragment on a modal screen for a single job. onCreate reads the feature_id,
 * item and item_id extras that JobListAdapter sends, parses the item into a Job, and puts the
 * fragment in the container. Each resume asks the fragment to refresh. The load and refresh hooks
 * are empty, the title is empty and the action button is hidden.
 */
package io.aida.plato.activities.workforce;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Job;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class WorkerJobModalActivity extends ModalActivity {
    private Bundle extras;
    private BaseStarterFragment fragment;
    private Job job;

    /**
     * Copies the modal's level and the three string extras into the fragment's arguments. extras
     * must already be set, so this runs only after onCreate has read them.
     */
    private BaseStarterFragment createModalFragment() {
        WorkerJobFragment fragment = new WorkerJobFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", this.level);
        bundle.putString("feature_id", this.extras.getString("feature_id"));
        bundle.putString("item", this.extras.getString("item"));
        bundle.putString("item_id", this.extras.getString("item_id"));
        fragment.setArguments(bundle);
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
    protected String getScreenTitle() {
        return "";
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
        // Extras are not null-checked, so the activity must be started with extras that include
        // item.
        this.extras = getIntent().getExtras();
        String str = this.extras.getString("item");
        // The parsed Job stays in this activity; the fragment gets the raw item string in its
        // arguments.
        this.job = new Job(JsonUtils.parseObject(str));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = createModalFragment();
        // replace rather than add, so the container holds only this fragment.
        beginTransaction.replace(R.id.fragment_container, this.fragment);
        beginTransaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so fragment is set by now; the refresh runs each time
        // the screen comes back to the foreground.
        this.fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        // An action click only enables the close action.
        enableCloseAction();
    }

    @Override
    public void closeScreen() {
        finish();
        // Applied right after finish: the screen below fades in while this one leaves top to
        // bottom.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
