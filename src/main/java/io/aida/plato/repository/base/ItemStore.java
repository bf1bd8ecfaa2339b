/*
 * Base class for keeping JSON-serialised items in a SQLite table, one row per stored item, scoped
 * to an organisation, a user and a feature; the queries here filter on all three. Subclasses name
 * the table and turn a JSON array string, or null when nothing matched, into their list type. Each
 * row carries a dirty flag: insert and update set it from isUpToDate, findDirty returns the rows
 * still flagged, and markClean clears it. The reads rebuild each row's stored JSON, add its row id
 * as database_id, and hand the array to parse.
 */
package io.aida.plato.repository.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Item;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;

public abstract class ItemStore<I extends Item, T extends ArrayList<I>> extends DatabaseRepository {
    protected final OrganisationKey key;
    private final String featureId;
    /**
     * Column list fetched once at construction and used by findByItemId and findAll; findDirty and
     * exists call getColumns() again.
     */
    private final String[] columns;
    private final String userId;

    public ItemStore(Context context, OrganisationKey key, String userId, String featureId) {
        super(context);
        this.key = key;
        this.featureId = featureId;
        // getColumns() runs here before any subclass field is set, so an override must not depend
        // on subclass state; it may use key, which is already assigned.
        columns = this.getColumns();
        this.userId = userId;
    }

    /**
     * Always adds a new row; nothing here checks for an existing row with the same item_id, so
     * inserting the same item twice stores two rows.
     */
    public I insert(I item, boolean isUpToDate) {
        try {
            ContentValues values = new ContentValues();
            values.put(key.getOrganisationIdKey(), this.key.getOrganisationId());
            values.put("value", item.toString());
            values.put("user_id", this.userId);
            values.put("item_id", item.getKey());
            values.put("dirty", isUpToDate ? 0 : 1);
            this.putFeatureId(values);
            long result = this.database.insert(this.getTableName(), null, values);
            // SQLiteDatabase.insert signals failure by returning -1 rather than throwing.
            if( result == -1 ) {
                throw new RuntimeException("insert failed " + item.toString());
            }
            // The row id returned by insert is recorded on the item through setTimestamp.
            item.setTimestamp(result);
            return item;
        }catch(Exception e) {
            // Any failure, including the -1 case, is logged and rethrown wrapped in a
            // RuntimeException.
            Log.e("SMFIR", "Error When Creating/Updating " + getTableName() + " " + item.toString(), e);
            throw new RuntimeException(e);
        }
    }

    public T findByItemId(String id) {
        // Matches organisation, user, feature and item_id; if either getItemSelection or
        // selectionArgs is overridden, both must keep their placeholders in the same order.
        String selection = this.getItemSelection();
        String[] selectionArgs = this.selectionArgs(id);
        Cursor cursor = null;
        try {
            cursor = database.query(getTableName(), columns, selection, selectionArgs, null, null, null);
            if( cursor.getCount() == 0) {
                // With no match, parse receives null and the subclass decides what an empty result
                // looks like.
                return this.parse(null);
            }else {
                JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                cursor.moveToFirst();
                while( !cursor.isAfterLast()) {
                    // Columns are read by position as getColumns() lists them (0 is id, 2 is
                    // value, 6 is dirty); an override of getColumns must keep those positions or
                    // these reads break.
                    String json = cursor.getString(2);
                    JsonBuilder jsonBuilder = new JsonBuilder(JsonUtils.parseObject(json));
                    jsonBuilder.put("database_id", cursor.getLong(0));
                    // Only this lookup adds the dirty flag, so a row with id 5 and dirty 1 yields
                    // an object that gains database_id 5 and dirty 1; findAll and findDirty add
                    // only database_id.
                    jsonBuilder.put("dirty", cursor.getInt(6));
                    jsonArrayBuilder.add(jsonBuilder.build());
                    cursor.moveToNext();
                }
                return this.parse(jsonArrayBuilder.build().toString());
            }
        }finally {
            if( cursor != null ) {
                cursor.close();
            }
        }
    }

    protected String[] selectionArgs(String id) {
        return new String[]{ this.key.getOrganisationId(), this.userId, this.featureId, id };
    }

