/*
 * Holds the whole job configuration parsed from one JSON object: job states, additional fields and
 * their groups, default fields, categories, workforce stores, reports, and whether the user is a
 * worker. The filtering methods each build a new list from the stored ones, keeping the entries
 * visible to customers or to workers that belong to a given StateTransition. They never change the
 * stored lists, so repeated calls return equal but separate results.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class JobSettings extends BaseModel{

    private final JobStateList jobStates;
    private final AdditionalFieldList additionalFields;
    private final AdditionalFieldGroupList additionalFieldGroups;
    private final JobFieldList defaultFields;
    private final JobCategoryList categories;
    private final WorkforceStoreList workforceStores;
    private final GroupList reports;
    private final boolean isWorker;

    public JobSettings(JSONObject json){
        super(json.toString());
        // Every list is built at construction from its own JSON array key. Later reads return
        // these same instances.
        this.jobStates = new JobStateList(JsonUtils.getArray(json, "job_states"));
        this.additionalFields = new AdditionalFieldList(JsonUtils.getArray(json, "additional_job_fields"));
        this.additionalFieldGroups = new AdditionalFieldGroupList(JsonUtils.getArray(json, "additional_job_field_groups"));
        this.defaultFields = new JobFieldList(JsonUtils.getArray(json, "default_job_fields"));
        this.categories = new JobCategoryList(JsonUtils.getArray(json, "job_categories"));
        this.workforceStores = new WorkforceStoreList(JsonUtils.getArray(json, "workforce_stores"));
        this.reports = new GroupList(JsonUtils.getArray(json, "job_reports"));
        // The worker flag falls back to false when "is_worker" is absent.
        this.isWorker = JsonUtils.getBoolean(json, "is_worker", false);
    }

    public JobFieldList getDefaultJobFields() {
        return defaultFields;
    }

    /**
     * Filters by customer visibility only, with no transition check. getFieldsFor adds the
     * transition condition.
     */
    public JobFieldList getCustomerVisibleFields(){
        JobFieldList jobFields = new JobFieldList();
        for(JobField jobField : getDefaultJobFields()){
            if(jobField.isVisibleToCustomer()){
                jobFields.add(jobField);
            }
        }
        return jobFields;
    }

    /**
     * Gives the same result as calling getWorkerVisibleFields on getDefaultJobFields().
     */
    public JobFieldList getWorkerVisibleFields(){
        JobFieldList jobFields = new JobFieldList();
        for(JobField jobField : getDefaultJobFields()){
            if(jobField.isVisibleToWorker()){
                jobFields.add(jobField);
            }
        }
        return jobFields;
    }
    public JobCategoryList getCategories() {
        return this.categories;
    }

    public GroupList getReports() {
        return this.reports;
    }

    public JobStateList getJobStates(){
        return this.jobStates;
    }

    public boolean isWorker(){
        return this.isWorker;
    }

    public AdditionalFieldGroupList getGroupsFor(StateTransition forEntry){
        AdditionalFieldGroupList fieldGroups = new AdditionalFieldGroupList();
        // Elements are iterated as Stage, and a group is kept when isFirstStage is true for the
        // transition.
        for(Stage x : this.additionalFieldGroups){
            if(x.isFirstStage(forEntry)){
                fieldGroups.add(x);
            }
        }
        return fieldGroups;
    }

    public AdditionalFieldGroupList getGroupsNamedFor(StateTransition forEntry){
        AdditionalFieldGroupList fieldGroups = new AdditionalFieldGroupList();
        // Same scan as getGroupsFor, but it keeps the groups for which isSecondStage is true.
        for(Stage x : this.additionalFieldGroups){
            if(x.isSecondStage(forEntry)){
                fieldGroups.add(x);
            }
        }
        return fieldGroups;
    }

    public AdditionalFieldList getWorkerAdditionalFields(StateTransition forEntry){
        AdditionalFieldList fieldList = new AdditionalFieldList();
        // An additional field is kept only when it is visible to workers and contains the
        // transition. The result is a fresh list in the stored order.
        for(AdditionalJobField jobField : getAdditionalFields()){
            if(jobField.isVisibleToWorker() && jobField.containsTransition(forEntry)){
                fieldList.add(jobField);
            }
        }
        return fieldList;
    }

    public AdditionalFieldList getCustomerAdditionalFields(StateTransition forEntry){
        AdditionalFieldList fieldList = new AdditionalFieldList();
        for(AdditionalJobField jobField : getAdditionalFields()){
            if(jobField.isVisibleToCustomer() && jobField.containsTransition(forEntry)){
                fieldList.add(jobField);
            }
        }
        return fieldList;
    }

    public JobFieldList getFieldsFor(StateTransition forEntry) {
        JobFieldList fieldList = new JobFieldList();
        for(JobField jobField : getDefaultJobFields()){
            // Default fields need both customer visibility and a matching transition id. For
            // example, a customer-visible field with no transitions is left out.
            if(jobField.isVisibleToCustomer() && jobField.hasTransitionFor(forEntry)){
                fieldList.add(jobField);
            }
        }
        return fieldList;
    }

    public JobFieldList getWorkerFieldsFor(StateTransition forEntry) {
        JobFieldList fieldList = new JobFieldList();
        for(JobField jobField : getDefaultJobFields()){
            if(jobField.isVisibleToWorker() && jobField.hasTransitionFor(forEntry)){
                fieldList.add(jobField);
            }
        }
        return fieldList;
    }

    public boolean hasGroupsFor(StateTransition forEntry){
        // Builds the full filtered list only to test whether it is empty, so it costs the same
        // scan as getGroupsFor.
        return getGroupsFor(forEntry).size() > 0;
    }

    public boolean hasNamedGroupsFor(StateTransition forRename) {
        // Same pattern as hasGroupsFor, using the second-stage filter.
        return getGroupsNamedFor(forRename).size() > 0;
    }

    public AdditionalFieldGroupList getAdditionalFieldGroups() {
        return this.additionalFieldGroups;
    }

    public AdditionalFieldList getAdditionalFields() {
        return additionalFields;
    }
}
