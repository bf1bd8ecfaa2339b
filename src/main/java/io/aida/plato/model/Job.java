/*
 * Model of a work job parsed from JSON. It holds identifiers, customer details, amount, times,
 * category, location, assigned worker, extra fields, state and completion flags. Nested objects
 * default to empty JSON, so the category, location, worker and state objects are never null. The
 * job state's transitions are filtered per viewer: customer or worker, and assigned or not.
 * getFieldValue maps a JobField kind to display text. Jobs compare ascending by scheduled time.
 */
package io.aida.plato.model;

import java.util.Date;

import org.json.JSONObject;

import io.aida.plato.util.DateUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

public class Job extends BaseModel implements Comparable<Job> {
    private final String id;
    private final String externalId;
    private final String jobId;
    private final String customerId;
    private final String workerId;
    private final String description;
    private final Date time;

    private final Double amount;
    private final String notes;
    private final String customerSignatureUrl;

    private final String customerName;
    private final String customerPhone;
    private final String customerEmail;
    private final JobCategory jobCategory;

    private final String workforceStoreId;
    private final AddressLocation jobLocation;
    private final Attendee worker;
    private final JSONObject additionalFields;
    private final Date updatedTime;
    private final JobState jobState;
    private final boolean customerComplete;
    private final boolean workerComplete;

    public Job(JSONObject json) {
        super(json.toString());
        id = JsonUtils.getString(json, "id");
        externalId = JsonUtils.getString(json, "external_id");
        jobId = JsonUtils.getString(json, "job_id");
        customerId = JsonUtils.getString(json, "customer_id");
        workerId = JsonUtils.getString(json, "worker_id");

        // Free-text and customer fields fall back to "" when missing.
        description = JsonUtils.getString(json, "description", "");
        time = JsonUtils.getDate(json, "time");
        // Amount is kept as a boxed Double and may be null; getAmountText and getFieldValue turn
        // null into "".
        amount = JsonUtils.getDouble(json, "amount");
        notes = JsonUtils.getString(json, "notes", "");
        customerSignatureUrl = JsonUtils.getString(json, "customer_signature_url", "");
        customerName = JsonUtils.getString(json, "customer_name", "");
        customerPhone = JsonUtils.getString(json, "customer_phone", "");
        customerEmail = JsonUtils.getString(json, "customer_email", "");

        // Each nested object falls back to an empty JSONObject, so these four fields are always
        // constructed.
        jobCategory = new JobCategory(JsonUtils.optObject(json, "job_category", new JSONObject()));


        workforceStoreId = JsonUtils.getString(json, "workforce_store_id");
        jobLocation = new AddressLocation(JsonUtils.optObject(json, "job_location", new JSONObject()));
        worker = new Attendee(JsonUtils.optObject(json, "worker", new JSONObject()));
        // Extra fields stay as raw JSON and are read on demand by getAdditionalField.
        additionalFields = JsonUtils.optObject(json, "additional_fields", new JSONObject());
        updatedTime = JsonUtils.getDate(json, "updated_time");
        jobState = new JobState(JsonUtils.optObject(json, "job_state", new JSONObject()));
        customerComplete = JsonUtils.getBoolean(json, "customer_complete", false);
        workerComplete = JsonUtils.getBoolean(json, "worker_complete", false);
    }


    public Double getAmount() {
        return amount;
    }

    public String getAmountText() {
        // For example, null gives "" and 25.0 gives "25.0".
        return amount == null ? "" : String.valueOf(amount);
            }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerSignatureUrl() {
        return customerSignatureUrl;
    }

    public String getDescription() {
        return description;
    }

    public JobCategory getJobCategory() {
        return jobCategory;
    }

    public String getDisplayId() {
        // Shows the external id unless it is blank; otherwise it falls back to the internal job
        // id.
        return StringUtils.isBlank(externalId) ? jobId : externalId;
    }

    public AddressLocation getJobLocation() {
        return jobLocation;
    }

    public JobState getJobState() {
        return jobState;
    }

