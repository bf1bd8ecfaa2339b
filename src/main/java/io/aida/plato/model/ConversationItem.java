package io.aida.plato.model;

/**
 * A conversation or message shown in the conversations list.
 */
public interface ConversationItem {

    String getId();

    String getTitle();

    AttendeeArrayList getUsers();

    /**
     * The first member whose id is not the given one (the signed-in user's); null if none.
     */
    Attendee getOtherAttendee(String identity);

    int getUnreadCount();
}
