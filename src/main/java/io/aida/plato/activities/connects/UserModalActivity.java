/*
 * Modal screen that hosts a UserProfileFragment for the "user" string passed in the intent extras.
 * onCreate builds the fragment with the activity's level and that user, places it in the fragment
 * container and hides the action button. onResume asks the fragment to refresh each time the
 * screen comes back to the foreground. Closing finishes the activity with a fade-in and a
 * top-to-bottom exit animation.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class UserModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private Bundle intentExtras;

    @Override
    protected String getScreenTitle() {
        return this.featureHelper.getString("profile.action");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.intentExtras = getIntent().getExtras();
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.fragment = this.createFragment();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only the newly built one remains.
        transaction.replace(R.id.fragment_container, this.fragment);
        transaction.commit();
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so fragment is set here. The refresh runs on the first
        // show as well as on every return.
        fragment.refresh();
    }

    private BaseStarterFragment createFragment() {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", this.level);
        // The "user" extra is passed on unchanged; intentExtras must be non-null because it is
        // read here.
        args.putString("user", this.intentExtras.getString("user"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActionClicked() {
        // The action button is hidden, so this only re-enables closing.
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }
}