    public String getNotes() {
        return notes;
    }

    public Date getTimeValue() {
        return time;
    }

    public Date getUpdatedTime() {
        return updatedTime;
    }

    public Attendee getWorker() {
        return worker;
    }

    public String getWorkforceStoreId() {
        return workforceStoreId;
    }

    /**
     * Same test as hasAddress: true when the location's address is not blank.
     */
    public boolean hasJobLocationName() {
        return StringUtils.isNotBlank(jobLocation.getAddress());
    }

    public boolean hasWorkerId() {
        // Checks the id on the nested worker object, not the "worker_id" field that
        // getWorkerStates compares against.
        return StringUtils.isNotBlank(worker.getId());
    }

    public boolean isCustomerComplete() {
        return customerComplete;
    }

    /**
     * Keeps each customer-visible transition. An assigned-only transition is kept only when the
     * user's id equals customerId, but with a null user it falls to the else branch and is kept.
     * For example, user "a" and customerId "b" excludes it, while a null user includes it.
     */
    public TransitionList getCustomerStates(Attendee user) {
        TransitionList states = new TransitionList();
        for (StateTransition state : jobState.getTransitions()) {
            if (state.isVisibleToCustomer() && state.isVisibleOnlyIfAssigned() && user != null) {
                if (user.getId().equals(this.customerId)) {
                    states.add(state);
                }
            } else if (state.isVisibleToCustomer()) {
                states.add(state);
            }
        }
        return states;
    }

    /**
     * Mirrors getCustomerStates for workers, matching the user's id against the "worker_id" value;
     * a null user again keeps assigned-only transitions.
     */
    public TransitionList getWorkerStates(Attendee user) {
        TransitionList states = new TransitionList();
        for (StateTransition state : jobState.getTransitions()) {
            if (state.isVisibleToWorker() && state.isVisibleOnlyIfAssigned() && user != null) {
                if (user.getId().equals(this.workerId)) {
                    states.add(state);
                }
            } else if (state.isVisibleToWorker()) {
                states.add(state);
            }
        }
        return states;
    }

    /**
     * Returns "" when the identifier is not in the extra fields.
     */
    public String getAdditionalField(String identifier) {
        return JsonUtils.getString(additionalFields, identifier, "");
    }

    public String getId() {
        return id;
    }

    public JSONObject getAdditionalFields() {
        return additionalFields;
    }

    public String getJobLocationName() {
        return jobLocation.getAddress();
    }

    public boolean hasAddress() {
        return !StringUtils.isBlank(jobLocation.getAddress());
    }

    /**
     * A job has a location when its "job_location" gives an address or coordinates.
     */
    public boolean hasLocation() {
        return hasAddress() || jobLocation.hasCoordinates();
    }

    /**
     * Orders jobs ascending by scheduled time; both jobs need a non-null time, because equals is
     * called on this.time.
     */
    @Override
    public int compareTo(Job job) {
       if (this.time.equals(job.time)) {
           return 0;
       } else if (this.time.before(job.time)) {
           return -1;
       } else {
           return 1;
       }
    }

    /**
     * Customer location and signature, like any unlisted kind, yield "". Amount is formatted as in
     * getAmountText, and scheduled time goes through DateUtils.formatDateTime.
     */
    public String getFieldValue(JobField field) {
        if (field.isCustomerEmail()) {
            return customerEmail;
        } else if (field.isCustomerName()) {
            return customerName;
        } else if (field.isCustomerPhone()) {
            return customerPhone;
        } else if (field.isAmount()) {
            return amount != null ? String.valueOf(amount) : "";
        } else if (field.isCustomerLocation()) {
            return "";
        } else if (field.isJobType()) {
            return jobCategory.getId();
        } else if (field.isDescription()) {
            return description;
        } else if (field.isScheduledTime()) {
            return DateUtils.formatDateTime(time);
        } else if (field.isCustomerSignature()) {
            return "";
        } else {
            return "";
        }
    }
}
