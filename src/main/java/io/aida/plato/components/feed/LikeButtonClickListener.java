/*
 * Runs the like or unlike request inside the task given to AccessChecker for the card's
 * organisation level. The card's item is looked up in the CommentRepository for its type. A like
 * shows the liked state before the request returns and puts it back if the request fails; an
 * unlike changes the icon only after success. Either way the button is dimmed while the request
 * runs, and a ContentEvent is posted on the default EventBus when the request succeeds.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.Callback;
import io.aida.plato.api.CommentRepository;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;

import de.greenrobot.event.EventBus;

/**
 * Like button: for a signed-in user, likes the card's item when it holds no like, else unlikes it.
 * The button is dimmed while the request runs.
 */
class LikeButtonClickListener implements View.OnClickListener {

    final FeedCardViewHolder owner;
    final Context context;
    final OrganisationKey level;

    LikeButtonClickListener(FeedCardViewHolder owner, Context context, OrganisationKey level) {
        this.owner = owner;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(context, level, new Task() {
            @Override
            public void execute() {
                // The item is cast to Feedable, so only items that implement it can reach this
                // path. content and type are final locals so the callbacks report the item that
                // was clicked, whatever owner.item holds by then.
                final Feedable content = (Feedable) owner.item;
                final String type = owner.item.type();
                final CommentRepository repository = owner.getCommentRepository(type);
                // A stored like decides the direction: null means the item is not liked yet and
                // this click likes it; non-null means this click unlikes it and later removes this
                // exact reference.
                final UserItemRef like = repository.findLike(content.getIdentity());
                // Half alpha shows the request is running; each callback sets it back to 1 whether
                // it succeeded or not.
                owner.likeButton.setAlpha(0.5f);
                if (like == null) {
                    // The liked icon shows before the server answers; the failure branch below
                    // calls showNotLiked to undo it.
                    owner.showLiked();
                    repository.like(content, new Callback<String>() {
                        @Override
                        public void onResult(boolean success, String itemId) {
                            owner.likeButton.setAlpha(1f);
                            if (success) {
                                // Other screens showing this content can reload it from this
                                // event, which carries the item's identity and type.
                                EventBus.getDefault().post(new ContentEvent(content.getIdentity(), type));
                            } else {
                                owner.showNotLiked();
                                Toaster.showError(context, "Like failed");
                            }
                        }
                    });
                } else {
                    repository.unlike(content, new Callback<String>() {
                        @Override
                        public void onResult(boolean success, String itemId) {
                            owner.likeButton.setAlpha(1f);
                            if (success) {
                                // The stored like is removed only after the server confirms, so a
                                // failed unlike leaves both the repository and the icon unchanged.
                                repository.removeLike(like);
                                owner.showNotLiked();
                                EventBus.getDefault().post(new ContentEvent(content.getIdentity(), type));
                            } else {
                                Toaster.showError(context, "Unlike failed");
                            }
                        }
                    });
                }
            }
        });
    }
}
