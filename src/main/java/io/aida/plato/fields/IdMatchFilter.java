package io.aida.plato.fields;

import io.aida.plato.model.SelectOption;
import io.aida.plato.util.filter.Filter;
import kotlin.jvm.internal.Intrinsics;

// Filter for a field's options: only the options whose id is in the ids array pass.
public final class IdMatchFilter extends Filter<SelectOption> {
    @Override
    public boolean accept(SelectOption input) {
        Intrinsics.checkParameterIsNotNull(input, "input");
        String[] allowedIds = this.ids;
        int count = allowedIds.length;

        // The match is exact and case-sensitive. An empty ids array rejects every option.
        for(int index = 0; index < count; ++index) {
            String id = allowedIds[index];
            if (Intrinsics.areEqual(input.getId(), id)) {
                return true;
            }
        }
        return false;
    }

    final String[] ids;

    IdMatchFilter(String[] ids) {
        this.ids = ids;
    }
}
