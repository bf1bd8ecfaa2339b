/*
 * Wraps a ComingSoonFragment in a modal screen whose title is whatever the caller put in the
 * "title" extra. onCreate builds the fragment with only the level as its argument, places it in
 * fragment_container and hides the action button. Each onResume refreshes that fragment, and
 * closing finishes the activity with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class ComingSoonModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;

  private BaseStarterFragment createFragment() {
    ComingSoonFragment comingSoonFragment = new ComingSoonFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    comingSoonFragment.setArguments(arguments);
    return comingSoonFragment;
  }

  @Override
  protected String getScreenTitle() {
    // Bundle.getString returns null when no "title" entry was supplied, so the title is then null.
    return this.extras.getString("title");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.createFragment();
    // replace clears anything already in the container, such as a fragment restored after
    // recreation, before adding this one.
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The fragment is non-null because onCreate, which assigns it, always runs before onResume.
    this.fragment.refresh();
  }

  @Override
  protected void onActionClicked() {
    enableCloseAction();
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
