/*
 * Lists company messages in a modal screen, either for one company or, with no company, the user's
 * received or sent messages. onCreate parses the optional "company" extra from JSON into a
 * Company. It then builds a CompanyMessagesFragment from the level, that company and the
 * "to_my_companies" flag. The same two inputs also decide the title. Each resume refreshes the
 * fragment, and closing finishes with a custom exit animation.
 */
package io.aida.plato.activities.marketplace;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Company;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class CompanyMessagesModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;
  /**
   * This stays null when no "company" extra was given, and both getFragment and getScreenTitle
   * check for that.
   */
  private Company company;

  private BaseStarterFragment getFragment() {
    CompanyMessagesFragment messagesFragment = new CompanyMessagesFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelable("level", this.level);
    // The "company" argument is omitted entirely when there is no company, so the fragment sees no
    // key rather than a null value.
    if (company != null) {
      arguments.putString("company", company.toString());
    }
    // The flag is always passed on, defaulting to false when the caller did not set it.
    arguments.putBoolean("to_my_companies", this.extras.getBoolean("to_my_companies", false));
    messagesFragment.setArguments(arguments);
    return messagesFragment;
  }

  @Override
  protected String getScreenTitle() {
    // For example, with no company and to_my_companies true the title is "Received Messages", and
    // with the flag absent or false it is the sent-messages title.
    if (this.company != null) {
      return "Messages to " + company.getName();
    } else return this.extras.getBoolean("to_my_companies", false)?"Received Messages":"Sent Messaages";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String companyJson = this.extras.getString("company");
    // Parsing is skipped when the extra is missing, which leaves company null.
    if (companyJson != null) {
      company = new Company(JsonUtils.parseObject(companyJson));
    }

    FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
    this.fragment = this.getFragment();
    transaction.replace(R.id.fragment_container, this.fragment);
    transaction.commit();
    this.hideActionButton();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The fragment is assigned in onCreate, which always runs before onResume.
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
