/*
 * The common view of a scheduled entry: start and end times and their days, place, title, colour
 * tags, category and text for searching. Entries compare with one another.
 */
package io.aida.plato.model;

import java.util.Date;

public interface Entry extends Comparable<Entry> {

    public Date getStart();

    public Place getLocation();

    public String getTitle();

    public Date getEnd();

    /**
     * Midnight local time on the start's calendar day.
     */
    public Date getDay();

    public Date getEndDay();

    public ColorLabelList getTags();

    public String getSearchText();

    public Titled getCategory();
}
