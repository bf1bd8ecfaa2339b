/*
 * Filter that accepts a content item when its id equals the id of the audio that the player status
 * reports. PlayerEventListener uses it to find the gallery item that is playing.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.components.jcplayer.PlayerStatus;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.filter.Filter;

class CurrentAudioMatcher extends Filter<ContentItem> {

    final PlayerEventListener listener;
    final PlayerStatus status;

    CurrentAudioMatcher(PlayerEventListener listener, PlayerStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public boolean accept(ContentItem items) {
        return items.getId().equals(this.status.getAudio().getId());
    }

}
