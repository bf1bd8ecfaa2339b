/*
 * Opens the edit screen for the contact an OfflineContactFragment is showing. On click it builds
 * an intent for EditOfflineContactModalActivity. Through the fragment's static accessors it adds
 * the level, feature id, database id and the contact's string form, then starts the intent from
 * the host activity.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.aida.plato.model.BaseModel;
import io.aida.plato.model.Item;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class EditContactClickListener implements View.OnClickListener {
   final OfflineContactFragment fragment;

   @Override
   public final void onClick(View it) {
      // Without a host activity there is no context for the intent, so the click does nothing.
      if (this.fragment.getActivity() == null) {
         return;
      }
      Intent intent = new Intent(this.fragment.getActivity(), EditOfflineContactModalActivity.class);
      IntentBuilder builder = new IntentBuilder(intent);
      // The keys feature_id, database_id and offline_contact are the same ones
      // OfflineContactFragment.onCreate reads from its arguments.
      builder.put("level", OfflineContactFragment.getLevel(this.fragment));
      builder.put("feature_id", OfflineContactFragment.getFeatureId(this.fragment));
      Item item = OfflineContactFragment.getOfflineContact(this.fragment);
      if (item == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // The contact's Long timestamp is sent as the database id. The int cast keeps only the low
      // 32 bits. For example, 42L goes out as 42, and onCreate reads it back with getInt.
      builder.put("database_id", (int)item.getTimestamp().longValue());
      BaseModel model = OfflineContactFragment.getOfflineContact(this.fragment);
      if (model == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      builder.put("offline_contact", model.toString());
      builder.apply();
      Activity activity = this.fragment.getActivity();
      // The activity is read again here. If it is null, the launch is skipped and no exception is
      // thrown.
      if (activity != null) {
         activity.startActivity(intent);
      }

   }

   EditContactClickListener(OfflineContactFragment fragment) {
      this.fragment = fragment;
   }
}
