/*
 * Handles the single-session response. On success it parses the JSON into the fragment's session,
 * binds it and swaps the loading overlay for the content. On failure it shows an error toast and
 * the retry overlay.
 */
package io.aida.plato.activities.agenda;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.EventSession;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

class SessionResponseCallback extends Callback<String> {
    final SessionDetailFragment fragment;

    SessionResponseCallback(SessionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String data) {
        // isReady guards both branches, so a response that arrives while the fragment is not ready
        // changes nothing.
        if (success && fragment.isReady()) {
            fragment.session = new EventSession(JsonUtils.parseObject(data));
            fragment.bindSession();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
        } else if (fragment.isReady()) {
            Toaster.show(fragment.getActivity(), fragment.stringResolver.getString("session.message.error"));
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.retryOverlay.setVisibility(View.VISIBLE);
        }
    }
}
