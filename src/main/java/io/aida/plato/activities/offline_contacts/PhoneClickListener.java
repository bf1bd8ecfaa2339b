/*
 * Opens the dialer with the shown contact's number when the phone card is clicked. ACTION_DIAL
 * only fills in the number and does not place the call.
 */
package io.aida.plato.activities.offline_contacts;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class PhoneClickListener implements View.OnClickListener {
   final OfflineContactFragment fragment;

   @Override
   public final void onClick(View it) {
      // The number is read at click time. The phone card carrying this listener is visible only
      // when the number is non-empty, for example giving tel:12345.
      Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + OfflineContactFragment.getOfflineContact(this.fragment).getPhone()));
      Activity activity = this.fragment.getActivity();
      // A detached fragment throws here instead of skipping the launch.
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      activity.startActivity(intent);
   }

   PhoneClickListener(OfflineContactFragment fragment) {
      this.fragment = fragment;
   }
}
