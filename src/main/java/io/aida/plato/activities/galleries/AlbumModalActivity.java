/*
 * Hosts one album in a modal screen. onCreate parses the album JSON and feature id from the
 * intent, then hands both, with the level, to an AlbumModalFragment placed in the fragment
 * container. The album supplies the screen title, the fragment is refreshed on each resume, and
 * closing finishes with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.Album;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class AlbumModalActivity extends ModalActivity {

    private String featureId;
    private Album album;

    private BaseStarterFragment fragment;

    /**
     * Passes the album on as its string form, which the fragment parses again as JSON, so
     * Album.toString() must yield parseable JSON. Reads album and featureId, so it must run after
     * onCreate sets them.
     */
    private BaseStarterFragment createAlbumFragment() {
        AlbumModalFragment fragment = new AlbumModalFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("album", album.toString());
        arguments.putString("feature_id", featureId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getScreenTitle() {
        return album.getTitle();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        album = new Album(JsonUtils.parseObject(b.getString("album")));
        featureId = b.getString("feature_id");
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        fragment = createAlbumFragment();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();

        hideActionButton();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadContent() {

    }

    @Override
    public void onRefreshContent() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.feature_modal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which Android runs before the first onResume.
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);

    }
}
