/*
 * Hosts LanguageSelectionFragment in the feature_modal layout and passes it the level key under
 * "level". The close button, action button and toolbar are all hidden. closeScreen finishes the
 * activity with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class LanguageSelectionModalActivity extends ModalActivity {
    /**
     * Kept so onResume can refresh the fragment each time the activity returns to the front.
     */
    private BaseStarterFragment fragment;

    private LanguageSelectionFragment createFragment() {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each onCreate builds a new fragment and replaces the container's content, including when
        // the activity is recreated.
        fragment = createFragment();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
        hideCloseButton();
        hideActionButton();
        hideToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is set in onCreate, which runs before onResume, so it is not null here.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {

    }

    @Override
    public void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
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
    public void onRefreshContent() {

    }
}
