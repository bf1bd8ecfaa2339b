/*
 * Decides which of a channel's additional fields to show for a given attendee.
 */
package io.aida.plato.model;

import io.aida.plato.util.StringUtils;
import io.aida.plato.util.filter.Filter;

class ChannelItemFilter extends Filter<AdditionalField> {
    final Channel channel;
    final Attendee user;

    ChannelItemFilter(Channel channel, Attendee user) {
        this.channel = channel;
        this.user = user;
    }

    @Override
    public boolean accept(AdditionalField item) {
        // A field passes if its position is negative, or if the attendee has a non-empty value
        // stored under the field's id.
        return item.getPosition() < 0 || StringUtils.isNotEmpty(user.getAdditionalField(item.getId()));
    }

}
