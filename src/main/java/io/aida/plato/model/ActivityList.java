/*
 * A list of meeting slots built from a JSON array, one slot per element in order, with queries
 * that narrow it to one month, collect its distinct dates, group slots by date, or check every
 * slot's isActive flag.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONArray;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

/**
 * List of MeetingSlot items. Every query below builds a new list or map and leaves this one unchanged.
 */
public class ActivityList extends ArrayList<MeetingSlot> {

    public ActivityList() {

    }

    public ActivityList(JSONArray eventList) {
        for (int j = 0; j < eventList.length(); ++j) {
            add(new MeetingSlot(JsonUtils.getJSONObject(eventList, j)));
        }
    }

    /**
     * A slot is kept when its date has the same year and month as the given date; day and time of
     * day are ignored.
     */
    public ActivityList filterByMonth(Date month) {
        ActivityList filtered = new ActivityList();
        for (MeetingSlot e : this) {
            if (e.getDate().getYear() != month.getYear()) continue;
            if (e.getDate().getMonth() != month.getMonth()) continue;
            filtered.add(e);
        }
        return filtered;
    }

    public ArrayList<Date> getDates() {

        ArrayList dates = new ArrayList();
        for (MeetingSlot event2 : this) {
            Date date = event2.getDate();
            // Duplicates are found with Date.equals, which compares exact milliseconds, so two
            // slots on one day at different times both add a date.
            if (!dates.contains(date)) {
                dates.add(date);
            }
        }
        Collections.sort(dates);


        return dates;
    }

    public TreeMap<Date, ActivityList> groupByDate() {
        // The slots are reduced into a fresh TreeMap, so the groups come out in ascending date
        // order.
        return CollectionUtils.reduce(this, new DateGrouper(this), new TreeMap());
    }

    /**
     * An empty list counts as all completed.
     */
    public boolean allCompleted() {
        for (MeetingSlot event : this) {

            if (!event.isActive()) {

                return false;
            }
        }

        return true;
    }
}
