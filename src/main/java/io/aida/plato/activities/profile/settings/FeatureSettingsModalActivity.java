/*
 * Modal screen that lists the site features which can be configured from the app. onCreate builds
 * a FeaturesListFragment with the activity's level in its arguments and places it in
 * fragment_container. It also hides the action button. onResume refreshes that same fragment every
 * time the screen returns to the foreground. closeScreen finishes with a fade-in and top-to-bottom
 * exit animation.
 */
package io.aida.plato.activities.profile.settings;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.base.BaseStarterFragment;

import kotlin.jvm.internal.Intrinsics;

import org.rics.india.R;

public final class FeatureSettingsModalActivity extends ModalActivity {
   private BaseStarterFragment fragment;

   /**
    * Only the level is passed; the fragment loads the organisation and its features itself.
    */
   private final BaseStarterFragment createFragment() {
      FeaturesListFragment fragment = new FeaturesListFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("level", this.level);
      fragment.setArguments(bundle);
      return (BaseStarterFragment)fragment;
   }

   @Override
   protected String getScreenTitle() {
      String title = this.featureHelper.getString("profile.labels.settings");
      Intrinsics.checkExpressionValueIsNotNull(title, "localiser.get(\"profile.labels.settings\")");
      return title;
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
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FragmentManager manager = this.getSupportFragmentManager();
      FragmentTransaction transaction = manager.beginTransaction();
      Intrinsics.checkExpressionValueIsNotNull(transaction, "manager.beginTransaction()");
      // Stored so onResume can refresh the fragment later; onResume throws if this field was never
      // set.
      this.fragment = this.createFragment();
      BaseStarterFragment createdFragment = this.fragment;
      if (createdFragment != null) {
         transaction.replace(R.id.fragment_container, createdFragment);
         transaction.commit();
         this.hideActionButton();
         return;
      }

      Intrinsics.throwNpe();
      throw null;
   }

   @Override
   protected void onResume() {
      // Runs after onCreate on first display as well, so the list is refreshed both on creation
      // and on every return to this screen.
      super.onResume();
      BaseStarterFragment currentFragment = this.fragment;
      if (currentFragment != null) {
         currentFragment.refresh();
      } else {
         Intrinsics.throwNpe();
         throw null;
      }
   }

   @Override
   protected void onActionClicked() {
      this.enableCloseAction();
   }

   @Override
   protected void closeScreen() {
      this.finish();
      this.overridePendingTransition(org.rics.india.R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
   }
}
