/*
 * Opens a survey when its list row is tapped. Anonymous surveys open at once. Other surveys go
 * through AccessChecker.checkAccess with an OpenSurveyCallback, which opens the survey once access
 * is granted.
 */
package io.aida.plato.activities.surveys;

import android.content.Context;
import android.view.View;

import io.aida.plato.OrganisationKey;
import io.aida.plato.util.AccessChecker;

class SurveyClickListener implements View.OnClickListener {
    final SurveyViewHolder holder;
    final Context context;
    final OrganisationKey session;
    /**
     * Holds whatever the caller passes as surveyId; SurveyViewHolder passes its featureId in this
     * position.
     */
    final String surveyId;

    SurveyClickListener(
            final SurveyViewHolder holder,
            final Context context,
            final OrganisationKey session,
            final String surveyId) {
        this.holder = holder;
        this.context = context;
        this.session = session;
        this.surveyId = surveyId;
    }

    @Override
    public void onClick(final View v) {
        if (this.holder.survey.isAnonymous()) {
            this.holder.openSurvey(this.context, this.session, this.surveyId);
            return;
        }
        AccessChecker.checkAccess(this.context, this.session, new OpenSurveyCallback(this));
    }
}
