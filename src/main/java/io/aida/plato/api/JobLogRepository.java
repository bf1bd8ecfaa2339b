/*
 * Entity store for job log items that uploads each item as a multipart form: each top-level field
 * of the item's JSON becomes a text part, a signature image is attached when its path names an
 * existing file, and the device id is added. The local store is scoped to the stored attendee
 * identity and feature name, and JobLogUploadCallback writes the item locally only after the
 * server accepts it.
 */
package io.aida.plato.api;

import android.content.Context;

import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;

import io.aida.plato.AppPreferences;
import io.aida.plato.OrganisationKey;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobItemList;
import io.aida.plato.repository.UserJobLogRepository;
import io.aida.plato.util.ApiRequestFactory;
import io.aida.plato.util.StringUtils;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JobLogRepository extends EntityStore<JobItem, JobItemList> {

    /**
     * When true, the job log URL carries service_provider=true as a query parameter.
     */
    private final boolean serviceProvider;

    public JobLogRepository(Context context, String name, OrganisationKey session, boolean serviceProvider) {
        super(context, name, session, new UserJobLogRepository(context, session, AppPreferences.getAttendeeIdentity(context, session), name), true, false);
        this.serviceProvider = serviceProvider;
    }


    @Override
    public String buildUrl(String modelId) {

        // For model id 42 this gives the jobs path, then /42/job_logs.json, with
        // ?&service_provider=true appended when the flag is set.
        String suffix = serviceProvider ? "/job_logs.json" + "?&service_provider=true" : "/job_logs.json";

        return session.buildPath(name, "jobs") + "/" + modelId + suffix;
    }


    @Override
    public void pushToServer(final JobItem item, Callback<String> callback) {

        // With sync disabled the method returns without calling the callback.
        if (!syncEnabled)
            return;

        Attendee me = super.helper.getCurrentUser();
        final String url = buildUrl(item.getKey());

        MultipartBodyBuilder request = ApiRequestFactory
                .create(context.getApplicationContext(), session, me)
                .fetch(url);


        try {

            // The item's string form is parsed as JSON; if parsing or a read fails, the error is
            // printed and the request still goes out with whatever parts were set before it.
            JSONObject json = new JSONObject(item.toString());
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                // the signature is sent as a file part below
                if (key.equals("signature_path"))
                    continue;

                request.setMultipartParameter(key, json.getString(key));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The file part is named customer_signature with a PNG content type; a path to a missing
        // file is skipped without error.
        if (StringUtils.isNotEmpty(item.getSignaturePath())) {


            File file = new File(item.getSignaturePath());
            if (file.exists())
                request.setMultipartFile("customer_signature", "image/png", file);
        }


        // Every upload carries the device id from preferences.
        request.setMultipartParameter("device_id", AppPreferences.getDeviceId(context));


        ((Builders.Any.M) request)
                .asString()
                .withResponse()
                .setCallback(new JobLogUploadCallback(this, session, callback, item));
    }
}
