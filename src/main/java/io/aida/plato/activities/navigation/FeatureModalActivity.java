/*
 * Modal screen that shows a whole site feature. It looks the feature up by the feature_id extra in
 * the level's cached organisation and builds its fragment with FeatureScreenFactory into the
 * container; a missing feature finishes the screen. Results from activities it launches are
 * forwarded to the hosted fragment. The action button stays only for DataCallback fragments, and a
 * click passes them a FeatureModalCallback only while their content is shown.
 */
package io.aida.plato.activities.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

public class FeatureModalActivity extends ModalActivity {

    private SiteFeature feature;
    private BaseStarterFragment fragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    public void onLoadStart() {}

    @Override
    public void onLoadContent() {}

    @Override
    public void onRefreshContent() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // forward the result to the hosted fragment
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
        // The fragment receives the result before the activity's own handling runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        String featureId = bundle.getString("feature_id");

        // When no feature matches the id, feature is null and the else branch finishes the screen
        // without creating a fragment.
        feature = level.createStore(this).getCachedOrganisation().getFeature(featureId);
        if (feature != null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            fragment = FeatureScreenFactory.createFragment(this, level, feature);
            transaction.replace(R.id.fragment_container, fragment);
            transaction.commit();

            if (!(fragment instanceof DataCallback)) {
                hideActionButton();
            }

            setTitle(getScreenTitle());
        } else {
            finish();
        }
    }

    @Override
    protected int getActionIconRes() {
        // The icon value comes from the fragment's getCount, or is -1 when the fragment is not a
        // DataCallback.
        return (fragment instanceof DataCallback) ? ((DataCallback) fragment).getCount() : -1;
    }

    /**
     * Reloads the hosted fragment, e.g. after its data was sent from the action button.
     */
    void refresh() {
        fragment.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refresh();
    }

    @Override
    protected String getScreenTitle() {
        return feature.getTitle();
    }

    @Override
    protected void onActionClicked() {
        // Requiring isContentShown means a click while the fragment's content is not yet shown
        // falls back to enableCloseAction instead of calling onData.
        if (fragment instanceof DataCallback && fragment.isContentShown()) {
            ((DataCallback) fragment).onData(new FeatureModalCallback(this));
        } else {
            enableCloseAction();
        }
    }
}
