/*
 * Likes or unlikes a list row's presentation, choosing by whether the local like store already
 * holds a like for its identity. It builds a user-and-item reference that the callback later
 * caches or removes. The button is dimmed to half opacity while the request runs.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.AppPreferences;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

/**
* Performs like toggle
*/
class ItemLikeToggleAction implements Task {
    final ItemLikeClickListener parent;

    ItemLikeToggleAction(ItemLikeClickListener parent) {
        this.parent = parent;
    }

    public void execute() {

        Feedable item = parent.fragment.presentation;

        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", AppPreferences.getAttendeeIdentity(parent.context, parent.host));
        builder.put("item_id", item.getIdentity());
        JSONObject json = builder.build();

        UserItemRef request = new UserItemRef(json);

        if (parent.likeStore.findLike(item.getIdentity()) == null) {

            // Liking shows the filled icon at once, and ItemLikeAddCallback switches it back if
            // the request fails.
            parent.fragment.showLikedIcon();
            parent.fragment.likeButton.setAlpha(0.5f);
            parent.likeStore.like(item, new ItemLikeAddCallback(this, request));

        }
        else {

            parent.fragment.likeButton.setAlpha(0.5f);
            parent.likeStore.unlike(item, new ItemLikeRemoveCallback(this, request));

        }

    }

}
