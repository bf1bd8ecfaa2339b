package io.aida.plato.countdown;

import io.aida.plato.api.Callback;
import io.aida.plato.model.CountdownList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to a background fetch started by onShow. When the fetched data replaces what is stored,
 * it starts a second fetch through requestData, whose bind callback redraws the screen.
 */
public final class CountdownDataListener extends Callback<CountdownList> {

    final CountdownFragment fragment;

    CountdownDataListener(CountdownFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, CountdownList data) {
        // Only rebind when the fetched data differs from what is already shown
        if (success && fragment.isReady() && !Intrinsics.areEqual(CountdownFragment.getCountdownData(fragment), data)) {
            CountdownFragment countdownFragment = fragment;
            if (data == null) {
                Intrinsics.throwNpe();
                // throw null raises a NullPointerException, so a successful result with no payload
                // fails here instead of being stored.
                throw null;
            }
            CountdownFragment.setCountdownData(countdownFragment, data);
            CountdownFragment.fetchData(fragment);
        }
    }
}
