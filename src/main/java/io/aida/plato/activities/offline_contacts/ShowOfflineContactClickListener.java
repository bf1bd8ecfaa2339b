/*
 * Opens ShowOfflineContactModalActivity for the contact bound to a list row. The extras carry the
 * adapter's level and feature id, the contact's database id and its JSON text.
 */
package io.aida.plato.activities.offline_contacts;

import android.content.Intent;
import android.view.View;

import io.aida.plato.model.Item;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class ShowOfflineContactClickListener implements View.OnClickListener {

  ShowOfflineContactClickListener(OfflineContactsAdapter.OfflineContactViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
    Intent modalActivity =
        new Intent(
            this.holder.adapter.getContext(),
            ShowOfflineContactModalActivity.class);
    IntentBuilder builder = new IntentBuilder(modalActivity);
    builder.put("level", this.holder.adapter.getLevel());
    builder.put("feature_id", this.holder.adapter.getFeatureId());
    Item contact = this.holder.getContact();
    // A row with no bound contact throws rather than opening the modal.
    if (contact == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    }
    // The Long id is narrowed to int because the modal reads it with getIntExtra; a value above
    // Integer.MAX_VALUE wraps, so 2147483648 becomes -2147483648.
    int databaseId = (int) contact.getTimestamp().longValue();
    builder.put("database_id", databaseId);
    Item contactToShow = this.holder.getContact();
    if (contactToShow == null) {
      Intrinsics.throwNpe();
      throw new NullPointerException();
    } else {
      builder.put("offline_contact", contactToShow.toString());
      builder.apply();
      this.holder.adapter.getContext().startActivity(modalActivity);
    }
  }

  final OfflineContactsAdapter.OfflineContactViewHolder holder;
}
