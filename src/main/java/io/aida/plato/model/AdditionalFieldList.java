/*
 * Holds AdditionalJobField entries parsed in array order and answers queries by job state or by
 * transition. The state queries build new lists that keep the original order. The transition
 * queries return as soon as one field matches. All matching relies on the id comparisons in
 * containsState and containsTransition.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;

import io.aida.plato.util.json.JsonUtils;

/**
 * The additional fields of a job. The first stage is what the customer fills in, the second
 * what the worker fills in; a field takes part in the states and transitions it lists.
 */
public class AdditionalFieldList extends ArrayList<AdditionalJobField> {

    public AdditionalFieldList() {
    }

    public AdditionalFieldList(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            add(new AdditionalJobField(JsonUtils.getJSONObject(array, i)));
        }
    }

    public AdditionalFieldList getFieldsForState(JobState state) {
        AdditionalFieldList fields = new AdditionalFieldList();
        for (AdditionalJobField field : this) {
            if (field.containsState(state)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Visibility flags default to true, so a field that has neither flag appears in both the
     * first-stage and the second-stage list for its states.
     */
    public AdditionalFieldList getFirstStages(JobState state) {
        AdditionalFieldList fields = new AdditionalFieldList();
        for (AdditionalJobField field : this) {
            if (field.isVisibleToCustomer() && field.containsState(state)) {
                fields.add(field);
            }
        }
        return fields;
    }

    public AdditionalFieldList getSecondStages(JobState state) {
        AdditionalFieldList fields = new AdditionalFieldList();
        for (AdditionalJobField field : this) {
            if (field.isVisibleToWorker() && field.containsState(state)) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Returns true at the first customer-visible field that lists the transition. An empty list
     * gives false.
     */
    public boolean isFirstStage(StateTransition transition) {
        for (AdditionalJobField field : this) {
            if (field.isVisibleToCustomer() && field.containsTransition(transition)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSecondStage(StateTransition transition) {
        for (AdditionalJobField field : this) {
            if (field.isVisibleToWorker() && field.containsTransition(transition)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any field takes part in the given transition.
     */
    public boolean hasFieldsFor(StateTransition transition) {
        // Visibility is ignored here, so a field hidden from both roles still counts.
        for (AdditionalJobField field : this) {
            if (field.containsTransition(transition)) {
                return true;
            }
        }
        return false;
    }
}
