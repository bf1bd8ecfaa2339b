/*
 * Hosts ConnectsListFragment in a modal screen, passing it only the level. The title comes from a
 * featureHelper label. The action button is hidden right after the fragment is committed. The
 * action icon and click handling follow the same DataCallback pattern as the single-conversation
 * screen. They fall back to -1 or enableCloseAction when the fragment is not a DataCallback.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;

import org.rics.india.R;

public class ConversationsModalActivity extends ModalActivity {
    private BaseStarterFragment fragment;

    private BaseStarterFragment createFragment() {
        // Unlike the single-conversation screen, no intent extras are forwarded, only the level.
        ConnectsListFragment fragment = new ConnectsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getActionIconRes() {
        int ic = -1;
        if (fragment instanceof DataCallback) {
            DataCallback callback = (DataCallback) fragment;
            ic = callback.getCount();
        }
        return ic;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("profile.labels.my_conversations");
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the inherited extras field.
        extras = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        // Hidden once the fragment is committed, so the action handlers below run only if
        // something shows the button again.
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the fragment on each resume.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof DataCallback){
            // Dims the button while onData runs, with MuteStatusCallback receiving the outcome.
            actionButton.setAlpha(0.5f);
            ((DataCallback)fragment).onData(new MuteStatusCallback(this));
        } else {
            enableCloseAction();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void closeScreen() {
        this.finish();
        this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
