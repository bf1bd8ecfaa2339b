/*
 * Shows one company category in a modal screen. onCreate parses the "category" extra from a JSON
 * string into a CompanyCategory. It then builds a CategoryCompaniesFragment whose arguments carry
 * the level and that category, swaps it into fragment_container and hides the action button. The
 * category's name is also the screen title, each resume refreshes the fragment, and closing
 * finishes with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class CategoryCompaniesModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;
  /**
   * Assigned in onCreate and dereferenced by getFragment and getScreenTitle, so both depend on
   * onCreate having parsed it first.
   */
  private CompanyCategory category;

  private BaseStarterFragment getFragment() {
    CategoryCompaniesFragment companiesFragment = new CategoryCompaniesFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    // The category travels on as its toString form, under the same key the activity read it from.
    arguments.putString("category", this.category.toString());
    companiesFragment.setArguments(arguments);
    return companiesFragment;
  }

  @Override
  protected String getScreenTitle() {
    String title = this.category.getName();
    return title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must run before getFragment below, because getFragment calls toString on category and
    // would fail on a null field.
    this.category = new CompanyCategory(JsonUtils.parseObject(this.extras.getString("category")));
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.getFragment();
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The fragment was assigned in onCreate, which always precedes onResume, so the refresh
    // reaches the instance that is shown.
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
