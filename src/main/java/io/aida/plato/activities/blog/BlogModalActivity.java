/*
 * Modal screen that hosts a BlogPostFragment for one blog post. onCreate places the fragment,
 * built from the intent extras, into the fragment container. It then looks up the blog feature in
 * the cached organisation to supply the screen title, and hides the action button. Each onResume
 * refreshes the fragment, and closing finishes with a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SiteFeature;

import org.rics.india.R;

public class BlogModalActivity extends ModalActivity {

    private BaseStarterFragment fragment;
    private SiteFeature blog;

    /**
     * Maps the intent extras into fragment arguments; note that "blog_identity" arrives as
     * "item_id".
     */
    private BaseStarterFragment getFragment() {
        BaseStarterFragment fragment = new BlogPostFragment();
        Bundle mapFragmentArgs = new Bundle();
        mapFragmentArgs.putParcelable("level", level);
        mapFragmentArgs.putString("blog", getIntent().getExtras().getString("blog"));
        mapFragmentArgs.putString("item_id", getIntent().getExtras().getString("blog_identity"));
        mapFragmentArgs.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        fragment.setArguments(mapFragmentArgs);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getScreenTitle() {
        return blog.getTitle();
    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.fragment = getFragment();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
        String featureId = getIntent().getExtras().getString("feature_id");
        // The feature must be in the cached organisation, because getScreenTitle reads its title
        // without a null check.
        blog = level.createStore(this).getCachedOrganisation().getFeature(featureId);
        hideActionButton();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes on every resume, including the first, so content is reloaded after returning
        // from other screens.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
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
    public void onLoadContent() {

    }
}
