package io.aida.plato.model;

import java.util.Date;

/**
 * A calendar-style entry with times, place, tags and category. Entries are comparable so lists can
 * be sorted.
 */
public interface Entry extends Comparable<Entry> {

    public Date getStartTime();

    public Place getLocation();

    public String getTitle();

    public Date getEndTime();

    public ColorLabelList getTags();

    public Date getUpdatedTime();

    public Date getCreatedTime();

    public String getDescription();

    public Titled getCategory();
}
