/*
 * Builds JobSettings from two additional fields that are both tied to one transition and each
 * hidden from one side. It checks that each side's list for that transition holds only the field
 * it may see.
 */
package io.aida.plato.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

/** A transition's additional fields: the customer's are those shown to customers, the worker's those shown to workers. */
public class JobSettingsTest {
    @Test
    public void additionalFieldsFollowWhoSeesThem() throws Exception {
        // af-budget sets visible_to_worker false and has no customer key; af-parts is the reverse.
        // A missing key therefore counts as visible.
        JobSettings settings = new JobSettings(new JSONObject("{\"additional_job_fields\": ["
                + "{\"id\": \"af-budget\", \"visible_to_worker\": false, \"job_transitions\": [{\"id\": \"t-new\"}]},"
                + "{\"id\": \"af-parts\", \"visible_to_customer\": false, \"job_transitions\": [{\"id\": \"t-new\"}]}]}"));
        // The transition is matched to the fields' job_transitions by its id alone.
        StateTransition transition = new StateTransition(new JSONObject("{\"id\": \"t-new\"}"));
        assertEquals("af-budget", settings.getCustomerAdditionalFields(transition).get(0).getId());
        // A size of 1 on each side shows that the hidden field is excluded, not just ordered after
        // the visible one.
        assertEquals(1, settings.getCustomerAdditionalFields(transition).size());
        assertEquals("af-parts", settings.getWorkerAdditionalFields(transition).get(0).getId());
        assertEquals(1, settings.getWorkerAdditionalFields(transition).size());
    }
}
