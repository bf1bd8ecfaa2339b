/*
 * Starts an email compose intent addressed to the shown contact when the email card is clicked.
 * The address is read from the fragment at click time, so a contact replaced by a reload is used.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

final class EmailClickListener implements View.OnClickListener {
   final OfflineContactFragment fragment;

   @Override
   public final void onClick(View it) {
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setData(Uri.parse("mailto:" + OfflineContactFragment.getOfflineContact(this.fragment).getEmail()));
      // Intent.setType clears the data URI set just above, so the recipient actually travels in
      // EXTRA_EMAIL.
      intent.setType("message/rfc822");
      IntentBuilder builder = new IntentBuilder(intent);
      String[] emails = new String[]{OfflineContactFragment.getOfflineContact(this.fragment).getEmail()};
      // Only checks that the address is non-null. populateViews shows the email card only when the
      // address is also non-empty.
      Intrinsics.checkExpressionValueIsNotNull(emails[0], "offlineContact.email");
      builder.put("android.intent.extra.EMAIL", emails);
      // Subject and body start empty.
      builder.put("android.intent.extra.SUBJECT", "");
      builder.put("android.intent.extra.TEXT", "");
      builder.apply();
      Activity activity = this.fragment.getActivity();
      // Unlike the edit listener, a detached fragment throws here instead of skipping the launch.
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      activity.startActivity(intent);
   }

   EmailClickListener(OfflineContactFragment fragment) {
      this.fragment = fragment;
   }
}
