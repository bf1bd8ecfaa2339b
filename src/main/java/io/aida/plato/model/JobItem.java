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
        // A missing "job" or "job_transition" becomes an empty object, so neither field is null.
        job = new Job(JsonUtils.optObject(object, "job", new JSONObject()));
        jobTransition = new StateTransition(JsonUtils.optObject(object, "job_transition", new JSONObject()));
        itemId = JsonUtils.getString(object, "item_id");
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
     * A missing "job" is read as an empty one, so an item has a job when that job has an id.
     */
    public boolean hasJob() {
        return job.getId() != null && !job.getId().isEmpty();
    }

    public String getSignaturePath() {
        return signaturePath;
    }
}
