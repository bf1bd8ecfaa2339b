/*
 * Records video completions per user, feature, item and album in the prefixed
 * "user_video_completions" table. It extends the UserFeatureItemRepository key with a fifth part,
 * album_id, by overriding the selection, its arguments, the column list and the written values
 * together.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.AlbumItem;
import io.aida.plato.repository.base.UserFeatureItemRepository;
import io.aida.plato.util.json.JsonUtils;

public class UserVideoCompletionRepository extends UserFeatureItemRepository<AlbumItem> {
    /**
     * Set once in the constructor; it is used both as a lookup argument and as a stored column
     * value.
     */
    private String albumId;

    public UserVideoCompletionRepository(Context context, OrganisationKey organisationKey, String featureId, String userId, String albumId) {
        super(context, organisationKey, featureId, userId);
        this.albumId = albumId;
    }
    @Override
    protected String[] entityArgs(String itemId) {
        // The order must match itemSelection's placeholders: key column, user_id, feature_id,
        // item_id, then album_id. Swapping any two would bind values to the wrong columns.
        return new String[]{keys.getPlatformId(), userId, featureId, itemId, albumId};
    }

    @Override
    protected String[] columnNames() {
        // album_id is included so that rows read back carry the album they belong to.
        return new String[]{"id", Tables.keyColumn(), "value", "dirty", "feature_id", "user_id","item_id", "album_id"};
    }

    @Override
    protected String tableName() {
        return Tables.withPrefix("user_video_completions");
    }

    @Override
    protected String itemSelection() {
        return String.format("%s=? and %s=? and %s=? and %s=? and %s=?", Tables.keyColumn(),"user_id","feature_id", "item_id", "album_id");
    }

    @Override
    protected AlbumItem parse(String jsonText) {
        // A null text returns null, so callers must check whether a completion exists.
        return jsonText==null?null:new AlbumItem(JsonUtils.parseObject(jsonText));
    }

    @Override
    protected void putValues(ContentValues values) {
        values.put("feature_id", featureId);
        values.put("album_id", albumId);
    }
}
