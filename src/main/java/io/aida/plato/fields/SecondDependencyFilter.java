package io.aida.plato.fields;

import io.aida.plato.util.filter.Filter;

class SecondDependencyFilter extends Filter<FormItem> {
    @Override
    public boolean accept(FormItem input) {
        // Visibility is judged against the items in second.
        return input.isVisible(this.second);
    }
    final FieldList first;

    final FieldList second;
    SecondDependencyFilter(FieldList first, FieldList second) {
        this.first = first;
        this.second = second;
    }
}
