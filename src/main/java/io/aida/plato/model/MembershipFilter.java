/*
 * Accepts a channel only if it is a special kind and the attendee has a non-empty value for at
 * least one of its default user fields. A channel with no fields is rejected.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.filter.Filter;

class MembershipFilter extends Filter<Channel> {

    final Site site;
    final Attendee standings;

    MembershipFilter(Site site, Attendee standings) {
        this.site = site;
        this.standings = standings;
    }

    @Override
    public boolean accept(Channel item) {
        if (!item.isSpecialKind()) return false;
        for (AdditionalField field: item.getDefaultUserFields()) {
            String value = standings.getAdditionalField(field.getId());
            // The first filled field settles the answer, and the remaining fields are not checked.
            if (StringUtils.isNotEmpty(value)) return true;
        }
        return false;
    }
}
