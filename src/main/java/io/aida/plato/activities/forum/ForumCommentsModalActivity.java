/*
 * Modal screen that hosts a PostCommentsFragment for one post. onCreate copies the post's type,
 * identity and feature id from the intent extras into fields. It then builds the fragment from
 * them, plus the post string and votable flag, and places it in the fragment container. onResume
 * refreshes the fragment each time the screen returns.
 */
package io.aida.plato.activities.forum;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

import androidx.fragment.app.FragmentTransaction;

public class ForumCommentsModalActivity extends ModalActivity
{
    private BaseStarterFragment fragment;
    private String type;
    private String featureId;
    private String identity;

    private BaseStarterFragment getFragment()
    {
        fragment = new PostCommentsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("post", extras.getString("post"));
        arguments.putString("identity", identity);
        arguments.putString("type", type);
        arguments.putString("feature_id", featureId);
        // votable falls back to false when the starting intent does not set it.
        arguments.putBoolean("votable", extras.getBoolean("votable", false));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getScreenTitle()
    {
        return featureHelper.getString("comments.action");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // These fields must be read before getFragment runs, since it copies them into the
        // fragment arguments; read later, the fragment would receive null.
        type = extras.getString("type");
        identity = extras.getString("identity");
        featureId = extras.getString("feature_id");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = getFragment();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
        hideActionButton();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // fragment is set in onCreate, which Android runs before onResume.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked()
    {
        enableCloseAction();
    }

    @Override
    protected void closeScreen()
    {
        finish();
        // Fades in the screen underneath and plays top_to_bottom_exit as this screen's exit
        // animation.
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void onLoadStart()
    {

    }

    @Override
    public void onLoadContent()
    {

    }

    @Override
    public void onRefreshContent()
    {

    }

    @Override
    protected int getLayoutRes()
    {
        return R.layout.feature_modal;
    }
}
