/*
 * Reacts to an album load by choosing how the fragment's list is laid out. When the result holds
 * one identity with exactly one album, that album's numeric type picks the adapter. Type 0 gives a
 * two-column GalleryItemsAdapter grid, 1 a YouTubeThumbnailAdapter list, 2 a DocumentListAdapter
 * list, and 3 a GalleryAdapter list wired to the fragment's player. An identity with any other
 * album count gets a two-column grid of album covers. Each adapter is wrapped by the fragment's
 * createAdapter before being installed, and showContent runs in every case.
 */
package io.aida.plato.activities.galleries;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.aida.plato.api.ResultHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.model.Album;
import io.aida.plato.model.AlbumIdentity;
import io.aida.plato.model.AlbumIdentityList;

class AlbumsLoadListener extends ResultHandler<AlbumIdentityList> {

    final AlbumsFragment fragment;

    AlbumsLoadListener(AlbumsFragment fragment, BaseStarterFragment callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean error, AlbumIdentityList response) {

        // Stored first, whatever the load outcome, so that later reloads in AlbumsChangeListener
        // compare against this result.
        this.fragment.selectedAlbums = response;

        // When this is null, no adapter is installed and the list keeps what it had, but
        // showContent still runs.
        AlbumIdentity identity = this.fragment.selectedAlbums
                .getOnlyItem();

        if (identity != null) {
            // Example: one album of type 3 shows its items directly, while two albums fall through
            // to the AlbumsAdapter cover grid.
            if (identity.getAlbums().size() == 1) {
                Album album = identity.getAlbums().get(0);

                // A type outside 0 to 3 installs no adapter.
                if (album.getType() == 0) {
                    GridLayoutManager layoutManager =
                            new GridLayoutManager(this.fragment.getActivity(), 2);

                    GalleryItemsAdapter adapter =
                            new GalleryItemsAdapter(this.fragment.getActivity(),
                                    album, this.fragment.level, this.fragment.featureId);

                    this.fragment.albumsList.setLayoutManager(layoutManager);
                    // Tells the recycler that changes to its items won't change the list's own
                    // size, so it can skip full layout passes.
                    this.fragment.albumsList.setHasFixedSize(true);
                    this.fragment.albumsList.setAdapter(
                            this.fragment.createAdapter(adapter));
                } else if (album.getType() == 1) {
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(this.fragment.getActivity());

                    YouTubeThumbnailAdapter adapter =
                            new YouTubeThumbnailAdapter(this.fragment.getActivity(),
                                    album, this.fragment.level, this.fragment.featureId);



                    this.fragment.albumsList.setLayoutManager(layoutManager);
                    this.fragment.albumsList.setHasFixedSize(true);
                    this.fragment.albumsList.setAdapter(
                            this.fragment.createAdapter(adapter));

                }  else if (album.getType() == 2) {
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(this.fragment.getActivity());

                    DocumentListAdapter adapter =
                            new DocumentListAdapter(this.fragment.getActivity(), album.getItems(),
                                    this.fragment.level, this.fragment.featureId);

                    this.fragment.albumsList.setLayoutManager(layoutManager);
                    this.fragment.albumsList.setHasFixedSize(true);
                    this.fragment.albumsList.setAdapter(
                            this.fragment.createAdapter(adapter));

                }  else if (album.getType() == 3) {
                    LinearLayoutManager layoutManager =
                            new LinearLayoutManager(this.fragment.getActivity());
                    GalleryAdapter adapter =
                            new GalleryAdapter(this.fragment.getActivity(),
                                    this.fragment.level, this.fragment.featureId, album,
                                    this.fragment.player);
                    this.fragment.albumsList.setLayoutManager(layoutManager);
                    this.fragment.albumsList.setHasFixedSize(true);
                    this.fragment.albumsList.setAdapter(
                            this.fragment.createAdapter(adapter));

                }
            } else {
                GridLayoutManager layoutManager =
                        new GridLayoutManager(this.fragment.getActivity(), 2);

                // Kept on the fragment, unlike the single-album adapters, which only the list
                // holds.
                this.fragment.albumsAdapter =
                        new AlbumsAdapter(this.fragment.getActivity(), identity.getAlbums(),
                                this.fragment.level, this.fragment.featureId);

                this.fragment.albumsList.setLayoutManager(layoutManager);
                this.fragment.albumsList.setHasFixedSize(true);

                this.fragment.albumsList.setAdapter(this.fragment.createAdapter(this.fragment.albumsAdapter));
            }
        }

        this.fragment.showContent();
    }


}
