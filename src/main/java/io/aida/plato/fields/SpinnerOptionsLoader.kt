/*
 * Fills a single-select spinner with the options from source that the current user's additional
 * field allows. It then preselects the option whose id equals valueId.
 */
package io.aida.plato.fields

import android.widget.ArrayAdapter
import io.aida.plato.api.UserService
import io.aida.plato.model.SelectOptionList
import io.aida.plato.util.StringUtils
import io.aida.plato.util.Task
import io.aida.plato.util.collections.CollectionUtils
import java.util.regex.Pattern

internal class SpinnerOptionsLoader(val parent: FormItemAdapter.SingleSelectDialogViewHolder, val field: FormItem, val source: SelectOptionList, val valueId: String?) : Task {


    override fun execute() {

        val options = ArrayAdapter<String>(parent.formAdapter.context, android.R.layout.simple_spinner_item)
        val userService = UserService(parent.formAdapter.context, parent.formAdapter.level)
        // This throws if currentUser is null.
        val attendee = userService.currentUser!!
        // Pattern.quote makes the comma literal, and trailing empty parts are dropped, so "a,b,,"
        // gives [a, b].
        val allowedValues = attendee.getAdditionalField(field.name).split(Pattern.quote(",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val validOptions = CollectionUtils.filter(source, ValidOptionFilter(allowedValues))
        for (option in validOptions) {
            options.add(option.name)
        }
        // Labels were added in validOptions order, so a spinner index is also an index into
        // validOptions.
        parent.spinner.setItems(options, ValidOptionSelectListener(this, validOptions))
        if (StringUtils.isNotBlank(valueId)) {

            for ((counter, item) in validOptions.withIndex()) {
                if (valueId == item.id) {
                    parent.spinner.setSelected(counter)
                    break
                }
            }

        }

    }


}
