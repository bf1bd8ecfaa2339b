/*
 * Handles the Yes button of the delete confirmation. It reaches the card holder through the owner
 * chain and asks a PostRemoteResource to delete that card's post, then reports the outcome to a
 * DeletePostCallback.
 */
package io.aida.plato.activities.forum;

import android.content.DialogInterface;

import io.aida.plato.api.PostRemoteResource;

class ConfirmDeleteListener implements DialogInterface.OnClickListener
{
    final PostMenuItemListener owner;

    ConfirmDeleteListener(final PostMenuItemListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int id)
    {
        String featureId = owner.owner.owner.post.getFeatureSelectionId();
        PostRemoteResource repo = new PostRemoteResource(owner.owner.owner.context, featureId, owner.owner.owner.level);
        repo.deletePost(owner.owner.owner.post, new DeletePostCallback(this));
    }
}
