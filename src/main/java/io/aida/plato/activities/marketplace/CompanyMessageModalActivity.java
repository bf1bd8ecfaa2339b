/*
 * Shows a single company message in a modal titled "Message". onCreate parses the
 * "company_message" extra from JSON into a CompanyMessage, which is the key
 * MessageItemClickListener fills when a list row is tapped. It then builds a
 * CompanyMessageFragment whose arguments carry the level and that message, places it in
 * fragment_container and hides the action button. Each resume refreshes the fragment, and closing
 * finishes with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.CompanyMessage;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class CompanyMessageModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;
  /**
   * Assigned in onCreate before getFragment runs, since getFragment calls toString on it.
   */
  private CompanyMessage companyMessage;

  private BaseStarterFragment getFragment() {
    CompanyMessageFragment messageFragment = new CompanyMessageFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    // The message is passed back out as its toString form, under the same key it arrived with.
    arguments.putString("company_message", this.companyMessage.toString());
    messageFragment.setArguments(arguments);
    return messageFragment;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the extra is absent, getString yields null and the parsing step receives that null.
    this.companyMessage = new CompanyMessage(JsonUtils.parseObject(this.extras.getString("company_message")));
    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.getFragment();
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // onCreate has already assigned the fragment by the time onResume runs.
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
    return "Message";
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
