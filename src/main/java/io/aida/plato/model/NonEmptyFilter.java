package io.aida.plato.model;

import io.aida.plato.util.filter.Filter;

/**
 * Accepts channels that are not a special kind and have at least one default user field;
 * MembershipFilter covers the special kinds.
 */
class NonEmptyFilter extends Filter<Channel> {

    final Site site;

    NonEmptyFilter(Site site) {
        this.site = site;
    }

    @Override
    public boolean accept(Channel item) {
        if (item.isSpecialKind()) return false;
        boolean anyVisibleFields = item.getDefaultUserFields().size() > 0;
        return anyVisibleFields;
    }
}
