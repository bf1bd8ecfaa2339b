/*
 * Hosts SlidesFragment in a modal screen. onCreate adds the fragment, passing on the level and the
 * presentation, slide_position and feature_id extras from its launching intent. It also looks up
 * the feature by id in the level's store so that its title becomes the screen title.
 * enterFullscreen and exitFullscreen hide and show the toolbar for FullscreenClickListener.
 */
package io.aida.plato.activities.presentations;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

public class SlidesModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private SiteFeature presentationInfo;

    private BaseStarterFragment getFragment() {
        SlidesFragment fragment = new SlidesFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("presentation", getIntent().getExtras().getString("presentation"));
        // getInt gives 0 when slide_position is absent.
        args.putInt("slide_position", getIntent().getExtras().getInt("slide_position"));
        args.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return presentationInfo.getTitle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        String featureId = getIntent().getExtras().getString("feature_id");
        this.presentationInfo = level.createStore(this).getFeatures().findById(featureId);

        hideActionButton();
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
    protected void onResume() {
        super.onResume();
        // Refreshes the fragment each time the activity resumes; the fragment field is set in
        // onCreate, which runs before onResume.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // Uses a fade-in for the screen below and a top-to-bottom exit animation for this one.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void onRefreshContent() {

    }

    public void enterFullscreen() {
        hideToolbar();
    }

    public void exitFullscreen() {
        showToolbar();
    }
}
