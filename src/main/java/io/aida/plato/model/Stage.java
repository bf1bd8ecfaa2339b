/*
 * A job stage parsed from JSON with an id, a name, a data type and its own list of additional job
 * fields. Stage questions go to that AdditionalFieldList, either by passing straight through or by
 * filtering its fields here by audience and transition.
 */
package io.aida.plato.model;

import org.json.JSONObject;

import io.aida.plato.util.json.JsonUtils;

public class Stage extends BaseModel {

    private final String id;
    private final String name;
    private final int dataType;
    private final AdditionalFieldList additionalJobFields;


    public Stage(JSONObject data) {
        super(data.toString());
        this.id = JsonUtils.getString(data, "id");
        this.name = JsonUtils.getString(data, "name");
        this.dataType = JsonUtils.getInt(data, "data_type", 0);
        // Each stage parses its own field list from "additional_job_fields".
        this.additionalJobFields = new AdditionalFieldList(JsonUtils.getArray(data, "additional_job_fields"));

    }

    public AdditionalFieldList getFirstStages(JobState forState){
         return additionalJobFields.getFirstStages(forState);
    }

    public AdditionalFieldList getSecondStages(JobState forState){
        return additionalJobFields.getSecondStages(forState);
    }

    public boolean isFirstStage(StateTransition transition){
        return additionalJobFields.isFirstStage(transition);
    }

    public boolean isSecondStage(StateTransition transition){
        return additionalJobFields.isSecondStage(transition);
    }

    public String getId() {
        return id;
    }

    public AdditionalFieldList getAdditionalJobFields() {
        return additionalJobFields;
    }

    public String getName() {
        return name;
    }



    /**
     * Keeps the fields that are visible to the customer and contain the given transition. Each
     * call builds a new list, which is empty when nothing matches.
     */
    public AdditionalFieldList getFirstStageFields(StateTransition afterTransition) {
        final AdditionalFieldList firstStageFields = new AdditionalFieldList();
        for(AdditionalJobField field : getAdditionalJobFields()){
            if(field.isVisibleToCustomer() && field.containsTransition(afterTransition)){
                firstStageFields.add(field);
            }
        }
        return firstStageFields;
    }

    /**
     * The same filter as getFirstStageFields but on worker visibility, so a field visible to both
     * audiences appears in both results.
     */
    public AdditionalFieldList getSecondStageFields(StateTransition afterTransition) {
        final AdditionalFieldList secondStageFields = new AdditionalFieldList();
        for(AdditionalJobField field : getAdditionalJobFields()){
            if(field.isVisibleToWorker() && field.containsTransition(afterTransition)){
                secondStageFields.add(field);
            }
        }
        return secondStageFields;
    }
}
