/*
 * Starts the edit modal for a brand-new offline contact. The intent carries the fragment's level
 * and feature id, plus a contact JSON whose first_name and item_id are empty strings.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.model.OfflineContact;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.json.JsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class AddOfflineContactClickListener implements View.OnClickListener {

  AddOfflineContactClickListener(OfflineContactsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    Context context = this.fragment.getContext();
    Intent modalActivity = new Intent(context, EditOfflineContactModalActivity.class);
    IntentBuilder builder = new IntentBuilder(modalActivity);
    builder.put("level", OfflineContactsFragment.getLevel(this.fragment));
    builder.put("feature_id", OfflineContactsFragment.getFeatureId(this.fragment));
    // No database_id extra is added, so the modal falls back to its default of -1 for this
    // contact.
    JsonBuilder contactJson = new JsonBuilder();
    contactJson.put("first_name", "");
    contactJson.put("item_id", "");
    JSONObject contact = contactJson.build();
    builder.put("offline_contact", new OfflineContact(contact).toString());
    builder.apply();
    Activity activity = this.fragment.getActivity();
    // A fragment no longer attached to an activity throws here instead of dropping the click.
    if (activity == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      activity.startActivity(modalActivity);
    }
  }

  final OfflineContactsFragment fragment;
}
