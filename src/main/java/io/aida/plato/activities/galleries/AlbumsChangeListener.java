/*
 * Handles a background album reload. When the load succeeds, the fragment is ready and the result
 * differs from the albums last stored, it asks the fragment to load and rebuild its list.
 */
package io.aida.plato.activities.galleries;

import io.aida.plato.api.Callback;
import io.aida.plato.model.AlbumIdentityList;

class AlbumsChangeListener extends Callback<AlbumIdentityList> {

    final AlbumsFragment fragment;

    AlbumsChangeListener(AlbumsFragment fragment)  {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, AlbumIdentityList response) {

        if (success && fragment.isReady()) {
            if (!fragment.selectedAlbums.equals(response)) {
                this.fragment.loadAlbums();
            }
        }
    }


}
