/*
 * A Reducer that groups MeetingSlot items into a TreeMap from date to ActivityList, so the groups
 * iterate in ascending date order. apply casts its untyped arguments and hands them to groupByKey,
 * then returns the same map it received.
 */
package io.aida.plato.model;

import io.aida.plato.util.functional.Reducer;

import java.util.Date;
import java.util.TreeMap;

class DateGrouper extends Reducer {
    final ActivityList outer;

    DateGrouper(ActivityList outer) {
        this.outer = outer;
    }

    @Override
    public Object apply(Object item, Object grouped) {
        TreeMap<Date, ActivityList> map = (TreeMap<Date, ActivityList>) grouped;
        groupByKey((MeetingSlot) item, map);
        return map;
    }

    // Adds the item to the list stored under its date, creating the list when missing
    public TreeMap<Date, ActivityList> groupByKey(MeetingSlot item, TreeMap<Date, ActivityList> grouped) {
        // Map keys compare by their full Date value, so only slots whose getDate() values are
        // equal share a list.
        final ActivityList group = (grouped.get(item.getDate()) == null) ? new ActivityList() : grouped.get(item.getDate());
        group.add(item);
        grouped.put(item.getDate(), group);
        return grouped;
    }
}
