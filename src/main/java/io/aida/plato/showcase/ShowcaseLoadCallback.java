/*
 * Checks a background reload of showcase choices and rebuilds the fragment only when they differ
 * from the stored ones.
 */
package io.aida.plato.showcase;

import io.aida.plato.api.Callback;
import io.aida.plato.model.ChoiceList;

class ShowcaseLoadCallback extends Callback<ChoiceList> {
    final ShowcaseFragment fragment;

    ShowcaseLoadCallback(ShowcaseFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResult(boolean success, ChoiceList choices) {
        // Failed loads and fragments that are not ready are ignored; equal choices return early so
        // the image is not fetched again.
        if (success && fragment.isReady()) {
            if (fragment.choices.equals(choices))
                return;

            fragment.choices = choices;
            fragment.loadShowcase();
        }
    }

}
