/*
 * A Job whose ordering puts the most recently updated item first.
 */
package io.aida.plato.model;

import org.json.JSONObject;

public class DatedItem extends Job {

    public DatedItem(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public int compareTo(Job o) {
        // An earlier update time returns 1, a later one returns -1 and an equal one returns 0, so
        // sorting is newest first.
        return getUpdatedTime().equals(o.getUpdatedTime()) ? 0 : getUpdatedTime().before(o.getUpdatedTime()) ? 1 : -1;
    }
}
