/*
 * Handles the reply to the poll-configuration update that SubmitClickListener sends. It first
 * restores the submit button, which the listener disabled and dimmed. On success it shows a
 * confirmation toast, hides the keyboard and finishes the host activity if one is still attached.
 * On failure it shows an error toast and leaves the form open.
 */
package io.aida.plato.activities.profile.settings;

import android.app.Activity;
import android.widget.Button;

import io.aida.plato.api.Callback;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class CreatePollCallback extends Callback<Void> {
   CreatePollCallback(SubmitClickListener holder) {
      this.holder = holder;
   }

   @Override
   public void onResult(boolean success, Void response) {
      // The button is re-enabled and set back to full opacity on both outcomes, so after a failed
      // request the user can change the form and submit again.
      Button request = (Button)this.holder.fragment.findCachedView(ViewIds.request);
      Intrinsics.checkExpressionValueIsNotNull(request, "request");
      request.setEnabled(true);
      request = (Button)this.holder.fragment.findCachedView(ViewIds.request);
      Intrinsics.checkExpressionValueIsNotNull(request, "request");
      request.setAlpha(1.0F);
      if (success) {
         Toaster.showSuccess(this.holder.fragment.getActivity(), "Created Poll Successfully");
         ImageUtils.hideKeyboard(this.holder.fragment.getActivity());
         Activity activity = this.holder.fragment.getActivity();
         if (activity != null) {
            activity.finish();
         }
      } else {
         Toaster.showError(this.holder.fragment.getActivity(), "Failed");
      }

   }

   final SubmitClickListener holder;
}
