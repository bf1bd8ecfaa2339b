/*
 * Saves the edited offline contact when the form's request button is clicked. A JSON object is
 * seeded with item_id set to the attendee identity for the level, filled from the fragment's
 * fields, and checked for a non-blank first_name. A valid contact is written through the
 * fragment's repository, after which the keyboard is hidden and the activity finished.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.view.View;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.OfflineDisabledRepository;
import io.aida.plato.model.OfflineContact;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.fields.FieldList;
import io.aida.plato.util.json.JsonUtils;
import io.aida.plato.util.json.JsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class SaveOfflineContactClickListener implements View.OnClickListener {

  SaveOfflineContactClickListener(EditOfflineContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View it) {
    EditOfflineContactFragment fragment = this.fragment;
    FieldList fields = EditOfflineContactFragment.getFields(fragment);
    JsonBuilder json = new JsonBuilder();
    json.put(
        "item_id",
        AppPreferences.getAttendeeIdentity(
            this.fragment.getActivity(), EditOfflineContactFragment.getLevel(this.fragment)));
    // first_name is one of the keys the fields were built with, so it is read back from this
    // result.
    JSONObject contactJson = fields.fillJson(json);
    String firstName = JsonUtils.getString(contactJson, "first_name");
    Intrinsics.checkExpressionValueIsNotNull(firstName, "Json.getString(json, \"first_name\")");
    // Blank includes whitespace only: for "  " the toast shows the first-name label followed by
    // the mandatory label, and nothing is saved or closed.
    if (kotlin.text.StringsKt.isBlank((CharSequence) firstName)) {
      Toaster.show(
          this.fragment.getActivity(),
          EditOfflineContactFragment.getLocaliser(this.fragment).getString("edit_profile.labels.first_name") + EditOfflineContactFragment.getLocaliser(this.fragment).getString("job_form.labels.mandatory"));
      return;
    }

    // Contacts that already have a database id are updated, others are inserted.
    Long databaseId = EditOfflineContactFragment.getOfflineContact(this.fragment).getTimestamp();
    if (databaseId != null) {
      databaseId.longValue();
      OfflineDisabledRepository service = EditOfflineContactFragment.getOfflineContactsService(this.fragment);
      OfflineContact contact = new OfflineContact(contactJson);
      // The id comes from the fragment's contact, since the OfflineContact built from the form
      // JSON is given none.
      Long contactDatabaseId = EditOfflineContactFragment.getOfflineContact(this.fragment).getTimestamp();
      Intrinsics.checkExpressionValueIsNotNull(contactDatabaseId, "offlineContact.databaseId");
      service.cacheWithTimestamp(contact, contactDatabaseId.longValue(), false);
    } else {
      EditOfflineContactFragment.getOfflineContactsService(this.fragment)
          .cacheEntity(new OfflineContact(contactJson), false);
    }
    // Finishing is skipped when the fragment has no activity left.
    ImageUtils.hideKeyboard(this.fragment.getActivity());
    Activity activity = this.fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  final EditOfflineContactFragment fragment;
}
