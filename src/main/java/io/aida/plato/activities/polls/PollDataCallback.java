/*
 * Applies the result of a poll fetch to a PollFragment. A successful response is parsed into a
 * Poll, which replaces the fragment's poll and is rebound only when it differs by equals; a
 * failure shows an error toast. Nothing happens when the fragment is not ready, whatever the
 * outcome.
 */
package io.aida.plato.activities.polls;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Poll;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.ids2.ViewIds;

public final class PollDataCallback extends Callback<String> {
	final PollFragment pollFragment;
	final boolean showLoading;

	PollDataCallback(PollFragment pollFragment, boolean showLoading) {
		this.pollFragment = pollFragment;
		this.showLoading = showLoading;
	}

	@Override
	public void onResult(boolean success, String data) {
		if (success && this.pollFragment.isReady()) {
			JSONObject json = JsonUtils.parseObject(data);
			Intrinsics.checkExpressionValueIsNotNull(json, "Json.getJsonObject(data)");
			Poll poll = new Poll(json);
			// Comparing before binding skips a redraw when a repeated fetch returns an equal poll;
			// areEqual also handles a null current poll.
			if (!Intrinsics.areEqual(poll, this.pollFragment.poll)) {
				pollFragment.poll = poll;
				pollFragment.bindPoll();
			}

			// Only fetches made with showLoading change the overlays. Success shows the content,
			// and failure shows the retry overlay.
			if (this.showLoading) {
				View view = this.pollFragment.loadingOverlay;
				Intrinsics.checkExpressionValueIsNotNull(view, "loadingOverlay");
				view.setVisibility(View.GONE);
				view = this.pollFragment.findCachedView(ViewIds.container);
				Intrinsics.checkExpressionValueIsNotNull(view, "container");
				view.setVisibility(View.VISIBLE);
			}
		} else if (this.pollFragment.isReady()) {
			// The error toast is shown for every failed fetch while the fragment is ready, with or
			// without showLoading.
			Toaster.showError(this.pollFragment.getActivity(),  this.pollFragment.stringResolver
					.getString("poll.message.error"));
			if (this.showLoading) {
				View view = this.pollFragment.loadingOverlay;
				Intrinsics.checkExpressionValueIsNotNull(view, "loadingOverlay");
				view.setVisibility(View.GONE);
				view = this.pollFragment.retryOverlay;
				Intrinsics.checkExpressionValueIsNotNull(view, "retryOverlay");
				view.setVisibility(View.VISIBLE);
			}
		}

	}
}
