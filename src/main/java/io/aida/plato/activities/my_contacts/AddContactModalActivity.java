/*
 * Hosts an AddContactFragment in a modal screen. In onCreate the fragment is built with the level
 * and with the "feature_id" and "contact" extras, then placed in the container. The same fragment
 * is refreshed on every resume. The modal's action button is hidden, and closing finishes with a
 * fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.my_contacts;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class AddContactModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;

    /**
     * The fragment gets the level as a parcelable and the contact as the string passed through
     * from the launching intent, unchanged.
     */
    private BaseStarterFragment createFragment() {
        AddContactFragment contentFragment = new AddContactFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", extras.getString("feature_id"));
        bundle.putString("contact", extras.getString("contact"));
        contentFragment.setArguments(bundle);

        return contentFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getIntent().getExtras();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        // replace, not add, leaves this new fragment as the only one in the container, even when
        // the activity is recreated.
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();

        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which always runs before onResume, so it is set here.
        fragment.refresh();
    }

    @Override
    protected String getScreenTitle() {
        return "";
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        // The exit animation is overridden after finish so the modal slides away downwards instead
        // of using the default transition.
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
}
