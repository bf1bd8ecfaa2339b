/*
 * Handles the result of the create-poll request started by CreatePollClickListener. It restores
 * the submit button that the listener disabled. On success it confirms, hides the keyboard and
 * closes the host activity; on failure it shows an error.
 */
package io.aida.plato.activities.polls;

import android.app.Activity;
import android.widget.Button;

import io.aida.plato.api.Callback;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

public final class CreatePollCallback extends Callback<Void> {
	final CreatePollClickListener listener;

	CreatePollCallback(CreatePollClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(boolean success, Void result) {
		// The button is re-enabled and made fully opaque before branching, so a failed request can
		// be submitted again.
		Button button = (Button) this.listener.fragment.findCachedView(ViewIds.request);
		Intrinsics.checkExpressionValueIsNotNull(button, "request");
		button.setEnabled(true);
		button = (Button) this.listener.fragment.findCachedView(ViewIds.request);
		Intrinsics.checkExpressionValueIsNotNull(button, "request");
		button.setAlpha(1.0F);
		if (success) {
			Toaster.showSuccess(listener.fragment.getActivity(), "Created Poll Successfully");
			ImageUtils.hideKeyboard(this.listener.fragment.getActivity());
			Activity activity = this.listener.fragment.getActivity();
			if (activity != null) {
				activity.finish();
			}
		} else {
			Toaster.showError(this.listener.fragment.getActivity(), "Failed");
		}

	}
}
