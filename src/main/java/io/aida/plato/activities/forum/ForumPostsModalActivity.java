/*
 * Modal screen that lists the forum posts of one category. onCreate parses the category from the
 * JSON string in the "category" extra. It passes the category on as a string, together with level
 * and feature id, to a new ForumPostsFragment and shows that fragment in the container. The
 * category name becomes the screen title, and the fragment refreshes on each resume.
 */
package io.aida.plato.activities.forum;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

import androidx.fragment.app.FragmentTransaction;

public class ForumPostsModalActivity extends ModalActivity
{
    private BaseStarterFragment fragment;
    private CompanyCategory category;

    private BaseStarterFragment getFragment()
    {
        ForumPostsFragment fragment = new ForumPostsFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("feature_id", extras.getString("feature_id"));
        arguments.putString("category", category.toString());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getScreenTitle()
    {
        return category.getName();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The category has to be parsed before getFragment, which dereferences it.
        category = new CompanyCategory(JsonUtils.parseObject(extras.getString("category")));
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
        // onCreate always precedes onResume, so fragment is set by now.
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
        // Uses the same exit transition as the comments modal: fade_in for the screen below and
        // top_to_bottom_exit for this one.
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
