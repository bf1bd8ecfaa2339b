/*
 * Holds a job's default fields and answers questions about them for a given JobState or
 * StateTransition. The methods taking a JobState check the fields' states through hasStateFor. The
 * methods taking a StateTransition, mostly named with "ForEntry", check the fields' transitions
 * through hasTransitionFor. Most of these lookups match a field by display name without regard to
 * case. The rest filter by worker or customer visibility. Each lookup scans the whole list and
 * returns on the first match, so an empty list answers false.
 */
package io.aida.plato.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobFieldList extends ArrayList<JobField>{
    public JobFieldList(){
    }

    /**
     * Returns a new list of the fields visible to workers, in their original order. This list is
     * left unchanged.
     */
    public JobFieldList getWorkerVisibleFields(){
        JobFieldList jobFields = new JobFieldList();
        for(JobField jobField : this){
            if(jobField.isVisibleToWorker()){
                jobFields.add(jobField);
            }
        }
        return jobFields;
    }

    /**
     * True when at least one worker-visible field belongs to the transition, by id.
     */
    public boolean hasWorkerVisibleFor(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.isVisibleToWorker() && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasLocationFor(JobState forEntry){
        for(JobField jobField : this){
            // Unlike JobField.isCustomerLocation, this match ignores case, so a field named
            // "customer location" also counts.
            if(jobField.getName().equalsIgnoreCase("Customer Location") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasNameFor(JobState forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Name") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasPhoneFor(JobState forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Phone") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasSignatureFor(JobState forEntry) {
        for(JobField jobField : this){
            // This check alone uses the exact-case JobField.isCustomerSignature, so "customer
            // signature" in lower case does not match here.
            if(jobField.isCustomerSignature() && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }


    public boolean hasDescriptionFor(JobState forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Description") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasJobTypeFor(JobState forEntry) {
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Job Type") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean isActive(JobState forEntry) {
        // The answer depends only on the state's getCanAddNotes flag. The fields in this list play
        // no part.
        return forEntry.getCanAddNotes();
    }

    public boolean hasScheduledTimeFor(JobState forEntry) {
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Scheduled Time") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one JobField per array element, keeping the array order.
     */
    public JobFieldList(JSONArray array){
        super();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject json = JsonUtils.getJSONObject(array, i);
            this.add(new JobField(json));
        }
    }

    /**
     * This is the transition counterpart of hasScheduledTimeFor. It checks the field's transitions
     * rather than its states.
     */
    public boolean hasScheduledTimeForEntry(StateTransition forEntry) {
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Scheduled Time") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasEmailFor(JobState forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Email") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasDescriptionForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Description") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasEmailForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Email") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasJobTypeForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Job Type") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasLocationForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Location") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasNameForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Name") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasPhoneForEntry(StateTransition forEntry){
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Customer Phone") && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasAmountFor(JobState forEntry) {
        for(JobField jobField : this){
            if(jobField.getName().equalsIgnoreCase("Amount") && jobField.hasStateFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    public boolean hasCustomerVisibleFor(StateTransition forEntry) {
        for(JobField jobField : this){
            // Unlike the isRequired checks, this one ignores whether the field is mandatory. Any
            // customer-visible field on the transition is enough.
            if(jobField.isVisibleToCustomer() && jobField.hasTransitionFor(forEntry)){
                return true;
            }
        }
        return false;
    }

    /**
     * The is...Required methods: the named default field is shown to the customer for this
     * transition and is mandatory. A null transition requires nothing.
     */
    private boolean isRequired(String name, StateTransition forEntry) {
        // Returns before the loop, so a null transition never reaches hasTransitionFor, which
        // would read its id.
        if (forEntry == null) {
            return false;
        }
        for (JobField jobField : this) {
            // All four conditions must hold on the same field. For example, a mandatory "Customer
            // Phone" field that is hidden from customers does not make the phone required.
            if (jobField.getName().equalsIgnoreCase(name) && jobField.isVisibleToCustomer() && jobField.isMandatory()
                    && jobField.hasTransitionFor(forEntry)) {
                return true;
            }
        }
        return false;
    }

    public boolean isNameRequired(StateTransition forEntry) {
        // Each of the following methods is a one-line call to isRequired with a fixed display
        // name.
        return isRequired("Customer Name", forEntry);
    }

    public boolean isPhoneRequired(StateTransition forEntry) {
        return isRequired("Customer Phone", forEntry);
    }

    public boolean isEmailRequired(StateTransition forEntry) {
        return isRequired("Customer Email", forEntry);
    }

    public boolean isLocationRequired(StateTransition forEntry) {
        return isRequired("Customer Location", forEntry);
    }

    public boolean isDescriptionRequired(StateTransition forEntry) {
        return isRequired("Description", forEntry);
    }

    public boolean isJobTypeRequired(StateTransition forEntry) {
        return isRequired("Job Type", forEntry);
    }

    public boolean isScheduledTimeRequired(StateTransition forEntry) {
        return isRequired("Scheduled Time", forEntry);
    }
}
