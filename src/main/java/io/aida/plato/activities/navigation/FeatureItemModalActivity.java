/*
 * Modal screen that shows one item of a site feature. onCreate reads the feature id, the item id
 * and an optional forced feature type from the intent. It finds the feature in the level's cached
 * organisation and places the factory-built fragment in the container, or finishes when no feature
 * matches. The action button stays only for fragments implementing DataCallback: a click hands
 * them a FeatureItemModalCallback, while other fragments get the close action. The fragment is
 * refreshed on each resume while the feature exists.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.components.fragments.FeatureFragmentFactory;
import io.aida.plato.base.DataCallback;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

public class FeatureItemModalActivity extends ModalActivity {

    private SiteFeature feature;
    private LoadingFragment fragment;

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

        Bundle bundle = getIntent().getExtras();
        // getExtras is used without a null check, so the launching intent must carry extras.
        String featureId = bundle.getString("feature_id");
        String itemId = bundle.getString("item_id");
        String forceFeatureType = bundle.getString("force_feature_type");

        // When no feature matches the id, feature stays null and the else branch finishes the
        // screen without creating a fragment.
        feature = level.createStore(this).getCachedOrganisation().getFeature(featureId);
        if (feature != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = FeatureFragmentFactory.createFragment(
                    this, level, feature, itemId, forceFeatureType
            );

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
        // The icon value comes from the DataCallback's getCount; any other fragment yields -1.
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
        // Guarded by feature, because a missing feature leaves fragment null while onCreate
        // finishes the screen.
        if (feature != null) {
            fragment.refresh();
        }
    }

    @Override
    protected String getScreenTitle() {
        // Returns an empty title when the feature was not found.
        return (feature != null) ? feature.getTitle() : "";
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof DataCallback) {
            ((DataCallback) fragment).onData(new FeatureItemModalCallback(this));
        } else {
            enableCloseAction();
        }
    }
}
