/*
 * Likes or unlikes the fragment's presentation, choosing by whether the like store already holds a
 * like for its identity. The UserItemRef built from the attendee identity and item id is what the
 * callback later caches or removes. The button stays at half opacity until the callback restores
 * it.
 */
package io.aida.plato.activities.presentations;

import io.aida.plato.AppPreferences;
import io.aida.plato.model.Feedable;
import io.aida.plato.model.UserItemRef;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

/**
* Determines the like action to perform
*/
class LikeToggleAction implements Task {

    final LikeClickListener parent;

    LikeToggleAction(LikeClickListener parent) {
        this.parent = parent;
    }
    public void execute() {

        Feedable item = parent.fragment.presentation;

        JsonBuilder builder = new JsonBuilder();
        builder.put("user_id", AppPreferences.getAttendeeIdentity(parent.fragment.activity, parent.fragment.level));
        builder.put("item_id", item.getIdentity());
        JSONObject json = builder.build();

        UserItemRef request = new UserItemRef(json);

        if (parent.fragment.likeStore.findLike(item.getIdentity()) == null) {

            // Liking shows the filled icon at once, and LikeAddCallback switches it back if the
            // server call fails.
            parent.fragment.showLiked();
            parent.fragment.likeButton.setAlpha(0.5f);
            parent.fragment.likeStore.like(item, new LikeAddCallback(this, request));

        }
        else {

            parent.fragment.likeButton.setAlpha(0.5f);
            parent.fragment.likeStore.unlike(item, new LikeRemoveCallback(this, request));

        }

    }

}
