/*
 * Loads the showcase image chosen without any standing into the fragment's image view, as the
 * second task given to AccessChecker.
 */
package io.aida.plato.showcase;

import com.squareup.picasso.Picasso;

import io.aida.plato.model.ShowcaseBlock;
import io.aida.plato.model.ShowcaseItem;
import io.aida.plato.util.Task;

class ShowcaseFallbackTask implements Task {
    final ShowcaseCallback callback;
    final ShowcaseBlock block;

    ShowcaseFallbackTask(ShowcaseCallback callback, ShowcaseBlock block) {

        this.callback = callback;

        this.block = block;
    }

    @Override
    public void execute() {
        // Passing null asks the block for its item with no standing; when it finds none the image
        // view is left untouched.
        ShowcaseItem item = block.findItemFor(null);
        if (item != null) {
            Picasso.get().load(item.getImageUrl())
                    .into(callback.fragment.image);
        }
    }
}
