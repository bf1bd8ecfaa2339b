/*
 * Holds Ticket objects, and supports copying, search filtering and lookup by alternate code.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import io.aida.plato.util.json.JsonUtils;
import org.json.JSONArray;

@SuppressWarnings("serial")
public class TagList  extends ArrayList<Ticket> {

    public TagList() {}

    /**
     * The copy is shallow: it holds the same Ticket objects, so changes to a ticket show in both
     * lists.
     */
    public TagList copy() {
        TagList copy = new TagList();
        copy.addAll(this);
        return copy;
    }

    /**
     * This returns a new list of the tickets whose matchesSearch accepts the query, in the
     * original order; the current list is unchanged.
     */
    public TagList filterBy(String filterQuery) {
        TagList filtered = new TagList();
        for (Ticket ticket : this) {
            if (ticket.matchesSearch(filterQuery)) {
                filtered.add(ticket);
            }
        }
        return filtered;
    }

    /**
     * Returns the first ticket whose alternate codes contain the given code, or null if none do.
     */
    public Ticket findBy(String alternateCode) {
        for (Ticket ticket : this) {
            if (ticket.getAlternateCodes().contains(alternateCode)) {
                return ticket;
            }
        }
        return null;
    }

    public TagList(JSONArray json) {
        int len = json.length();
        for (int i = 0; i < len; i += 1) {
            add(new Ticket(JsonUtils.getJSONObject(json, i)));
        }
    }
}
