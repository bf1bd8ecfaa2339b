/*
 * Hosts a CategoriesFragment as the only content of a modal screen. onCreate builds the fragment
 * with the inherited level as its argument, swaps it into fragment_container and hides the action
 * button. Each onResume then asks that same fragment to refresh. The title is fixed, the three
 * load callbacks do nothing, and closing finishes the activity with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class CategoriesSearchModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;

  /**
   * A new fragment is built on each call, and the level Parcelable under key "level" is the only
   * argument it receives.
   */
  private BaseStarterFragment createFragment() {
    CategoriesFragment categoriesFragment = new CategoriesFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    categoriesFragment.setArguments(arguments);
    return categoriesFragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getIntent().getExtras();
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.createFragment();
    // replace, unlike add, removes any fragment already in the container, such as one restored
    // when the activity is recreated, so only this new instance is shown.
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // fragment is non-null here because Android always runs onCreate, which assigns it, before
    // onResume.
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
  protected String getScreenTitle() {
    return "Select Category";
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.feature_modal;
  }

  @Override
  protected void closeScreen() {
    this.finish();
    // Called right after finish so this exit uses these two animations instead of the default
    // transition.
    this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
  }
}
