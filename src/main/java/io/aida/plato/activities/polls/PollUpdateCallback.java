/*
 * Refreshes a PollFragment from a SortedList result, picking the poll whose key is the fragment's
 * itemId.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.SortedList;

import kotlin.jvm.internal.Intrinsics;

public final class PollUpdateCallback extends ResultHandler<SortedList> {
	final PollFragment fragment;


	PollUpdateCallback(PollFragment fragment, BaseStarterFragment host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean success, SortedList data) {
		// The success flag is not checked. A null list throws here, and a missing poll turns retry
		// on. Content is shown in either case.
		Intrinsics.checkParameterIsNotNull(data, "data");
		this.fragment.poll = data.findByKey(this.fragment.itemId);
		if ( this.fragment.poll == null) {
			this.fragment.setRetryVisible(true);
		} else {
			this.fragment.bindPoll();
			this.fragment.setRetryVisible(false);
		}

		this.fragment.showContent();
	}
}
