/*
 * Holds a ColorLabelList and a PlaceList together in two final public fields, named session and
 * level.
 */
package io.aida.plato.activities.agenda;

import io.aida.plato.model.ColorLabelList;
import io.aida.plato.model.PlaceList;

public class SessionLevelPair {

    public final ColorLabelList session;
    public final PlaceList level;

    public SessionLevelPair(ColorLabelList session, PlaceList level) {
        this.session = session;
        this.level = level;
    }


}
