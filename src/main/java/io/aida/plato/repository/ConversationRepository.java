/*
 * Stores a user's conversations as JSON in an organisation-specific table, one row for each
 * organisation, user and item id, with a separate unread counter column. findByItemId and getAll
 * read the JSON back and copy the unread column onto each Conversation. save writes the JSON
 * without touching unread, and setUnread changes only that column. The where clause and its
 * arguments come from paired methods, so their placeholder order must match.
 */
package io.aida.plato.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import io.aida.plato.OrganisationKey;
import io.aida.plato.model.Conversation;
import io.aida.plato.model.ConversationList;
import io.aida.plato.repository.base.DatabaseRepository;
import io.aida.plato.util.json.JsonUtils;

public class ConversationRepository extends DatabaseRepository {

    /**
     * Supplies the organisation id, the name of its id column and the organisation-specific table
     * name.
     */
    protected final OrganisationKey user;
    protected final String[] columns;
    protected final String userId;

    public ConversationRepository(Context context, OrganisationKey user, String userId) {
        super(context);
        this.user = user;
        // The column list is built once here for findByItemId, and its order puts value at index 2
        // and unread at index 5.
        columns = getColumns();
        this.userId = userId;
    }

    /**
     * Matches on organisation, user and item together, so the same item id under another user
     * counts as absent.
     */
    private boolean exists(String itemId) {
        String whereClause = buildWhereClause();
        String[] whereArgs = buildArgs(itemId);

        Cursor c = database.query(getTableName(), getColumns(),
                whereClause,
                whereArgs,
                null,null,null
        );
        boolean e = c.getCount() > 0;
        c.close();
        return e;
    }

    public Conversation findByItemId(String itemId) {

        String whereClause = buildWhereClause();
        String[] whereArgs = buildArgs(itemId);

        Cursor c = database.query(getTableName(),
                columns,
                whereClause,
                whereArgs,
                null,null,null
        );
        try {
            if(c.getCount() > 1) {
                // Two rows for one organisation, user and item are reported as an error rather
                // than picking one.
                throw new RuntimeException("More than one Entity With the same id found");
            }

            if (c.getCount() == 1) {
                c.moveToFirst();
                // index 2 is "value", index 5 is "unread"
                String value = c.getString(2);
                Conversation conversation = new Conversation(JsonUtils.parseObject(value));
                conversation.setUnread(c.getInt(5));
                return conversation;
            }
            // Returns null, not an empty Conversation, when no row exists.
            return null;
        }
        finally {
            c.close();
        }
    }

    /**
     * The order matches buildWhereClause: organisation id, user id, item id.
     */
    protected String[] buildArgs(String itemId) {
        return new String[]{user.getOrganisationId(), userId, itemId};
    }

    public ConversationList getAll() {
        ConversationList conversations = new ConversationList();
        Cursor c = null;
        // Only organisation and user are filtered, so every stored conversation of this user is
        // returned.
        String whereClause = String.format("%s=? and %s=?",
                user.getOrganisationIdKey(),"user_id");

        String[] whereArgs = new String[]{user.getOrganisationId(), userId};
        try {
            c = database.query(getTableName(), getColumns(),
                    whereClause,
                    whereArgs,
                    null,null,null
            );
            // Rows come in the database's own order because no ORDER BY is given.
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    String value = c.getString(2);
                    Conversation conversation = new Conversation(JsonUtils.parseObject(value));
                    conversation.setUnread(c.getInt(5));
                    conversations.add(conversation);
                    c.moveToNext();
                }
            }
        }
        finally {
            if(c != null) {
                c.close();
            }
        }
        // An empty list comes back when the user has no conversations.
        return conversations;
    }

    protected String[] getColumns() {
        return new String[]{ "id",user.getOrganisationIdKey(), "value", "user_id", "item_id", "unread" };
    }

    protected String getTableName() {
        // getOrganisationKey makes the table name specific to the organisation.
        return user.getOrganisationKey("user_conversations");
    }

    protected String buildWhereClause() {
        return String.format("%s=? and %s=? and %s=?",user.getOrganisationIdKey(), "user_id","item_id");
    }

    public Conversation save(Conversation data) {
        try {
            ContentValues values = new ContentValues();
            values.put(user.getOrganisationIdKey(), user.getOrganisationId());
            // The stored value is the Conversation's toString, which findByItemId and getAll later
            // parse as a JSON object.
            values.put("value", data.toString());
            values.put("user_id", userId);
            values.put("item_id", data.getId());
            // unread is not among these values, so an update keeps the stored count and an insert
            // does not set it.
            if(exists(data.getId())) {
                String whereClause = buildWhereClause();
                String[] whereArgs = buildArgs(data.getId());
                database.update(getTableName(), values, whereClause, whereArgs);
            }
            else {
                database.insert(getTableName(), null, values);
            }
            return data;
        }
        catch (Exception e) {
            Log.e("LevelFeatureRepository", "Error When Creating/Updating " + getTableName() + " " + data.toString(), e);
            throw new RuntimeException(e);
        }
    }

    public void setUnread(Conversation conversation, int unread) {
        // Nothing happens when no row exists yet, so save must run before setUnread for the count
        // to be kept.
        if(exists(conversation.getId())) {
            ContentValues values = new ContentValues();
            values.put("unread", unread);
            String whereClause = buildWhereClause();
            String[] whereArgs = buildArgs(conversation.getId());
            database.update(getTableName(), values, whereClause, whereArgs);
        }
    }
}
