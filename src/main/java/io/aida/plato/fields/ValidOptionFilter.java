package io.aida.plato.fields;

import io.aida.plato.model.Tag2;
import io.aida.plato.util.filter.Filter;

/**
 * Keeps an option whose id is one of the allowed values.
 */
final class ValidOptionFilter extends Filter<Tag2> {

    final String[] allowedValues;

    ValidOptionFilter(String[] allowedValues) {
        this.allowedValues = allowedValues;
    }

    @Override
    public boolean accept(Tag2 option) {
        for (String value : allowedValues) {
            if (value.equals(option.getId())) {
                return true;
            }
        }
        return false;
    }
}
