package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.model.AlbumItem;
import io.aida.plato.repository.UserVideoCompletionRepository;

/**
 * The current attendee's watched album items (videos) of one feature's album: kept in
 * user_video_completions and pushed as the item's gallery view.
 */
public class GalleryItemRepository extends EntityRepository<AlbumItem> {

    private final String featureId;

    public GalleryItemRepository(Context context, String featureId, OrganisationKey session, String albumId) {
        super(context, session, new UserVideoCompletionRepository(context, session, featureId,
                AppPreferences.getAttendeeIdentity(context, session), albumId));
        this.featureId = featureId;
    }

    @Override
    public String buildUrl(String itemId) {
        //    galleries/:gallery_item_id/view
        return session.getFeatureJsonPath(featureId, String.format("galleries/%s/view", itemId));
    }
}
