/*
 * Stores the id of the option picked from a filtered list of valid options as the value of the
 * loader's field.
 */
package io.aida.plato.fields;

import io.aida.plato.components.dialogpinners.SingleSpinner;
import io.aida.plato.model.SelectOption;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class ValidOptionSelectListener implements SingleSpinner.OnItemSelectedListener {
    final SpinnerOptionsLoader loader;

    final List validOptions;

    @Override
    public final void onItemSelected(int selected) {
        // selected is a position in validOptions, not in the field's full option list. Elements
        // must be SelectOption.
        SelectOption tag2 = (SelectOption) this.validOptions.get(selected);
        Intrinsics.checkExpressionValueIsNotNull(tag2, "validOptions[selected]");
        String selectedOption = tag2.getId();
        // getField() is called at each selection, so the value goes to whatever field the loader
        // holds at that moment.
        loader.getField().setValue(selectedOption);
    }

    ValidOptionSelectListener(SpinnerOptionsLoader loader, List validOptions)
    {
        this.loader = loader;
        this.validOptions = validOptions;
    }
}
