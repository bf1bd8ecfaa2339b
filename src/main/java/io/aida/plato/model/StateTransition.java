/*
 * One allowed move of a job between two states, parsed from JSON. It holds the ids of both states,
 * a title, notices for the worker and the customer, and flags for visibility and store selection.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class StateTransition extends BaseModel {

    private final String id;
    private final String fromStateId;
    private final String toStateId;
    private final String title;
    private final String workerNotice;
    private final String customerNotice;
    private final boolean visibleToWorker;
    private final boolean visibleToCustomer;
    private final boolean visibleOnlyIfAssigned;
    private final boolean selectWorkforceStore;

    public StateTransition(JSONObject data) {
        super(data.toString());
        this.id = JsonUtils.getString(data, "id");
        this.fromStateId = JsonUtils.getString(data, "from_state_id");
        this.toStateId = JsonUtils.getString(data, "to_state_id");
        this.title = JsonUtils.getString(data, "title");
        this.workerNotice = JsonUtils.getString(data, "worker_notice");
        this.customerNotice = JsonUtils.getString(data, "customer_notice");
        // Worker and customer visibility default to false, so a transition without these keys is
        // shown to neither.
        this.visibleToWorker = JsonUtils.getBoolean(data, "visible_to_worker", false);
        this.visibleToCustomer = JsonUtils.getBoolean(data, "visible_to_customer", false);
        // Unlike the other flags, this one defaults to true when the key is absent.
        this.visibleOnlyIfAssigned = JsonUtils.getBoolean(data, "visible_only_if_assigned",true);
        // Store selection defaults to false, so a transition turns it on only when the JSON sets
        // it.
        this.selectWorkforceStore = JsonUtils.getBoolean(data, "select_workforce_store", false);

    }

    public String getWorkerNotice() {
        return workerNotice;
    }

    public boolean isSelectWorkforceStore() {
        return selectWorkforceStore;
    }

    public boolean isVisibleOnlyIfAssigned() {
        return visibleOnlyIfAssigned;
    }

    public boolean isVisibleToCustomer() {
        return visibleToCustomer;
    }

    public boolean isVisibleToWorker() {
        return visibleToWorker;
    }

    public String getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }

    public String getCustomerNotice() {
        return customerNotice;
    }

    public String getToStateId() {
        return toStateId;
    }
}
