/*
 * Hosts a ProfileEditFragment in a modal screen and passes it the level and a post-login flag read
 * from the launching intent's extras. When the flag is set the close button is hidden, removing
 * that way out of the screen. Activity results are forwarded to the fragment, and the fragment is
 * refreshed on every resume.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;

import org.rics.india.R;

public class EditProfileModalActivity extends ModalActivity {

    private ProfileEditFragment fragment;
    private boolean postLogin;

    private ProfileEditFragment createFragment() {
        ProfileEditFragment fragment = new ProfileEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putBoolean("post_login", postLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("edit_profile.action");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to the activity are passed on explicitly so the fragment can handle
        // them too.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Edit your profile");
        // Read before createFragment, which copies postLogin into the fragment's arguments; in the
        // reverse order the fragment would always get false.
        postLogin = extras.getBoolean("post_login");
        final androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
        hideActionButton();
        if(postLogin){
            hideCloseButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is set in onCreate, which runs before onResume.
        fragment.refresh();
    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected void onActionClicked() {

    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
