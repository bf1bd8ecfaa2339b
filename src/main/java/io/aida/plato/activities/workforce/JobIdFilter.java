/*
 * Filter over select options that accepts an option only when its id equals one of the ids given
 * at construction.
 */
package io.aida.plato.activities.workforce;

import io.aida.plato.model.SelectOption;
import io.aida.plato.util.filter.Filter;

import kotlin.jvm.internal.Intrinsics;

public final class JobIdFilter extends Filter<SelectOption> {
    final String[] ids;

    JobIdFilter(String[] ids) {
        this.ids = ids;
    }

    @Override
    public boolean accept(SelectOption input) {
        // Linear scan that stops at the first match. Intrinsics.areEqual treats two nulls as
        // equal, and an empty array accepts nothing. For example, ids {"a","b"} accept an option
        // with id "b" after two comparisons.
        String[] strArr = this.ids;
        boolean found = false;
        int i = 0;
        int length = strArr.length;
        while (true) {
            if (i >= length) {
                break;
            } else if (Intrinsics.areEqual((Object) input.getId(), (Object) strArr[i])) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        return found;
    }
}
