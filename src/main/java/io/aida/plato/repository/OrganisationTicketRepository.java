/*
 * Caches ticket JSON in a local table keyed by ticket id. save inserts a ticket or replaces the
 * row that has the same ticket id. getAll reads back every ticket stored for the current
 * organisation as a TagList.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.model.TagList;
import io.aida.plato.model.Site;
import io.aida.plato.model.Ticket;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonArrayBuilder;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class OrganisationTicketRepository extends DatabaseRepository {
    private final Site organisation;
    /**
     * getAll reads the ticket JSON at index 3, which is "value", so this order matters.
     */
    public static final String[] COLUMNS = {"id", "organisation_id", "ticket_id", "value"};

    public OrganisationTicketRepository(Site organisation, Context context) {
        super(context);
        this.organisation = organisation;
    }

    /**
     * Matches on ticket_id alone, not on organisation, so a row stored under any organisation
     * counts as existing.
     */
    private boolean exists(String ticketId) {
        Cursor cursor = database.rawQuery("Select * from organisation_tickets where ticket_id=?", new String[]{ticketId});
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    /**
     * The ticket is updated or inserted depending on exists. An update is keyed only on ticket_id,
     * so it also rewrites organisation_id to the current organisation.
     */
    public Ticket save(String ticket) {
        try {
            Ticket ticketObj = new Ticket(new JSONObject(ticket));
            ContentValues values = new ContentValues();
            String ticketId = ticketObj.getId();
            values.put("organisation_id", organisation.getId());
            values.put("ticket_id", ticketObj.getId());
            values.put("value", ticket);
            boolean exists = exists(ticketObj.getId());
            // Being a check-then-write, two concurrent saves of a new ticket id can both take the
            // insert branch.
            if (exists) {
                database.update("organisation_tickets", values, "ticket_id=?", new String[]{ticketId});
            } else {
                database.insert("organisation_tickets", null, values);
            }
            return ticketObj;
        } catch (Exception e) {
            Log.e("AuthorsRepository", "Error When Creating/Updating Authors" + ticket, e);
            throw new RuntimeException(e);
        }
    }


    public TagList getAll() {
        Cursor cursor = null;
        String selection = getSelection();
        String[] selectionArgs = getSelectionArgs();
        try {
            cursor = database.query("organisation_tickets", COLUMNS, selection, selectionArgs, null, null, null);
            // No stored tickets gives an empty TagList; the cursor is still closed in finally.
            if (cursor.getCount() == 0) {
                return new TagList();
            }
            JsonArrayBuilder arrayBuilder = new JsonArrayBuilder();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String ticketValue = cursor.getString(3);
                arrayBuilder.add(JsonUtils.parseObject(ticketValue));
                cursor.moveToNext();
            }
            return new TagList(arrayBuilder.build());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * getAll pairs this one-placeholder selection with getSelectionArgs, which supplies the
     * organisation id.
     */
    protected String getSelection() {
        return String.format("%s=?", "organisation_id");
    }

    protected String[] getSelectionArgs() {
        return new String[]{organisation.getId()};
    }
}
