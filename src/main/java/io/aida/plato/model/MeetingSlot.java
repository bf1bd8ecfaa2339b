/*
 * Immutable calendar slot parsed from a JSON object, exposing start, end, location and the
 * accepted and requested appointments through Entry so EventList can sort and group it. date,
 * start and end are checked after parsing and throw when the lookup yields null. location,
 * accepted and requested become null when their objects are missing. Day values are derived from
 * start and end by dropping the time of day in local time.
 */
package io.aida.plato.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public final class MeetingSlot extends BaseModel implements Entry {
   private final String id;
   private final String title;
   private final java.util.Date date;
   private final java.util.Date start;
   private final java.util.Date end;
   private final int status;
   private final Place location;
   private final Appointment accepted;
   private final Appointment requested;

   public java.util.Date getEndDate() {
      return this.end;
   }

   public Appointment getRequested() {
      return this.requested;
   }

   public java.util.Date getStartDate() {
      return this.start;
   }

   /**
    * Joins the start date, start time and end time; the end date is not shown, so a slot running
    * past midnight shows only its end time.
    */
   public String getDateRange() {
      return DateUtils.formatDate(this.start) + " " + DateUtils.formatTime(this.start) + " - "
         + DateUtils.formatTime(this.end);
   }

   public boolean isActive() {
      // Status defaults to 0 when missing, which counts as inactive; any other value, including
      // negatives, counts as active.
      return this.status != 0;
   }

   @Override
   public int compareTo(Entry another) {
      // Orders by start time, which is how EventList sorts slots; a null argument throws.
      Intrinsics.checkParameterIsNotNull(another, "another");
      return this.getStart().compareTo(another.getStart());
   }

   public String getId() {
      return this.id;
   }

   @Override
   public Place getLocation() {
      return this.location;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public java.util.Date getStart() {
      return this.start;
   }

   @Override
   public ColorLabelList getTags() {
      // Returns a new empty list on each call, so changes made to it are not kept.
      return new ColorLabelList();
   }

   @Override
   public java.util.Date getDay() {
      // Local midnight of the start date, built from year, month and day so the time of day is
      // dropped; EventList compares these values with equals.
      return new java.util.Date(this.start.getYear(), this.start.getMonth(), this.start.getDate());
   }

   @Override
   public java.util.Date getEndDay() {
      return new java.util.Date(this.end.getYear(), this.end.getMonth(), this.end.getDate());
   }

   @Override
   public java.util.Date getEnd() {
      return this.end;
   }

   @Override
   public String getSearchText() {
      return this.getTitle();
   }

   public Appointment getAccepted() {
      return this.accepted;
   }

   @Override
   public Titled getCategory() {
      // Slots have no category.
      return null;
   }

   public java.util.Date getDate() {
      return this.date;
   }

   public MeetingSlot(JSONObject jsonObject) {
      super(jsonObject.toString());
      Intrinsics.checkParameterIsNotNull(jsonObject, "jsonObject");
      this.id = JsonUtils.getString(jsonObject, "id");
      this.title = JsonUtils.getString(jsonObject, "title");
      java.util.Date parsedDate = DateUtils.parseDate(JsonUtils.getString(jsonObject, "date"));
      Intrinsics.checkExpressionValueIsNotNull(parsedDate, "DateUtil.parseFromYearMo…ring(jsonObject, \"date\"))");
      this.date = parsedDate;
      java.util.Date value = JsonUtils.getDate(jsonObject, "start");
      Intrinsics.checkExpressionValueIsNotNull(value, "Json.getDate(jsonObject, \"start\")");
      this.start = value;
      value = JsonUtils.getDate(jsonObject, "end");
      Intrinsics.checkExpressionValueIsNotNull(value, "Json.getDate(jsonObject, \"end\")");
      this.end = value;
      // A missing status defaults to 0; the null check only guards the boxed result.
      Integer statusValue = JsonUtils.getInteger(jsonObject, "status", Integer.valueOf(0));
      if(statusValue == null) {
         Intrinsics.throwNpe();
      }

      this.status = statusValue.intValue();
      JSONObject json = JsonUtils.optObject(jsonObject, "location", (JSONObject)null);
      // Nested objects are optional and leave their field null when absent.
      this.location = json != null?new Place(json):null;
      json = JsonUtils.optObject(jsonObject, "accepted", (JSONObject)null);
      this.accepted = json != null?new Appointment(json):null;
      json = JsonUtils.optObject(jsonObject, "requested", (JSONObject)null);
      this.requested = json != null?new Appointment(json):null;
   }
}
