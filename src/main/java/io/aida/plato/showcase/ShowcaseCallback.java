/*
 * Receives showcase choices for ShowcaseFragment and keeps them on the fragment. When the choices
 * yield a single block, both image tasks for it are handed to AccessChecker, which decides which
 * one runs.
 */
package io.aida.plato.showcase;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.ChoiceList;
import io.aida.plato.model.ShowcaseBlock;
import io.aida.plato.util.AccessChecker;

class ShowcaseCallback extends ResultHandler<ChoiceList> {
    final ShowcaseFragment fragment;

    ShowcaseCallback(ShowcaseFragment fragment, BaseStarterFragment starterFragment) {
        super(starterFragment);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ChoiceList choices) {
        fragment.choices = choices;
        ShowcaseBlock block = choices.getSingle();
        if (block != null) {
            AccessChecker.checkAccess(fragment.getActivity(), fragment.level, new ShowcaseImageTask(this, block), new ShowcaseFallbackTask(this, block));
        }
        // Content is shown whether or not a block was found; with no block the image view keeps
        // whatever it showed before.
        fragment.showContent();
    }
}
