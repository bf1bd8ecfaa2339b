/*
 * Turns a chat conversation's JSON into its id, title, mute and group flags and its participant
 * list. It adds an unread counter that callers keep up to date, because the JSON does not supply
 * it.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONObject;

public class Conversation extends Item implements ConversationItem {

    private final String id;
    private final String title;
    /**
     * Muted is read from is_muted (false when absent), and setMuted can change it later.
     */
    private boolean muted;
    private final boolean group;
    private final AttendeeArrayList users;
    /**
     * The unread count starts at 0 on every new instance, so a count from any earlier object is
     * lost unless setUnread is called again.
     */
    private int unread = 0;

    public Conversation(JSONObject json) {
        super(json.toString());
        id = JsonUtils.getString(json, "id");
        title = JsonUtils.getString(json, "title");
        muted = JsonUtils.getBoolean(json, "is_muted", false);
        group = JsonUtils.getBoolean(json, "is_group", false);
        users = new AttendeeArrayList(JsonUtils.getArray(json, "users"));
    }

    public boolean isMuted() {
        return muted;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * This returns the first user, in list order, whose id differs from userId. For users [A, B]
     * and userId A it returns B. It returns null when the list is empty or every user has that id.
     */
    @Override
    public Attendee getOtherAttendee(String userId) {
        for (Attendee user : users) {
            if (!user.getId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public AttendeeArrayList getUsers() {
        return users;
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    @Override
    public String getKey() {
        return id;
    }
}
