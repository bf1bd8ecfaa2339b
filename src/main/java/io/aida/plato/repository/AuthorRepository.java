/*
 * Keeps each author as a JSON object in the authors table, keyed by the id read from that JSON.
 * save parses the value into an Author, takes its id, then updates the matching row or inserts a
 * new one, and findByAuthorId reads that row back. A missing author is an error here:
 * findByAuthorId throws, so an author must be saved before it is looked up.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import org.json.JSONObject;

import io.aida.plato.model.Author;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonUtils;

public class AuthorRepository extends DatabaseRepository {

    public static final String[] COLUMNS = {"id","author_id", "value"};

    public AuthorRepository(Context context) {
        super(context);
    }

    /**
     * True when any row in authors has this author_id.
     */
    private boolean exists(String id) {
        String existsSql = "Select * from authors where author_id=?";
        Cursor exists = database.rawQuery(existsSql, new String[]{id});
        boolean e = exists.getCount() > 0;
        exists.close();
        return e;
    }

    public Author save(String value) {
        try {
            // The key comes from the parsed JSON, so a value that fails to parse writes nothing
            // and is rethrown below.
            Author data = new Author(new JSONObject(value));
            ContentValues values = new ContentValues();

            String id = data.getId();
            values.put("author_id", id);
            values.put("value", value);

            // Update when present, insert otherwise, so one id keeps one row.
            if(exists(id)) {
                Log.d("AuthorsRepository", "Updating Author : " + id);
                database.update("authors", values, "author_id=?", new String[]{id});
                Log.d("AuthorsRepository", "Updated Author : " + id);
            }
            else {
                Log.d("AuthorsRepository", "Creating Author : " + id);
                database.insert("authors", null, values);
                Log.d("AuthorsRepository", "Created Author : " + id);
            }
            return data;
        }
        catch (Exception e) {
            Log.e("AuthorsRepository", "Error When Creating/Updating Authors" + value, e);
            throw new RuntimeException(e);
        }
    }

    public Author findByAuthorId(String authorId) {
        String whereClause = String.format("%s=?", "author_id");
        String[] whereArgs = new String[] {authorId};

        Cursor c = database.query("authors",
                COLUMNS,
                whereClause,
                whereArgs,
                null,null,null
        );
        try {
            // Duplicate rows for one id are reported as an error, not resolved.
            if(c.getCount() > 1) {
                throw new RuntimeException("More than one Author With the same id found");
            }

            if(c.getCount() == 1) {
                c.moveToFirst();
                // index 2 is the "value" column
                String value = c.getString(2);
                return new Author(JsonUtils.parseObject(value));
            }

            // No matching row throws instead of returning null.
            throw new RuntimeException("Asking for unsaved author, Preferences and DB went out of Sync");
        }
        finally {
            c.close();
        }
    }

}
