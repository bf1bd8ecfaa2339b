/*
 * Loads the showcase image chosen for the current user's standing into the fragment's image view
 * with Picasso.
 */
package io.aida.plato.showcase;

import com.squareup.picasso.Picasso;

import io.aida.plato.model.ShowcaseBlock;
import io.aida.plato.model.ShowcaseItem;
import io.aida.plato.model.Standing;
import io.aida.plato.util.Task;

class ShowcaseImageTask implements Task {
    final ShowcaseCallback callback;
    final ShowcaseBlock block;

    ShowcaseImageTask(ShowcaseCallback callback, ShowcaseBlock block) {

        this.callback = callback;

        this.block = block;
    }

    @Override
    public void execute() {
        // The standing is read when the task runs, not when it was created; a block with no item
        // for that standing leaves the view unchanged.
        Standing standing = callback.fragment.me.getCurrentUser().getStanding();
        ShowcaseItem item = block.findItemFor(standing);
        if (item != null) {
            Picasso.get().load(item.getImageUrl())
                    .into(callback.fragment.image);
        }
    }
}
