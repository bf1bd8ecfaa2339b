/*
 * Gives access to jobs in a workforce feature, backed by a JobStateJobsStore, and adds five
 * request methods. save posts a job as JSON. fetchJob and fetchStore read one job or one store.
 * validateStore posts a store code, and addNote posts a note on a job. Each method first needs a
 * current user from the helper; if there is none, it reports failure at once with null. Otherwise
 * each hands the response to its own callback class, which parses it.
 */
package io.aida.plato.api;

import android.content.Context;

import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.RemoteResource;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobFilter;
import io.aida.plato.model.WorkforceStore;
import io.aida.plato.repository.JobStateJobsStore;
import io.aida.plato.util.ApiRequestFactory;

import org.json.JSONObject;

public class JobRepository extends RemoteResource<JobFilter> {

    public JobRepository(Context context, String endpoint, OrganisationKey session) {
        super(
                context,
                endpoint,
                session,
                new JobStateJobsStore(context, endpoint, session, "")
        );
    }

    /**
     * The body comes from parsing job.toString() with Gson and casting the result to JsonObject.
     * So Job's toString must produce a JSON object, or the parse or the cast throws before any
     * request is sent.
     */
    public void save(Job job, Callback<Job> callback) {

        Attendee attendee = this.helper.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // Posts to the feature's jobs path, since resourcePath returns "jobs".
        String url = this.session.getFeatureJsonPath(this.endpoint, this.resourcePath());

        com.koushikdutta.ion.builder.RequestBuilder request = ApiRequestFactory.create(this.context.getApplicationContext(), this.session, attendee).post(url);

        request.setJsonObjectBody((com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(job.toString()));

        ((com.koushikdutta.ion.builder.Builders.Any.F) request).asString().withResponse().setCallback(new JobSaveCallback(this, this.session, callback));

    }

    public void fetchJob(String jobId, Callback<Job> callback) {

        Attendee attendee = this.helper.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // Uses buildPath rather than getFeatureJsonPath and adds a service_provider=true query.
        // For example, jobId 15 gives jobs/15.json?service_provider=true under the endpoint; the
        // id is concatenated as given.
        String url = session.buildPath(this.endpoint, "jobs/"+jobId+".json?service_provider=true");

        ApiRequestFactory.create(context.getApplicationContext(), this.session, attendee).fetch(url
        ).asString().withResponse().setCallback(new JobCallback(this, this.session, callback));
    }

    public void fetchStore(String storeId, Callback<WorkforceStore> callback) {

        Attendee attendee = this.helper.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // Passes null where the other methods pass the endpoint. For example, storeId 8 gives the
        // relative path workforce_stores/8.json.
        String url = session.buildPath(null, "workforce_stores/"+storeId+".json");

        ApiRequestFactory.create(context.getApplicationContext(), this.session, attendee).fetch(url
        ).asString().withResponse().setCallback(new StoreCallback(this, this.session, callback));
    }

    /**
     * Sends the code as the multipart parameter store_id. StoreValidateCallback hands back the
     * response parsed as a raw JSONObject rather than a model object.
     */
    public void validateStore(String memberCode, Callback<JSONObject> callback) {

        Attendee attendee = this.helper.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        String url = session.buildPath(this.endpoint, "jobs/validate_store.json");

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(context.getApplicationContext(), this.session, attendee).post(url);

        request.setMultipartParameter("store_id", memberCode);

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new StoreValidateCallback(this, this.session, callback));

    }

    public void addNote(Job job, String note, Callback<Job> callback) {

        Attendee attendee = this.helper.getCurrentUser();

        if (attendee == null) {
            callback.onResult(false, null);
            return;
        }

        // Builds the notes path from the job's id. For example, id 9 gives jobs/9/notes under the
        // feature path; the text is sent as the multipart parameter notes.
        String url = this.session.getFeatureJsonPath(
                this.endpoint, this.resourcePath() + "/" + job.getId() + "/notes"
        );

        com.koushikdutta.ion.builder.MultipartBodyBuilder request = ApiRequestFactory.create(
                this.context.getApplicationContext(),
                this.session,
                attendee
        ).post(url);

        request.setMultipartParameter("notes", note);

        ((com.koushikdutta.ion.builder.Builders.Any.M) request).asString().withResponse().setCallback(new JobNoteCallback(this, this.session, callback));
    }

    @Override
    protected String resourcePath() {
        return "jobs";
    }

}
