/*
 * Refresh callback that first tells the optional completion listener the refresh has ended, then
 * reloads the polls only on success, with a ready fragment and a result that differs from the
 * stored state.
 */
package io.aida.plato.activities.polls;

import io.aida.plato.api.Callback;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SortedList;

import java.util.Objects;

public final class PollSettingsHandler extends Callback<SortedList> {
    final PollsFragment fragment;
    final RefreshCompleteHandler listener;

    @Override
    public void onResult(boolean success, SortedList result) {
        RefreshCompleteHandler listener = this.listener;
        if (listener != null) {
            listener.onComplete();
        }

        // Objects.equals counts two nulls as equal, so a null result over a null state causes no
        // reload.
        if (success && this.fragment.isReady() && !Objects.equals(PollsFragment.getPollsState(this.fragment), result)) {
            PollsFragment.reloadPolls(this.fragment);
        }

    }

    PollSettingsHandler(PollsFragment fragment, RefreshCompleteHandler listener) {
        this.fragment = fragment;
        this.listener = listener;
    }
}
