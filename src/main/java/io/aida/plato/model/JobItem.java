package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobItem extends Item {

    private final Job job;
    private final StateTransition jobTransition;
    private final String itemId;
    private final String signaturePath;

    public JobItem(JSONObject object) {
        super(object.toString());
        // A missing "job_transition" becomes an empty object. An object without "job" is a plain job
        // (the job screens are handed one): it is its own job, keyed by its id.
        job = new Job(JsonUtils.optObject(object, "job", object));
        jobTransition = new StateTransition(JsonUtils.optObject(object, "job_transition", new JSONObject()));
        itemId = JsonUtils.getString(object, "item_id", job.getId());
        signaturePath = JsonUtils.getString(object, "signature_path");
        // -1 marks an item that has no stored database row id.
        setTimestamp(JsonUtils.getLong(object, "database_id", -1l));
        // A missing "dirty" value defaults to 1, so such items count as flagged.
        final int data_flagged = JsonUtils.getInteger(object, "dirty", 1);
        setFlagged(data_flagged == 1);
    }

    @Override
    public String getKey() {
        return itemId;
    }

    public Job getJob() {
        return job;
    }

    /**
     * An item has a job when that job has an id.
     */
    public boolean hasJob() {
        return job.getId() != null && !job.getId().isEmpty();
    }

    public String getSignaturePath() {
        return signaturePath;
    }
}
