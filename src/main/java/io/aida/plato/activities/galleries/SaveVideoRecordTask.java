/*
 * Stores a record that the current user watched a video, once per item. Nothing happens without an
 * album id, and an item already found in the album's repository is not stored again.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.AppPreferences;
import io.aida.plato.api.GalleryItemRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.AlbumItem;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonBuilder;

import org.json.JSONObject;

class SaveVideoRecordTask implements Task {
    final YouTubeFullScreenPlayerActivity activity;

    SaveVideoRecordTask(YouTubeFullScreenPlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void execute() {
        if (activity.albumId != null) {
            EntityRepository<AlbumItem> repo = new GalleryItemRepository(activity, activity.featureId, activity.level, activity.albumId);
            AlbumItem pa = repo.findById(activity.itemId);
            if (pa == null) {
                // The record holds the user's identity for this level plus the item, feature and
                // album ids. A second view of the same item finds this stored record and skips
                // this step.
                JSONObject data = new JsonBuilder()
                        .put("user_id", AppPreferences.getAttendeeIdentity(activity, activity.level))
                        .put("item_id", activity.itemId).put("feature_selection_id", activity.featureId)
                        .put("album_id", activity.albumId)
                        .build();
                repo.store(new AlbumItem(data));
            }
        }
    }
}
