/*
 * Scans allowedValues in order, comparing each with the option's id: with allowed values "a" and
 * "b", id "b" is kept, "c" is dropped, and a null id is dropped.
 */
package io.aida.plato.fields;

import io.aida.plato.model.SelectOption;
import io.aida.plato.util.filter.Filter;

/**
 * Keeps an option whose id is one of the allowed values.
 */
final class ValidOptionFilter extends Filter<SelectOption> {

    final String[] allowedValues;

    ValidOptionFilter(String[] allowedValues) {
        this.allowedValues = allowedValues;
    }

    @Override
    public boolean accept(SelectOption option) {
        for (String value : allowedValues) {
            if (value.equals(option.getId())) {
                return true;
            }
        }
        return false;
    }
}
