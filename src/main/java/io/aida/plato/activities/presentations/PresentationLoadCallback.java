/*
 * Completes the single-item fetch that setRetryVisible starts. On success it parses the returned
 * text into an Update, binds it and swaps the loading overlay for the content. On failure it shows
 * an error toast and the retry overlay.
 */
package io.aida.plato.activities.presentations;

import android.view.View;

import io.aida.plato.api.Callback;
import io.aida.plato.model.Update;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

/**
* Called on page load
*/
class PresentationLoadCallback extends Callback<String> {

    final PresentationFragment fragment;

    PresentationLoadCallback(PresentationFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(boolean success, String text) {

        // When the fragment is not ready, neither branch runs and the result is dropped without
        // touching any view.
        if (success && fragment.isReady()) {

            fragment.presentation = new Update(JsonUtils.parseObject(text));
            fragment.bindPresentation();
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.container.setVisibility(View.VISIBLE);

        }
        else if (fragment.isReady()) {

            Toaster.show(fragment.getActivity(), fragment.strings.getString("presentation.message.error"));
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.retryOverlay.setVisibility(View.VISIBLE);

        }

    }

}
