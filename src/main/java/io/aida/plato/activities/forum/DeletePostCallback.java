/*
 * Reports the outcome of a post delete: on success it announces the removed post on the default
 * EventBus and shows a toast, and on failure it shows an error toast.
 */
package io.aida.plato.activities.forum;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.api.Callback;
import io.aida.plato.util.Toaster;

class DeletePostCallback extends Callback<TimelinePost>
{
    final ConfirmDeleteListener owner;

    DeletePostCallback(final ConfirmDeleteListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onResult(final boolean success, final TimelinePost result)
    {
        if (success)
        {
            // The event carries the deleted post in its string form, read from the card holder
            // four owners up, together with the fixed type "Post".
            EventBus.getDefault().post(new ItemEvent(owner.owner.owner.owner.post.toString(), "Post"));
            Toaster.show(owner.owner.owner.owner.context, "Post Deleted");
        }
        else
        {
            Toaster.showError(owner.owner.owner.owner.context, "Deleting Post Failed");
        }
    }
}
