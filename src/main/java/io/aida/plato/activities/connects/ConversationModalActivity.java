/*
 * Hosts a single ConversationFragment in a modal screen. onCreate reads the intent extras, takes
 * the title from the name extra, builds the fragment and commits it into fragment_container. The
 * action button is the mute toggle. Its icon comes from the fragment's getCount. A click dims the
 * button and calls the fragment's onData with MuteStateCallback, which restores the button and
 * re-enables closing. The fragment can later replace the title through setParentActivity and
 * TitleUpdateTask.
 */
package io.aida.plato.activities.connects;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.DataCallback;

import org.rics.india.R;

public class ConversationModalActivity extends ModalActivity {
    private String conversationName;
    private ConversationFragment fragment;
    private Bundle intentExtras;

    /**
     * Only level, conversation_id and to_user are forwarded. setParentActivity gives the fragment
     * a way to set this screen's title.
     */
    private ConversationFragment createFragment() {
        ConversationFragment fragment = new ConversationFragment();

        // Set up fragment arguments
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("conversation_id", intentExtras.getString("conversation_id"));
        bundle.putString("to_user", intentExtras.getString("to_user"));
        fragment.setArguments(bundle);
        fragment.setParentActivity(this);
        return fragment;
    }

    @Override
    protected int getActionIconRes() {
        // Stays -1 when fragment is not a DataCallback. That includes a null fragment before
        // onCreate assigns it, since instanceof is false for null.
        int ic = -1;
        if (fragment instanceof DataCallback) {
            DataCallback callback = (DataCallback) fragment;
            ic = callback.getCount();
        }
        return ic;
    }

    @Override
    protected String getScreenTitle() {
        return conversationName;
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
        // Must be assigned before createFragment, which reads these extras.
        intentExtras = getIntent().getExtras();
        conversationName = intentExtras.getString("name");
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment refreshes on every resume, not only the first.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof DataCallback){
            // Half alpha marks the button as busy until MuteStateCallback resets it to 1.
            actionButton.setAlpha(0.5f);
            ((DataCallback)fragment).onData(new MuteStateCallback(this));
        } else {
            // With nothing to toggle, the click only re-enables the close action.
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
