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
}
