/*
 * Reads a user's locally saved images from an organisation-specific SQLite table. The constructor
 * fixes the column list, which includes the organisation id column named by the session.
 * queryUserImages filters on that column and the user id, and turns each row into a
 * LocalUserImage.
 */
package io.aida.plato.repository;

import android.content.Context;
import android.database.Cursor;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.LocalUserImage;
import io.aida.plato.model.LocalUserImageList;
import io.aida.plato.repository.base.DatabaseRepository;

public class LocalUserImagesStore extends DatabaseRepository {

    private final String[] columns;

    private OrganisationKey session;

    public LocalUserImagesStore(Context context, OrganisationKey session) {
        super(context);
        this.session = session;
        // The order matters, because queryUserImages reads by index: 0 is identity, 3 path, 4
        // caption and 5 date.
        this.columns = new String[] {"identity", "user_id", session.getOrganisationIdKey(),
                "path", "caption", "date",
                "dirty"};
    }

    protected String getTableName() {
        return session.getOrganisationKey("local_user_images");
    }

    public LocalUserImageList queryUserImages(String userId) {
        // With an organisation id column named organisation_id, this gives organisation_id=? AND
        // user_id=?, bound in order to the session's organisation id and userId.
        final String selection = String.format("%s=? AND %s=?", session.getOrganisationIdKey(), "user_id");
        LocalUserImageList localUserImages = new LocalUserImageList();
        Cursor cursor = database.query(getTableName(), columns, selection, new String[]{session.getOrganisationId(), userId}, null, null, null);
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    LocalUserImage localUserImage = new LocalUserImage(session.getOrganisationId(), cursor.getString(0), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                    localUserImages.add(localUserImage);
                    cursor.moveToNext();
                }
            }
        } finally {
            // Closed even if building an image throws; a query with no rows returns an empty list.
            cursor.close();
        }
        return localUserImages;
    }

}
