/*
 * Caches user JSON in a local "users" table keyed by user id. save inserts a user or overwrites
 * the row with the same id. getById reads exactly one user back and throws when none or several
 * match.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import io.aida.plato.model.Attendee;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class UserRepository extends DatabaseRepository {

    public static final String[] COLUMNS = {"id", "user_id", "value"};

    public UserRepository(Context context) {
        super(context);
    }

    private boolean exists(String userid) {
        // Counts the matching rows without loading them; any count above zero means the user is
        // already stored.
        return DatabaseUtils.queryNumEntries(database, "users", "user_id=?", new String[]{userid}) > 0;
    }

    /**
     * The text is parsed into an Attendee first, so invalid JSON fails before the existence check
     * and the write.
     */
    public Attendee save(String userString) {
        try {
            Attendee user = new Attendee(new JSONObject(userString));
            ContentValues values = new ContentValues();
            String userId = user.getId();
            values.put("user_id", userId);
            values.put("value", userString);
            boolean exists = exists(userId);
            // An existing user_id is updated in place and a new one is inserted, so repeated saves
            // of one user keep a single row.
            if (exists) {
                database.update("users", values, "user_id=?", new String[]{userId});
            } else {
                database.insert("users", null, values);
            }
            return user;
        } catch (Exception e) {
            Log.e("UsersRepository", "Error When Creating/Updating Users" + userString, e);
            throw new RuntimeException(e);
        }
    }

    public Attendee getById(String userId) {
        String selection = String.format("%s=?", "user_id");
        Cursor userdur = database.query("users", COLUMNS, selection, new String[]{userId}, null, null, null);
        try {
            // One row is the only success case. Two or more rows, or none, throw a
            // RuntimeException instead of returning a value.
            if (userdur.getCount() > 1) {
                throw new RuntimeException("More than one User With the same id found");
            } else if (userdur.getCount() == 1) {
                userdur.moveToFirst();
                // Index 2 is "value" in COLUMNS, the stored user JSON.
                String userVal = userdur.getString(2);
                JSONObject userVal2 = JsonUtils.parseObject(userVal);
                return new Attendee(userVal2);
            } else {
                throw new RuntimeException("Asking for unsaved user, Preferences and DB went out of Sync");
            }
        } finally {
            userdur.close();
        }
    }
}
