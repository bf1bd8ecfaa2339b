package io.aida.plato.activities.workforce;

import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.model.AdditionalJobField;
import io.aida.plato.model.Stage;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.mapping.Mapper;

import java.util.ArrayList;

import org.json.JSONObject;

// maps a Stage to a display FormItem
public final class WorkforceJobMapper extends Mapper<Stage, FormItem> {

    final WorkforceJobFragment fragment;
    /**
     * A one-element array so the counter is shared with the caller and keeps its value across map
     * calls.
     */
    final int[] idCounter;

    WorkforceJobMapper(WorkforceJobFragment fragment, int[] idCounter) {
        this.fragment = fragment;
        this.idCounter = idCounter;
    }

    /**
     * Builds one step item with its fields as sub-items. Every item made in one call takes the
     * current counter value, and the counter goes up only after the step item is built. Example:
     * with the counter at 3, the step and all its fields get 3, and the next step starts at 4.
     */
    @Override
    public FormItem map(Stage input) {

        FormItem formItem = null;

        // first, add all additional fields for this step to the bag
        FieldList subItemList = new FieldList();

        // Which field list is used depends only on whether the user is a customer; both lists are
        // read for the fragment's current job transition.
        ArrayList<AdditionalJobField> additionalFields;

        // depending on the type of user using the screen, we display stuff
        // accordingly
        if (!fragment.isCustomer) {
            // check if worker
            additionalFields = input.getSecondStageFields(fragment
                    .jobTransition);
        } else {
            // else customer
            additionalFields = input.getFirstStageFields(fragment
                    .jobTransition);
        }

        for (AdditionalJobField additionalJobField : additionalFields) {

            // get the options of this additional field
            SelectOptionList tagList = additionalJobField.getOptions();

            // Each field is prefilled from the job's stored value for that field id, with no
            // nested sub-items.
            subItemList.add(new FormItem(additionalJobField
                    .getFieldKey(), additionalJobField
                    .getName(), additionalJobField.getDataType(),
                    additionalJobField.isMandatory(), idCounter[0],
                    tagList, additionalJobField.getConfigMax(), additionalJobField.getConfigMin(),
                   fragment.job.getJob().getAdditionalField(additionalJobField.getId()), new FieldList(), additionalJobField.getDependencyKey(), 
                    additionalJobField.getDependencyValues(), new JSONObject()));
        }


        // the form item holding the step's fields
        formItem = new FormItem(input.getId(),
                input.getName(),
                -1, false, idCounter[0], new SelectOptionList(),
                Integer.MIN_VALUE, Integer.MAX_VALUE, "", subItemList);

        // increment this id
        idCounter[0]++;

        return formItem;
    }
}
