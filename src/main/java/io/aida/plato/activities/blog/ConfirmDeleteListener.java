package io.aida.plato.activities.blog;

import android.content.DialogInterface;

import io.aida.plato.api.BlogRepository;

/**
 * Positive-button handler of the delete confirmation. It reaches the post and its adapter through
 * the menu listener, menu callback and view holder chain. It builds a BlogRepository for the
 * adapter's context, feature and level, and sends the post to update, with DeletePostCallback
 * reporting the result.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final PostMenuItemClickListener menuListener;
    ConfirmDeleteListener(PostMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BlogRepository updater = new BlogRepository(menuListener.sheetCallback.holder.adapter.context,
                                                    menuListener.sheetCallback.holder.adapter.featureId,
                                                    menuListener.sheetCallback.holder.adapter.level);
        updater.update(menuListener.sheetCallback.holder.post, new DeletePostCallback(this));
    }
}
