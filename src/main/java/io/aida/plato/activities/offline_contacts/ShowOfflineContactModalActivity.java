/*
 * Hosts OfflineContactFragment in a modal screen with an empty title. onCreate copies feature_id,
 * offline_contact and database_id from the intent, and getFragment packs them with the level into
 * the fragment's arguments. The fragment replaces the container's content, and onResume refreshes
 * it each time. Activity results reach it before the base class.
 */
package io.aida.plato.activities.offline_contacts;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class ShowOfflineContactModalActivity extends ModalActivity {
  private BaseStarterFragment fragment;
  private String featureId;
  private String offlineContactJson;
  private Integer databaseId;

  /**
   * Runs after onCreate has set the fields; databaseId is never null there, since getIntExtra
   * yields -1 for a missing extra.
   */
  private final BaseStarterFragment getFragment() {
    BaseStarterFragment simpleContactFragment = new OfflineContactFragment();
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
    // The fragment sees the result first when it exists; the base class always sees it afterwards.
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
    this.databaseId = Integer.valueOf(intent.getIntExtra("database_id", -1));
    FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
    Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "manager.beginTransaction()");
    this.fragment = this.getFragment();
    BaseStarterFragment fragment = this.fragment;
    if (fragment == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      // replace removes any fragment already in fragment_container before adding this one.
      fragmentTransaction.replace(R.id.fragment_container, fragment);
      fragmentTransaction.commit();
      // The modal's action button is hidden; onActionClicked only enables the close action.
      this.hideActionButton();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    BaseStarterFragment fragment = this.fragment;
    if (fragment == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      // refresh is called on every resume, the first one included.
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
    // Called right after finish so the given enter and exit animations apply to this close.
    this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
  }

  @Override
  protected String getScreenTitle() {
    // No label lookup is made for the title here.
    return "";
  }
}
