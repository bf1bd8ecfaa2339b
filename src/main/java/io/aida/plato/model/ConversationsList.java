package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The user's conversations, in the order given.
 */
public class ConversationsList extends ArrayList<ConversationItem> {

    public ConversationsList() {
    }

    public ConversationsList(Collection<? extends ConversationItem> items) {
        super(items);
    }

    public ConversationItem findById(String id) {
        for (ConversationItem item : this) {
            if (item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The one-to-one conversation (two members) that has the given user; null if there is none.
     */
    public ConversationItem findDirectConversation(String userId) {
        for (ConversationItem item : this) {
            AttendeeArrayList users = item.getUsers();
            if (users == null || users.size() != 2) {
                continue;
            }
            for (Attendee user : users) {
                if (user.getId() != null && user.getId().equals(userId)) {
                    return item;
                }
            }
        }
        return null;
    }
}
