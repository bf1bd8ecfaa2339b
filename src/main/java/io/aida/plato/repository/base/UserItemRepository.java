/*
 * Stores a user's items as JSON text rows, one per item key, in an organisation-scoped table with
 * a dirty column marking changes not yet synced. save writes item.toString() with dirty set from
 * its synced argument, updating the row found by itemSelection or inserting one, and markSynced
 * later clears dirty. findOne, listAll and listDirty read rows back through fromRow. Subclasses
 * supply tableName and parse, and their selections and argument arrays must keep the same order.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Item;

import java.util.ArrayList;

public abstract class UserItemRepository<T extends Item> extends DatabaseRepository {
    protected final String userId;
    /**
     * Cached from columnNames() in the constructor and used by findOne; the other queries call
     * columnNames() again.
     */
    protected final String[] columns;
    protected final OrganisationKey keys;

    public UserItemRepository(Context context, OrganisationKey key, String userId) {
        super(context);
        // keys is assigned before columnNames() runs because subclass overrides read it; userId is
        // not yet set at that point.
        this.keys = key;
        this.columns = columnNames();
        this.userId = userId;
    }

    protected abstract T parse(String value);

    /**
     * Counts the rows matching the item key through itemSelection and entityArgs; save uses it to
     * choose update or insert.
     */
    private boolean exists(String itemId) {
        String selection = itemSelection();
        String[] selectionArgs = entityArgs(itemId);
        Cursor cursor = database.query(tableName(), columnNames(), selection, selectionArgs, null, null, null);
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    protected abstract String tableName();

    /**
     * Returns whatever parse gives, null included; only a non-null item gets the timestamp and
     * flag, where flag 1 means flagged. For example, a row saved with synced=false has dirty 1, so
     * its item comes back flagged.
     */
    public T fromRow(long timestamp, int flag, String value) {
        T item = parse(value);
        if (item != null) {
            item.setTimestamp(timestamp);
            item.setFlagged(flag == 1 ? true : false);
        }
        return item;
    }

    public T findOne(String itemId) {
        String selection = itemSelection();
        String[] selectionArgs = entityArgs(itemId);
        Cursor cursor = database.query(tableName(), columns, selection, selectionArgs, null, null, null);

        try {

            // The same item key must map to at most one row.
            if (cursor.getCount() > 1) {
                throw new RuntimeException("More than one Entity With the same id found");
            }

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                // Indexes follow columnNames(): 0 is id, 2 is value, 3 is dirty.
                String data = cursor.getString(2);
                return fromRow(cursor.getLong(0), cursor.getInt(3), data);
            }

            // With no row, parse(null) decides the result; the subclasses here return null, so the
            // -1 timestamp and 0 flag are never applied.
            return fromRow(-1l, 0, null);

        } finally {
            cursor.close();
        }
    }

    protected String[] entityArgs(String itemId) {
        return new String[]{keys.getPlatformId(), userId, itemId};
    }

    /**
     * Uses userSelection(), which in this class already requires dirty=1, so only subclasses that
     * override it, like UserFeatureItemRepository, list synced rows too.
     */
    public ArrayList<T> listAll() {
        String selection = userSelection();
        String[] selectionArgs = userArgs();
        ArrayList<T> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName(), columnNames(), selection, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    String value = cursor.getString(2);
                    items.add(fromRow(cursor.getLong(0), cursor.getInt(3), value));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return items;
    }

    protected String[] userArgs() {
        return new String[]{keys.getPlatformId(), userId};
    }

    protected String[] columnNames() {
        return new String[]{"id", keys.getOrganisationIdKey(), "value", "dirty", "user_id", "item_id"};
    }
    public ArrayList<T> listDirty() {
        // Appends dirty=1 so only rows saved with synced=false and not yet passed to markSynced
        // come back.
        String selection = userSelection() + " and dirty=1";
        String[] selectionArgs = userArgs();
        ArrayList<T> members = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query(tableName(), columnNames(), selection, selectionArgs, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    String value = cursor.getString(2);
                    members.add(fromRow(cursor.getLong(0), cursor.getInt(3), value));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return members;
    }

    protected String itemSelection() {
        return String.format("%s=? and %s=? and %s=?", keys.getOrganisationIdKey(), "user_id", "item_id");
    }

    protected void putValues(ContentValues values) {}


    /**
     * synced=true stores dirty 0 and false stores dirty 1; the stored value is item.toString(),
     * which parse must be able to read back.
     */
    public T save(T item, boolean synced) {

        try {

            ContentValues values = new ContentValues();
            values.put(keys.getOrganisationIdKey(), keys.getPlatformId());
            values.put("value", item.toString());
            values.put("user_id", userId);
            values.put("item_id", item.getKey());
            values.put("dirty", synced ? 0 : 1);

            putValues(values);

            if (exists(item.getKey())) {
                String selection = itemSelection();
                String[] selectionArgs = entityArgs(item.getKey());
                database.update(tableName(), values, selection, selectionArgs);
            } else {
                database.insert(tableName(), null, values);
            }

            return item;

        } catch (Exception e) {

            Log.e("LevelFeatureRepository", "Error When Creating/Updating " + tableName() + " " + item.toString(), e);
            throw new RuntimeException(e);
        }
    }

    // Restricted to rows that are not yet synced
    protected String userSelection() {
        return String.format("%s=? and %s=?", keys.getOrganisationIdKey(), "user_id") + " and dirty=1";
    }

    /**
     * Clears dirty on the item's row only if it is still dirty; an absent row or an already synced
     * one is left unchanged.
     */
    public void markSynced(T item) {
        ContentValues values = new ContentValues();
        values.put("dirty", 0);
        String selection = itemSelection() + " and dirty=1";
        String[] selectionArgs = entityArgs(item.getKey());
        database.update(tableName(), values, selection ,selectionArgs);
    }

    /**
     * Removes the row for this item key within the organisation and user, and within the feature
     * in subclasses that add feature_id.
     */
    public void delete(T item) {
        String selection = itemSelection();
        String[] selectionArgs = entityArgs(item.getKey());
        database.delete(tableName(), selection, selectionArgs);

    }
}
