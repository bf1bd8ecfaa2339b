/*
 * Turns a content item into a player audio entry holding its title, its audio url as a URL source
 * and its id. CurrentAudioMatcher later compares that id to find the playing item.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.components.jcplayer.AudioType;
import io.aida.plato.components.jcplayer.JcAudio;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.mapping.Mapper;

class PlaylistMapper extends Mapper<ContentItem, JcAudio> {

    final PlayButtonClickListener listener;

    PlaylistMapper(PlayButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public JcAudio map(ContentItem contentItem){
        JcAudio jcAudio = new JcAudio(
                contentItem.getTitle(),
                contentItem.getAudioUrl(),
                AudioType.URL,
                contentItem.getId()
        );
        return jcAudio;
    }

}
