package io.aida.plato.activities.blog;

import de.greenrobot.event.EventBus;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.model.FeedPost;
import io.aida.plato.util.Toaster;

/**
 * Reports the result of the delete request. On success it posts an ItemEvent with the post's JSON
 * and the type "Blog" to EventBus so subscribers can react, and shows a success toast. Otherwise
 * it shows an error toast. Context and post come from the holder that opened the menu.
 */
class DeletePostCallback extends Callback<FeedPost> {
    final ConfirmDeleteListener confirmListener;

    DeletePostCallback(ConfirmDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onResult(boolean _success, FeedPost _object) {
        if(_success) {
            EventBus.getDefault().post(new ItemEvent(this.confirmListener.menuListener.sheetCallback.holder.post.toString(), "Blog"));
            Toaster.showSuccess(this.confirmListener.menuListener.sheetCallback.holder.adapter.context, "Post Deleted");
        } else {
            Toaster.showError(this.confirmListener.menuListener.sheetCallback.holder.adapter.context, "Deleting Post Failed");
        }
    }
}
