/*
 * Filter that keeps only the additional fields reporting isPublished, holding a reference to the
 * FieldList that created it.
 */
package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

class PublishedFilter extends Filter<AdditionalField> {

    final FieldList owner;

    PublishedFilter(FieldList fieldList) {
        super();
        owner = fieldList;
    }

    @Override
    public boolean accept(AdditionalField additionalField) {
        return additionalField.isPublished();
    }
}
