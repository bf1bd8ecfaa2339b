/*
 * Expects at most one JSON text row per selection in an organisation-scoped table and maps it to
 * T. save parses the text, then updates the matching row or inserts one; load queries the same
 * selection and parses the value column. Subclasses narrow the row through selection,
 * selectionArgs, putValues and buildColumns, and these must agree so that save writes the columns
 * load later matches on.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.OrganisationKey;

public abstract class EntityRepository<T> extends DatabaseRepository {

    /**
     * Built once in the constructor; load reads index 2 as the value column, so each override must
     * keep "value" third.
     */
    private final String[] columns;
    protected final OrganisationKey session;

    protected EntityRepository(Context context, OrganisationKey session) {
        super(context);
        this.session = session;
        columns = buildColumns(session);
    }

    /**
     * Called from the constructor before subclass fields are set, so overrides must use only the
     * key parameter.
     */
    protected String[] buildColumns(OrganisationKey key){
        return new String[]{"id", key.getOrganisationIdKey(), "value"};
    }

    private boolean exists() {
        String selection = selection();
        String[] selectionArgs = selectionArgs();

        return DatabaseUtils.queryNumEntries(database, tableName(), selection, selectionArgs) > 0;
    }

    protected abstract String tableName();

    protected abstract T parse(String value);

    /**
     * Hook for subclasses to add their key columns, such as feature_id, to each saved row.
     */
    protected void putValues(ContentValues values) {};

    public T save(String json) {

        try {
            // Parsed before writing so the returned object matches the stored text; a parse
            // failure does not stop the raw json from being stored.
            T value = parseSafely(json);

            ContentValues values = new ContentValues();
            values.put(session.getOrganisationIdKey(), session.getPlatformId());
            values.put("value", json);
            putValues(values);

            if (exists()) {
                String selection = selection();
                String[] selectionArgs = selectionArgs();

                database.update(tableName(), values, selection, selectionArgs);
            } else {
                database.insert(tableName(), null, values);
            }

            return value;
        } catch (Exception e) {
            Log.e("LevelFeatureRepository", "Error When Creating/Updating " + tableName() + " " + json, e);
            throw new RuntimeException(e);
        }
    }


    /**
     * On any exception from parse, logs it to Crashlytics and returns parse(null), the subclass's
     * empty default.
     */
    public T parseSafely(String value) {
        try {
            return parse(value);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return parse(null);
        }
    }

    /**
     * Removes every row of this table for the organisation platform id, whatever its feature or
     * user.
     */
    public void deleteAll() {

        String whereClause = String.format("%s=?", session.getOrganisationIdKey());

        String[] whereArgs = new String[]{session.getPlatformId()};
        database.delete(tableName(), whereClause, whereArgs);
    }

    public T load() {
        String selection = selection();
        String[] selectionArgs = selectionArgs();

        Cursor cursor = null;

        try {
            cursor = database.query(tableName(), columns, selection, selectionArgs, null, null, null);

            // Two rows for one selection break the single-entity rule and abort the load.
            if (cursor.getCount() > 1) {
                throw new RuntimeException("More than one Entity With the same id found");
            }

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();

                return parseSafely(cursor.getString(2));
            }

            // No row returns the empty default, for example an empty list for the array-based
            // feature repositories.
            return parseSafely(null);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    protected String selection() {
        return String.format("%s=?", session.getOrganisationIdKey());
    }

    protected String[] selectionArgs() {
        return new String[]{session.getPlatformId()};
    }
}
