/*
 * Turns each additional job field into a form item for the workforce job form, prefilled with the
 * job's stored value for that field. User-select fields become select items whose options are
 * narrowed by values stored on the current user's matching field. Other fields keep their own type
 * and options. The fragment must already hold a current user and a loaded job, since both are read
 * with !!.
 */
package io.aida.plato.activities.workforce

import io.aida.plato.model.AdditionalJobField
import io.aida.plato.model.SelectOptionList
import io.aida.plato.fields.FieldList
import io.aida.plato.fields.FormItem
import io.aida.plato.util.mapping.Mapper
import io.aida.plato.util.collections.CollectionUtils
import org.json.JSONObject

class JobInputConverter(private val source: WorkforceJobFragment) : Mapper<AdditionalJobField, FormItem>() {
    override fun map(input: AdditionalJobField): FormItem {

        if (input.isUserSelect) {
            val user = source.me.currentUser!!
            val additionalField = input.additionalUserField
            // Splitting on commas leaves a trailing empty part, which dropLastWhile removes. For
            // example, "a,b," gives [a, b].
            val values = user.getAdditionalField(additionalField.id).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val filter = JobIdFilter(values)
            // A user-select field shows as a single select of those options.
            return FormItem(
                input.fieldKey,
                input.name,
                FormItem.Companion.selectType,
                input.isMandatory,
                0,
                SelectOptionList(CollectionUtils.filter(additionalField.options, filter)),
                input.configMax,
                input.configMin,
                source.job!!.job.getAdditionalField(input.id),
                FieldList(),
                input.dependencyKey,
                input.dependencyValues,
                JSONObject()
            )
        } else {
            // Non-user fields keep their declared data type and option list. Both branches pass
            // zero as the fifth argument, plus an empty FieldList and JSONObject.
            return FormItem(
                input.fieldKey,
                input.name,
                input.dataType,
                input.isMandatory,
                0,
                input.additionalJobFieldOptions,
                input.configMax,
                input.configMin,
                source.job!!.job.getAdditionalField(input.id),
                FieldList(),
                input.dependencyKey,
                input.dependencyValues,
                JSONObject()
            )
        }
    }
}
