/*
 * Hosts EditOfflineContactFragment in a modal screen. onCreate copies feature_id, offline_contact
 * and database_id from the launching intent, turns them and the level into the fragment's
 * arguments through getFragment, and puts the fragment in the container. onResume refreshes it on
 * every return to the screen. Activity results go to the fragment first and then to the base
 * class.
 */
package io.aida.plato.activities.offline_contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class EditOfflineContactModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;
  private String featureId;
  private String offlineContactJson;
  private Integer databaseId;
  
  /**
   * Must run after onCreate has read the intent; the argument keys match what
   * EditOfflineContactFragment.onCreate reads.
   */
  private final BaseStarterFragment getFragment() {
    BaseStarterFragment simpleContactFragment = new EditOfflineContactFragment();
    Bundle args = new Bundle();
    args.putParcelable("level", this.level);
    args.putString("feature_id", this.featureId);
    args.putString("offline_contact", this.offlineContactJson);
    Integer databaseId = this.databaseId;
    if (databaseId == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      args.putInt("database_id", databaseId.intValue());
      simpleContactFragment.setArguments(args);
      return simpleContactFragment;
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.feature_modal;
  }

  @Override
  protected String getScreenTitle() {
    // The add-contact label is used as the title whichever contact was passed in.
    String screenTitle = featureHelper.getString("offline_contacts.labels.add_contact");
    Intrinsics.checkExpressionValueIsNotNull(screenTitle, "localiser.get(\"offline_c…acts.labels.add_contact\")");
    return screenTitle;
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
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (this.fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = this.getIntent();
    this.featureId = intent.getStringExtra("feature_id");
    this.offlineContactJson = intent.getStringExtra("offline_contact");
    // getIntExtra returns -1 when the extra is absent and never null, so getFragment's null check
    // on databaseId does not throw.
    this.databaseId = Integer.valueOf(intent.getIntExtra("database_id", -1));
    FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "manager.beginTransaction()");
    // Kept in a field so onResume and onActivityResult can reach the fragment.
    this.fragment = this.getFragment();
    BaseStarterFragment fragment = this.fragment;
    if (fragment == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      fragmentTransaction.replace(R.id.fragment_container, fragment);
      fragmentTransaction.commit();
      // The modal's action button is hidden; the fragment's own request button does the saving.
      this.hideActionButton();
    }
  }

  @Override
  protected void onResume() {
    // refresh is called on each resume, the first one included.
    super.onResume();
    BaseStarterFragment fragment = this.fragment;
    if (fragment == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      fragment.refresh();
    }
  }

  @Override
  protected void onActionClicked() {
    this.enableCloseAction();
  }

  @Override
  protected void closeScreen() {
    this.finish();
    // overridePendingTransition is called right after finish so the given animations apply to this
    // exit.
    this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
  }
}
