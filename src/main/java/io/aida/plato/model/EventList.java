/*
 * Sorted list of Entry items that answers calendar questions: the next upcoming day, the distinct
 * days present, and subsets by day, month, title, location, category or track. Days are compared
 * as the local-midnight Date returned by Entry.getDay, so filterByDate and getDates expect callers
 * to pass dates truncated the same way. Filters built on CollectionUtils.filter wrap their result
 * in a new EventList, which re-sorts it. filterByDate and filterByMonth add matches to an empty
 * list in the source's sorted order. No filter changes the source list.
 */
package io.aida.plato.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.collections.CollectionUtils;

/**
 * Entries kept sorted by their natural order, which is start time for MeetingSlot. Every filter result
 * goes back through this constructor and is re-sorted.
 */
public class EventList<T extends Entry> extends ArrayList<T> {
   public EventList(Collection<? extends T> c) {
      super(c);
      Collections.sort(this);
   }

   public EventList<T> copy() {
      return new EventList<T>(this);
   }

   /**
    * Because the list is sorted by start, the first entry starting after now is the earliest
    * upcoming one, and its start is truncated to local midnight with the deprecated Date
    * constructor. If no entry starts after now, the current instant itself is returned, not
    * midnight.
    */
   public Date getNextDate() {
      Date nextDate = new Date();
      Iterator<T> iterator = this.iterator();

      while(iterator.hasNext()) {
         Entry entry = iterator.next();
         if(entry.getStart().after(nextDate)) {
            nextDate = new Date(entry.getStart().getYear(), entry.getStart().getMonth(), entry
               .getStart().getDate());
            break;
         }
      }

      return nextDate;
   }

   public EventList<T> filterByDate(Date date) {
      EventList<T> filtered = new EventList<T>();
      Iterator<T> iterator = this.iterator();

      while(iterator.hasNext()) {
         T entry = iterator.next();
         // Uses exact Date equality, so date must be a local midnight to match any entry's day.
         if(date.equals(entry.getDay())) {
            filtered.add(entry);
         }
      }

      return filtered;
   }

   public boolean hasEventOn(Date date) {
      return this.filterByDate(date).size() > 0;
   }

   public ArrayList<Date> getDates() {
      ArrayList<Date> dates = new ArrayList<Date>();
      Iterator<T> iterator = this.iterator();

      while(iterator.hasNext()) {
         Entry entry = iterator.next();
         Date day = entry.getDay();
         // contains uses Date.equals, so several entries on the same day add that day only once.
         if(!dates.contains(day)) {
            dates.add(day);
         }
      }

      Collections.sort(dates);
      return dates;
   }

   /**
    * Maps an entry position to the index of its day among getDates(); for example, entries on days
    * A, A and B give position 2 the index 1. The day list is rebuilt on every call, and an
    * out-of-range position throws from get.
    */
   public int getDateIndex(int position) {
      Entry event = this.get(position);
      ArrayList<Date> dates = this.getDates();

      for(int i = 0; i < dates.size(); ++i) {
         if(event.getDay().equals(dates.get(i))) {
            return i;
         }
      }

      return -1;
   }

   /**
    * position indexes the sorted distinct days, not the entries.
    */
   public Date getDate2(int position) {
      return this.getDates().get(position);
   }

   public PlaceList getLocations() {
      PlaceList locations = new PlaceList();
      Iterator<T> iterator = this.iterator();

      while(iterator.hasNext()) {
         Entry entry = iterator.next();
         Place location = entry.getLocation();
         // Keeps locations that exist, have a non-empty title and are not already present by
         // Place.equals; order follows the first entry holding each one.
         if(location != null && StringUtils.isNotEmpty(location.getTitle())
            && !locations.contains(location)) {
            locations.add(location);
         }
      }

      return locations;
   }

   public EventList<T> filterByTitle(String title) {
      List items = CollectionUtils.filter(this, new TitleFilter(this, title));
      return new EventList<T>(items);
   }

   public EventList filterByMonth(String month) {
      EventList<T> filtered = new EventList<T>();
      Iterator<T> iterator = this.iterator();

      while(iterator.hasNext()) {
         T currentEvent = iterator.next();
         Calendar cal = Calendar.getInstance();
         cal.setTime(currentEvent.getStart());
         // month must be in the pattern "MMM - y" in the default locale, as formatted here from
         // each start time; a new formatter is built for each entry.
         if(month.equals((new SimpleDateFormat("MMM - y")).format(cal.getTime()))) {
            filtered.add(currentEvent);
         }
      }

      return filtered;
   }

   public EventList<T> filterByLocation(PlaceList locations) {
      List items = CollectionUtils.filter(this, new LocationFilter(this, locations));
      return new EventList<T>(items);
   }

   public EventList<T> filterByItem(TitledList categories) {
      List items = CollectionUtils.filter(this, new CategoryFilter(this, categories));
      return new EventList<T>(items);
   }

   public EventList<T> filterByCategory(ColorLabelList colorLabels) {
      List items = CollectionUtils.filter(this, new TrackFilter(this, colorLabels));
      return new EventList<T>(items);
   }

   /**
    * Linear scan by equals; returns the first match or -1.
    */
   public int indexOfEvent(Entry item) {
      for(int i = 0; i < this.size(); ++i) {
         if(this.get(i).equals(item)) {
            return i;
         }
      }

      return -1;
   }

   public EventList() {
   }
}
