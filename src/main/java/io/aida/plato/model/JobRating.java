/*
 * An Item holding a rating and feedback, both kept as strings, for the job named by "job_id".
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobRating extends Item {

    private final String rating;
    private final String feedback;
    private final String jobId;

    public JobRating(JSONObject object) {
        super(object.toString());
        rating = JsonUtils.getString(object, "rating");
        feedback = JsonUtils.getString(object, "feedback");
        jobId = JsonUtils.getString(object, "job_id");
    }

    public String getJobId() {
        return jobId;
    }

    @Override
    public String getKey() {
        // Keyed by the job id, so a job's rating is found under that job's id.
        return getJobId();
    }
}
