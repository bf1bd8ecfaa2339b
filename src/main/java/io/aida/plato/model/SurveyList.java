/*
 * List of JobDetails surveys parsed from a JSON array and split by each item's getIsFooter flag.
 * The first item with the flag false feeds getSections. The first with it true is returned by
 * getAnsweredSurvey, and getUnanswered keeps every item with it false.
 */
package io.aida.plato.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.json.JsonUtils;

public class SurveyList extends ArrayList<JobDetails> {
   /**
    * Returns the first match in list order, or null when every item has the flag set or the list
    * is empty.
    */
   private JobDetails getUnansweredSurvey() {
      for(JobDetails survey : this) {
         if(!survey.getIsFooter()) {
            return survey;
         }
      }

      return null;
   }

   public JobDetails getAnsweredSurvey() {
      for(JobDetails survey : this) {
         if(survey.getIsFooter()) {
            return survey;
         }
      }

      return null;
   }

   public List getSections() {
      // Flattens the columns of every section of that survey in section order; with no such survey
      // the list is empty.
      List cols = new ArrayList();
      JobDetails post = this.getUnansweredSurvey();
      if(post != null) {
         Iterator iterator = post.getSections().iterator();

         while(iterator.hasNext()) {
            ReportSection section = (ReportSection)iterator.next();
            cols.addAll(section.getColumns());
         }
      }

      return cols;
   }

   public List getUnanswered() {
      return CollectionUtils.filter(this, new ActivePollFilter(this));
   }

   public SurveyList(JSONArray jsonArray) {
      int length = jsonArray.length();
      if(0 < length) {
         int i = 0;

         do {
            this.add(new JobDetails(JsonUtils.getJSONObject(jsonArray, i)));
         } while(++i < length);
      }

   }

   public SurveyList() {
   }
}
