/*
 * A list of Event objects built from JSON and sorted by Event's natural order. It can filter
 * events by month label, look one up by identity, and collect the distinct locations and
 * categories that have non-empty titles.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisitList extends EventList<Event> {

    public VisitList() {
    }

    public VisitList(JSONArray jsonArray) {
        for (int i = 0, c = jsonArray.length(); i < c; i++) {
            final JSONObject jsonObject = JsonUtils.getJSONObject(jsonArray, i);
            final Event visit = new Event(jsonObject);
            this.add(visit);
        }
        Collections.sort(this);
    }

    @Override
    public VisitList filterByMonth(String jsonToFind) {
        VisitList filteredVisits = new VisitList();
        for (Event visit : this) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(visit.getStart());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM - y");
            String monthYear = sdf.format(cal.getTime());
            if (jsonToFind.equals(monthYear)) {
                filteredVisits.add(visit);
            }
        }
        return filteredVisits;
    }

    public Event findById(String visitId) {
        for (Event visit : this) {
            if (visit.getIdentity().equals(visitId))
                return visit;
        }
        return null;
    }

    @Override
    public PlaceList getLocations() {
        final PlaceList targets = new PlaceList();
        for (Event visit : this) {
            final Place target = visit.getLocation();
            // Skips null locations and locations with empty titles. Repeats are removed through
            // contains, so they depend on Place.equals.
            if (target != null && StringUtils.isNotEmpty(target.getTitle()) && !targets.contains(target)) {
                targets.add(target);
            }
        }
        return targets;
    }

    public DocumentList getDistinctSpecialists() {
        final DocumentList targets = new DocumentList();
        for (Event visit : this) {
            // Same rules as getLocations, applied to each event's category.
            final TitledImage target = visit.getCategory();
            if (target != null && StringUtils.isNotEmpty(target.getTitle()) && !targets.contains(target)) {
                targets.add(target);
            }
        }
        return targets;
    }
}
