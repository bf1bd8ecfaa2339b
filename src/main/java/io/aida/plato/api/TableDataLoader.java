/*
 * Loads a one-day report table from the "job_reports" resource, with local data backed by
 * JobStatesRecordStore. load builds the path from the report id and the chosen date and passes the
 * reply to CountdownCallback, which reports through a SurveyList callback.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobStateList;
import io.aida.plato.model.Report;
import io.aida.plato.model.SurveyList;
import io.aida.plato.repository.JobStatesRecordStore;
import io.aida.plato.util.ApiRequestFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TableDataLoader extends RemoteResource<JobStateList> {

    public TableDataLoader(Context context, String featureId, OrganisationKey key) {
        super(context, featureId, key, new JobStatesRecordStore(context, featureId, key));
    }

    public void load(Date date, Report report, final Callback<SurveyList> callback) {
        Attendee attendee = helper.getCurrentUser();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The date is formatted as day/month/year with two-digit day and month, in the default
        // time zone, and appended as "&date=" to the published path for "<report id>/report".
        String path = buildPublishedPath(report.getId() + "/report") + "&date=" + dateFormat.format(date);
        ApiRequestFactory.create(context.getApplicationContext(), session, attendee).fetch(path)
                .asString()
                .withResponse()
                .setCallback(new CountdownCallback(this, session, callback));

    }

    @Override
    protected String currentTimestamp() {
        // Overrides the inherited timestamp with an empty value for this resource.
        return "";
    }

    @Override
    protected String resourcePath() {
        return "job_reports";
    }
}
