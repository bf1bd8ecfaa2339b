/*
 * Joins strings into comma-separated text: when the accumulation is empty the item is returned,
 * otherwise ", item" is appended. Example: reducing "a", "b", "c" from an empty start gives "a, b,
 * c".
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.functional.Reducer;

class ConcatReducer extends Reducer<String, String> {
    final Exhibitor outer;

    ConcatReducer(Exhibitor outer) {
        this.outer = outer;
    }

    @Override
    public String apply(String item, String accumulation) {
        if (StringUtils.isEmpty(accumulation)) {
            return item;
        } else {
            return accumulation + ", " + item;
        }
    }
}
