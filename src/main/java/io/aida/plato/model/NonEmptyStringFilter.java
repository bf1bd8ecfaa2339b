/*
 * Filter that accepts only strings that are not blank, keeping a reference to the PagedSurvey it
 * was created for.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.filter.Filter;

class NonEmptyStringFilter extends Filter<String> {

    final PagedSurvey owner;

    NonEmptyStringFilter(PagedSurvey survey2) {
        super();
        owner = survey2;
    }

    @Override
    public boolean accept(String s) {
        return StringUtils.isNotBlank(s);
    }
}
