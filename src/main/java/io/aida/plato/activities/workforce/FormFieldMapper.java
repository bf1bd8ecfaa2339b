/*
 * Turns a JobField into a FormItem for the job form, prefilled with the value the fragment's
 * current job holds for that field. Job-type fields offer the data source's categories as choices,
 * each turned into an id/name option by ChoiceMapper; every other field gets an empty option list.
 * Both branches use id 0 and pass Integer.MIN_VALUE and Integer.MAX_VALUE as the two numeric
 * bounds.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.fields.FormItem;
import io.aida.plato.model.JobField;
import io.aida.plato.model.SelectOption;
import io.aida.plato.model.SelectOptionList;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.util.mapping.Mapper;

import java.util.List;

// maps a JobField to a FormItem
public final class FormFieldMapper extends Mapper<JobField, FormItem> {

    final WorkforceJobFragment fragment;

    FormFieldMapper(WorkforceJobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public FormItem map(JobField input) {

        // different setup for job type
        if (input.isJobType()) {
            // convert categories to tags
            List<SelectOption> tags = CollectionUtils.map(fragment.dataSource.getCategories(),
                    new ChoiceMapper());

            // Categories are read from the data source on every call, and fragment.job must
            // already be set, since both branches read its stored value.
            return new FormItem(input.getApiName(), input.getName(),
                    input.getFieldType(), input.isMandatory(), 0, new SelectOptionList(tags), Integer
                    .MIN_VALUE, Integer
                    .MAX_VALUE, fragment.job.getJob().getFieldValue(input));

        } else {
            return new FormItem(input.getApiName(), input.getName(),
                    input.getFieldType(), input.isMandatory(), 0, new SelectOptionList(), Integer
                    .MIN_VALUE, Integer
                    .MAX_VALUE, fragment.job.getJob().getFieldValue(input));
        }
    }
}