    public T findAll() {
        // Same scope without item_id, so every row of this organisation, user and feature is
        // returned, in whatever order SQLite yields, since no ORDER BY is given.
        String selection = String.format("%s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id");
        String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId };
        Cursor cursor = null;
        try {
            cursor = database.query(this.getTableName(), columns, selection, selectionArgs, null, null, null);
            if( cursor.getCount() == 0) {
                return this.parse(null);
            }else {
                JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                cursor.moveToFirst();
                while( !cursor.isAfterLast()) {
                    String json = cursor.getString(2);
                    JsonBuilder jsonBuilder = new JsonBuilder(JsonUtils.parseObject(json));
                    jsonBuilder.put("database_id", cursor.getLong(0));
                    jsonArrayBuilder.add(jsonBuilder.build());
                    cursor.moveToNext();
                }
                return this.parse(jsonArrayBuilder.build().toString());
            }
        }finally {
            if( cursor != null ) {
                cursor.close();
            }
        }
    }

    /**
     * The order matters: the reads fetch id, value and dirty by index.
     */
    protected String[] getColumns() {
        return new String[]{ "id", this.key.getOrganisationIdKey(), "value", "feature_id", "user_id", "item_id", "dirty"};
    }

    /**
     * Receives null when nothing matched; otherwise it gets a JSON array string of the stored
     * objects with database_id added.
     */
    public abstract T parse(String json);

    public T findDirty() {
        // Rows still flagged dirty=1, meaning they were written with isUpToDate false and have not
        // been cleaned since.
        String selection = String.format("%s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id") + " and " + "dirty" + "=1";
        String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId };
        Cursor cursor = null;
        try {
            cursor = this.database.query(this.getTableName(), this.getColumns(), selection, selectionArgs, null, null, null);
            if( cursor.getCount() == 0) {
                return this.parse(null);
            }else {
                JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                cursor.moveToFirst();
                while( !cursor.isAfterLast()) {
                    String json = cursor.getString(2);
                    JsonBuilder jsonBuilder = new JsonBuilder(JsonUtils.parseObject(json));
                    jsonBuilder.put("database_id", cursor.getLong(0));
                    jsonArrayBuilder.add(jsonBuilder.build());
                    cursor.moveToNext();
                }
                return this.parse(jsonArrayBuilder.build().toString());
            }
        }finally {
            if( cursor != null ) {
                cursor.close();
            }
        }
    }

    protected abstract String getTableName();

    /**
     * Four placeholders in the order organisation id, user, feature, item id, matching
     * selectionArgs and the arguments built in markClean.
     */
    protected String getItemSelection() {
        return String.format("%s=? and %s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id", "item_id");
    }

    /**
     * The row must match both the item's key and the given row id within this scope; otherwise an
     * exception is thrown and then wrapped again by the catch below.
     */
    public I update(I item, long id, boolean isUpToDate) {
        try {
            ContentValues values = new ContentValues();
            values.put(this.key.getOrganisationIdKey(), this.key.getOrganisationId());
            values.put("value", item.toString());
            values.put("user_id", this.userId);
            values.put("item_id", item.getKey());
            values.put("dirty", isUpToDate ? 0 : 1);
            this.putFeatureId(values);
            // Existence is checked first because SQLiteDatabase.update on a missing row changes
            // zero rows and reports no error.
            if( !this.exists(item.getKey(), id)) {
                throw new RuntimeException("item to update does not exist");
            }else {
                String selection = String.format("%s=? and %s=? and %s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id", "item_id", "id");
                String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId, item.getKey(), String.valueOf(id) };
                this.database.update(getTableName(), values, selection, selectionArgs);
                return item;
            }
        }catch(Exception e) {
            Log.e("SMFIR", "Error When Creating/Updating " + this.getTableName() + " " + item.toString(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * The row id as an item carries it: null when the item was never stored on the device (sent
     * straight to the server), so there is no row to delete.
     */
    public I delete(I item, Long id) {
        return id == null ? item : delete(item, id.longValue());
    }

    /**
     * Removes only the row matching this item key and row id in the current scope; a missing row
     * throws, wrapped in a RuntimeException.
     */
    public I delete(I item, long id) {
        try {
            if( !this.exists(item.getKey(), id)) {
                throw new RuntimeException("item to update doesn not exist");
            }else {
                String selection = String.format("%s=? and %s=? and %s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id", "item_id", "id");
                String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId, item.getKey(), String.valueOf(id) };
                this.database.delete(getTableName(), selection, selectionArgs);
                return item;
            }
        }catch(Exception e) {
            Log.e("SMFIR", "Error When Creating/Updating " + this.getTableName() + " " + item.toString(), e);
            throw new RuntimeException(e);
        }
    }

    public void markClean(I item) {
        ContentValues values = new ContentValues();
        values.put("dirty", 0);
        // Clears the flag on every dirty row with this item's key, whatever its row id, so
        // duplicate rows of one item are all cleaned; rows that are already clean are not touched.
        String selection = this.getItemSelection() + " and " + "dirty" + "=1";
        String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId, item.getKey() };
        this.database.update(getTableName(), values, selection, selectionArgs);
    }

    /**
     * True when a row in this scope has both the given item key and the given row id.
     */
    private boolean exists(String key, long id) {
        String selection = String.format("%s=? and %s=? and %s=? and %s=? and %s=?", this.key.getOrganisationIdKey(), "user_id", "feature_id", "item_id", "id");
        String[] selectionArgs = new String[]{ this.key.getOrganisationId(), this.userId, this.featureId, key, String.valueOf(id) };
        Cursor cursor = this.database.query(this.getTableName(), this.getColumns(), selection, selectionArgs, null, null, null);
        boolean status = cursor.getCount() > 0;
        cursor.close();
        return status;
    }

    /**
     * Used by both insert and update, so each writes the same feature_id that every query here
     * filters on.
     */
    protected void putFeatureId(ContentValues values) {
        values.put("feature_id", this.featureId);
    }
}
