/*
 * Stores one JSON array of organisations for each author id in the author_organisations table and
 * reads it back as an OrganisationList. save parses the value first, so malformed JSON throws
 * before any row is written, then updates the existing row or inserts a new one depending on
 * exists. findByAuthorId returns an empty list when the author has no row and throws when more
 * than one row matches.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.model.OrganisationList;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonUtils;

public class AuthorOrganisationRepository extends DatabaseRepository {

    /**
     * The column order fixes the cursor indexes that findByAuthorId reads, so the value is at
     * index 2.
     */
    public static final String[] COLUMNS = {"id","author_id", "value"};

    public AuthorOrganisationRepository(Context context) {
        super(context);
    }

    /**
     * True when at least one row has this author id; the cursor is closed before the result is
     * returned.
     */
    private boolean exists(String authorId) {
        String existsSql = "Select * from author_organisations where author_id=?";
        Cursor exists = database.rawQuery(existsSql, new String[]{authorId});
        boolean e = exists.getCount() > 0;
        exists.close();
        return e;
    }

    public OrganisationList findByAuthorId(String authorId) {

        String whereClause = String.format("%s=?", "author_id");
        String[] whereArgs = new String[] {authorId};

        Cursor c = database.query("author_organisations",
                COLUMNS,
                whereClause,
                whereArgs,
                null,null,null
        );
        try {
            // More than one row for the id breaks the one-row-per-author rule, so this fails
            // rather than picking one of them.
            if(c.getCount() > 1) {
                throw new RuntimeException("More than one Author Entry With the same id found");
            }

            if(c.getCount() == 1) {
                c.moveToFirst();
                // index 2 is the "value" column
                String contents = c.getString(2);
                return new OrganisationList(JsonUtils.parseArray(contents));
            }

            // An author with no stored row gets an empty list rather than null.
            return new OrganisationList();
        }
        finally {
            c.close();
        }
    }

    public OrganisationList save(String itemId, String value) {
        try {
            // Parsing before the write keeps invalid JSON out of the table, and the parsed list is
            // also the return value.
            OrganisationList data = new OrganisationList(JsonUtils.parseArray(value));
            ContentValues values = new ContentValues();
            values.put("author_id", itemId);
            values.put("value", value);
            // Update when a row exists, insert otherwise, which keeps at most one row per author
            // id while all writes go through here.
            if(exists(itemId)) {
                Log.d("AuthorsRepository", "Updating Author Organisations: " + itemId);
                database.update("author_organisations", values, "author_id=?", new String[]{itemId});
                Log.d("AuthorsRepository", "Updated Author Organsiations: " + itemId);
            }
            else {
                Log.d("AuthorsRepository", "Creating Author : " + itemId);
                database.insert("author_organisations", null, values);
                Log.d("AuthorsRepository", "Created Author : " + itemId);
            }
            return data;
        }
        catch (Exception e) {
            Log.e("AuthorsRepository", "Error When Creating/Updating Authors" + value, e);
            // Any failure, from parsing or from the database, is logged with the raw value and
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
