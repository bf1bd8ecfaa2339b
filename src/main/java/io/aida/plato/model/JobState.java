/*
 * Parses one job state: id, title, position, customer and worker messages, default flag, note
 * permission, customer visibility and outgoing transitions. The position sets its order through
 * PositionedBase, so state lists sort by position.
 */
package io.aida.plato.model;

import io.aida.plato.util.json.JsonUtils;

import org.json.JSONObject;

public class JobState extends PositionedBase<JobState> {
    private final String id;
    private final int position;
    private final String title;
    private final Boolean canAddNotes;
    private final String customerMessage;
    private final String workerMessage;
    private final boolean isDefault;
    private final TransitionList transitions;
    private final boolean visibleToCustomer;

    public JobState(JSONObject jsonObject) {
        super(jsonObject.toString());
        id = JsonUtils.getString(jsonObject, "id");
        title = JsonUtils.getString(jsonObject, "title");
        // A missing position is 0, so such states sort before any state with a positive position.
        position = JsonUtils.getInt(jsonObject, "position", 0);
        customerMessage = JsonUtils.getString(jsonObject, "customer_message");
        workerMessage = JsonUtils.getString(jsonObject, "worker_message");
        isDefault = JsonUtils.getBoolean(jsonObject, "is_default", false);
        canAddNotes = JsonUtils.getBoolean(jsonObject, "can_add_notes", false);
        transitions = new TransitionList(JsonUtils.getArray(jsonObject, "job_transitions"));
        // Customer visibility defaults to false here, while AdditionalJobField defaults its own to
        // true.
        visibleToCustomer = JsonUtils.getBoolean(jsonObject, "visible_to_customer", false);
    }

    public TransitionList getTransitions() {
        return transitions;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * Scans this state's transitions for one whose target state id equals this state's own id.
     * Returns the first such transition, or null.
     */
    public StateTransition findTransition() {
        for (StateTransition transition : transitions) {
            if (transition.getToStateId().equals(this.getId())) {
                return transition;
            }
        }
        return null;
    }

    public String getId() {
        return id;
    }

    public Boolean getCanAddNotes() {
        return canAddNotes;
    }

    public String getWorkerMessage() {
        return workerMessage;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public boolean isVisibleToCustomer() {
        return visibleToCustomer;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
