/*
 * Presents a CompaniesMapFragment in a modal titled "Search". onCreate builds the fragment with
 * the level as its argument, places it in fragment_container and hides the action button. The
 * activity then keeps a reference to that fragment so it can refresh it on each resume and pass
 * activity results on to it. Closing finishes the activity with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import org.rics.india.R;

public class CompaniesMapSearchModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;

  /**
   * Only the level is passed, under key "level".
   */
  private BaseStarterFragment createFragment() {
    CompaniesMapFragment mapFragment = new CompaniesMapFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    mapFragment.setArguments(arguments);
    return mapFragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getIntent().getExtras();
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.createFragment();
    // replace removes any fragment already attached to the container, so recreating the activity
    // does not leave two map fragments stacked.
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // fragment was assigned in onCreate, which always precedes onResume.
    this.fragment.refresh();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result, whatever its request code, is handed to the hosted fragment after the base
    // class has seen it, so the fragment can act on results that reach this activity.
    this.fragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onActionClicked() {
    this.enableCloseAction();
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
    return "Search";
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.feature_modal;
  }

  @Override
  protected void closeScreen() {
    this.finish();
    // Issued immediately after finish so the closing transition uses these two animations.
    this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
  }
}
