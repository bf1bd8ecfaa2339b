/*
 * Filter over JobDetails that keeps every item whose getIsFooter() is false;
 * SurveyList.getUnanswered applies it.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class ActivePollFilter extends Filter<JobDetails> {
   final SurveyList surveys;

   ActivePollFilter(SurveyList surveys) {
      this.surveys = surveys;
   }

   @Override
   public boolean accept(JobDetails item) {
      return !item.getIsFooter();
   }
}
