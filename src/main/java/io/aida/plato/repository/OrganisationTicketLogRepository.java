/*
 * Keeps a local table of ticket check-in logs for one organisation, with a dirty flag for sync.
 * save inserts each scanned ticket's JSON with its ids. getLogs and getLogsByLocation read the
 * stored JSON back as CheckinLists. getDirtyLogs returns the unsynced rows, each tagged with its
 * row id. markSynced clears the flag on one row by that id, so the normal sync order is save, then
 * getDirtyLogs, then markSynced for each uploaded check-in.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.model.Checkin;
import io.aida.plato.model.CheckinList;
import io.aida.plato.model.Site;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class OrganisationTicketLogRepository extends DatabaseRepository {
    private final Site organisation;
    private final String locationId;
    /**
     * The read methods fetch the JSON by index 7, which is "value" here, and getDirtyLogs reads
     * the row id at index 0, so reordering this array changes what they read.
     */
    public static final String[] COLUMNS = {"id", "author_id", "organisation_id", "location_id", "event_id", "ticket_id", "dirty", "value"};


    public OrganisationTicketLogRepository(Site organisation, String locationId, Context context) {
        super(context);
        this.organisation = organisation;
        this.locationId = locationId;
    }


    /**
     * The ticket text is parsed into a Checkin first, so malformed JSON fails before anything is
     * written.
     */
    public Checkin save(String ticket, boolean synced) {
        try {
            Checkin checkin = new Checkin(new JSONObject(ticket));
            ContentValues values = new ContentValues();

            values.put("organisation_id", organisation.getId());
            values.put("ticket_id", checkin.getTicketId());
            values.put("author_id", checkin.getAuthorId());
            values.put("location_id", checkin.getLocationId());
            values.put("event_id", "");
            // The flag is inverted: a check-in already synced is stored with dirty 0, and an
            // unsynced one with 1, which is the value getDirtyLogs selects on.
            values.put("dirty", synced ? 0 : 1);
            values.put("value", ticket);
            // insertOrThrow raises on a failed insert instead of returning -1, so a rejected row
            // reaches the catch below rather than being silently lost.
            database.insertOrThrow("organisation_ticket_logs", null, values);
            return checkin;
        } catch (Exception e) {
            Log.e("AuthorsRepository", "Error When Creating/Updating Authors" + ticket, e);
            throw new RuntimeException(e);
        }
    }

    protected String[] getSelectionArgs(String locationId) {
        return new String[]{organisation.getId(), locationId};
    }

    /**
     * Returns every stored check-in for this organisation, whatever its location or dirty state.
     */
    public CheckinList getLogs() {
        Cursor cursor = null;
        String selection = String.format("%s=?", "organisation_id");
        String[] selectionArgs = {organisation.getId()};
        try {
            cursor = database.query("organisation_ticket_logs", COLUMNS, selection, selectionArgs, null, null, null);
            // An empty result gives an empty CheckinList; the finally block still closes the
            // cursor on this early return.
            if (cursor.getCount() == 0) {
                return new CheckinList();
            }
            JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String logValue = cursor.getString(7);
                arrayBuilder.add(JsonUtils.parseObject(logValue));
                cursor.moveToNext();
            }
            return new CheckinList(arrayBuilder.build());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public CheckinList getDirtyLogs() {
        Cursor cursor = null;
        // Adds a fixed dirty=1 test to the organisation filter, so only rows saved with synced
        // false, or not yet marked synced, come back.
        String selection = String.format("%s=?", "organisation_id") + " and dirty=1";
        String[] selectionArgs = {organisation.getId()};
        try {
            cursor = database.query("organisation_ticket_logs", COLUMNS, selection, selectionArgs, null, null, null);
            if (cursor.getCount() == 0) {
                return new CheckinList();
            }
            JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String logValue = cursor.getString(7);
                JsonBuilder b = new JsonBuilder(JsonUtils.parseObject(logValue));
                // The row id is put into each JSON object under database_id; the objects from
                // getLogs and getLogsByLocation do not get this key.
                b.put("database_id", cursor.getLong(0));
                arrayBuilder.add(b.build());
                cursor.moveToNext();
            }
            return new CheckinList(arrayBuilder.build());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    protected String getSelection() {
        return String.format("%s=? and %s=?", "organisation_id", "location_id");
    }

    /**
     * Filters on both organisation and the given location, with getSelection's two placeholders
     * filled in the same order by getSelectionArgs.
     */
    public CheckinList getLogsByLocation(String locationId) {
        Cursor cursor = null;
        String selection = getSelection();
        String[] selectionArgs = getSelectionArgs(locationId);
        try {
            cursor = database.query("organisation_ticket_logs", COLUMNS, selection, selectionArgs, null, null, null);
            if (cursor.getCount() == 0) {
                return new CheckinList();
            }
            JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String logValue = cursor.getString(7);
                arrayBuilder.add(JsonUtils.parseObject(logValue));
                cursor.moveToNext();
            }
            return new CheckinList(arrayBuilder.build());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets dirty to 0 on a single row, so that row no longer appears in getDirtyLogs.
     */
    public void markSynced(Checkin checkin) {
        ContentValues values = new ContentValues();
        values.put("dirty", 0);
        // The database id is appended to the SQL text rather than bound, while the organisation id
        // is bound. For example, database id 5 gives "organisation_id=? and id=5".
        String selection = String.format("%s=?", "organisation_id") + " and id=" + checkin.getDatabaseId();
        String[] selectionArgs = {organisation.getId()};
        database.update("organisation_ticket_logs", values, selection, selectionArgs);

    }
}
