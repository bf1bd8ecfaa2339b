/*
 * Filter that keeps only items whose author name is not empty; it picks which feed items may
 * appear in the card rows.
 */
package io.aida.plato.home;

import io.aida.plato.model.Identifiable;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.filter.Filter;

class HasContentFilter extends Filter<Identifiable> {

    final CardListCallback outer;

    HasContentFilter(CardListCallback outer) {
        this.outer = outer;
    }

    @Override
    public boolean accept(Identifiable item) {
        return StringUtils.isNotEmpty(item.getAuthorName());
    }
}
