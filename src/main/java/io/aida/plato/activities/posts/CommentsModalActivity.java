/*
 * Modal screen that hosts a CommentsFragment for one item. onCreate copies type, identity and
 * feature_id from the launching intent, builds the fragment with those values plus the level and a
 * votable flag, and places it in fragment_container. onResume then asks that fragment to refresh.
 * The modal's action button is hidden, and closing finishes with a fade-in and top-to-bottom exit
 * animation.
 */
package io.aida.plato.activities.posts;

import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class CommentsModalActivity extends ModalActivity {
    private String type, featureId;
    private BaseStarterFragment fragment;
    private String identity;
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
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("comments.action");

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = this.getIntent();
        // Assumes the intent carries extras; without them getExtras returns null and the reads
        // below throw.
        Bundle extras = intent.getExtras();

        type = extras.getString("type");
        identity = extras.getString("identity");
        featureId = extras.getString("feature_id");

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // getFragment also assigns the field itself, and onResume depends on it being set here
        // before the first refresh.
        fragment = getFragment();

        transaction.replace(R.id.fragment_container, fragment);

        transaction.commit();

        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        fragment.refresh();
    }

    private BaseStarterFragment getFragment() {
        fragment = new CommentsFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("identity", identity);
        args.putString("type", type);
        args.putString("feature_id", featureId);
        // votable defaults to false when the launching intent does not carry it.
        args.putBoolean("votable", getIntent().getExtras().getBoolean("votable", false));

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onActionClicked() {
        // The action button is hidden in onCreate; if triggered anyway, it only re-enables
        // closing.
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);


    }
}
