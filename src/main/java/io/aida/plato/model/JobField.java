/*
 * Describes one default job field read from JSON: its name, whether it is mandatory, whether
 * workers and customers can see it, and the job states and transitions it belongs to. Its name is
 * compared with fixed display names to tell what kind of field it is, and from that it gives a
 * numeric kind and an API key. JobFieldList and JobSettings call hasStateFor and hasTransitionFor
 * to filter fields for a state or transition.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobField extends BaseModel {

    private final String id;
    private final String name;
    private final boolean mandatory;
    private final boolean visibleToWorker;
    private final boolean visibleToCustomer;
    private final TransitionList transitions;
    private final JobStateList states;

    public JobField(JSONObject json) {
        super(json.toString());
        this.id = JsonUtils.getString(json, "id");
        this.name = JsonUtils.getString(json, "name");
        // Missing flags fall back as follows: a field is optional unless marked, and visible to
        // both workers and customers unless marked.
        this.mandatory = JsonUtils.getBoolean(json, "mandatory", false);
        this.visibleToWorker = JsonUtils.getBoolean(json, "visible_to_worker", true);
        this.visibleToCustomer = JsonUtils.getBoolean(json, "visible_to_customer", true);
        this.transitions = new TransitionList(JsonUtils.getArray(json, "job_transitions"));
        this.states = new JobStateList(JsonUtils.getArray(json, "job_states"));
    }

    public String getName() {
        return name;
    }

    public boolean isAmount() {
        // These name checks are exact and case-sensitive, so a field named "amount" does not count
        // as the Amount field.
        return name.equals("Amount");
    }

    public boolean isCustomerEmail() {
        return name.equals("Customer Email");
    }

    public boolean isCustomerName() {
        return name.equals("Customer Name");
    }

    public boolean isCustomerPhone() {
        return name.equals("Customer Phone");
    }

    public boolean isDescription() {
        return name.equals("Description");
    }

    public boolean isJobType() {
        return name.equals("Job Type");
    }

    public boolean isCustomerLocation() {
        return name.equals("Customer Location");
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public boolean isScheduledTime() {
        return name.equals("Scheduled Time");
    }

    public boolean isCustomerSignature() {
        return name.equals("Customer Signature");
    }

    public boolean isVisibleToCustomer() {
        return visibleToCustomer;
    }

    public boolean isVisibleToWorker() {
        return visibleToWorker;
    }

    /**
     * Matches by id rather than by object identity, so a separately parsed JobState with the same
     * id counts as present.
     */
    public boolean hasStateFor(JobState state) {
        for (JobState x : this.states) {
            if (x.getId().equals(state.getId())) {
                return true;
            }
        }
        return false;
    }

    // Numeric code for the field's kind; 0 for all other fields.
    public int getFieldType() {
        // Only four names get a nonzero code. For example, "Amount" gives 4 and "Scheduled Time"
        // gives 11, while "Description" falls through to 0.
        if (isJobType()) {
            return 1;
        } else if (isAmount()) {
            return 4;
        } else if (isCustomerLocation()) {
            return 7;
        } else if (isScheduledTime()) {
            return 11;
        }
        return 0;
    }

    public String getApiName() {
        // Maps each known display name to its snake_case key, such as "Customer Phone" to
        // "customer_phone". Any other name gives the empty string.
        if (isCustomerName()) {
            return "customer_name";
        } else if (isCustomerEmail()) {
            return "customer_email";
        } else if (isCustomerPhone()) {
            return "customer_phone";
        } else if (isAmount()) {
            return "amount";
        } else if (isCustomerLocation()) {
            return "customer_location";
        } else if (isJobType()) {
            return "job_type";
        } else if (isDescription()) {
            return "description";
        } else if (isScheduledTime()) {
            return "scheduled_time";
        } else if (isCustomerSignature()) {
            return "customer_signature";
        }
        return "";
    }

    public boolean hasTransitionFor(StateTransition transition){
        // Like hasStateFor, this compares ids and returns on the first match. An empty transition
        // list always gives false.
        for(StateTransition x : this.transitions){
            if(x.getId().equals(transition.getId())){
                return true;
            }
        }
        return false;
    }
}
