/*
 * Opens the single-message screen when a message row is tapped. The intent targets
 * CompanyMessageModalActivity and carries the adapter's level and the holder's current message as
 * a string under "company_message", the key that activity parses in onCreate.
 */
package io.aida.plato.activities.marketplace;

import android.content.Intent;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

class MessageItemClickListener implements View.OnClickListener {
  final CompanyMessagesAdapter.MessageViewHolder holder;
  final CompanyMessagesAdapter adapter;

  MessageItemClickListener(CompanyMessagesAdapter.MessageViewHolder holder, CompanyMessagesAdapter adapter) {
    this.holder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.context, CompanyMessageModalActivity.class);
    IntentBuilder builder = new IntentBuilder(intent);
    builder.put("level", this.adapter.level);
    // The message is read at tap time, so it is the one last bound to this holder.
    builder.put("company_message", this.holder.message.toString());
    builder.apply();
    this.adapter.context.startActivity(intent);
  }
}
