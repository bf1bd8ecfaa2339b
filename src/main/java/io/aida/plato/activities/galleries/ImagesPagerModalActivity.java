/*
 * Hosts an image pager for one gallery item in a modal screen. onCreate reads the feature id,
 * album id, album title and gallery item JSON from the intent and places an ImagesPagerFragment
 * built from them; the album title becomes the screen title. When the fragment implements
 * DataCallback, it also drives the action button: its count feeds getActionIconRes, and a tap
 * hands it an ImagesPagerListener. Otherwise the action just enables closing.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.model.ContentItem;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

public class ImagesPagerModalActivity extends ModalActivity {

    private String featureId;
    private String albumId;
    private String albumTitle;
    private ContentItem galleryItem;
    private BaseStarterFragment fragment;

    /**
     * Reads featureId, albumId and galleryItem, so it must run after onCreate sets them. The
     * gallery item travels as its string form and must parse back as JSON.
     */
    private BaseStarterFragment createPagerFragment() {
        ImagesPagerFragment fragment = new ImagesPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("feature_id", featureId);
        arguments.putString("album_id", albumId);
        arguments.putString("gallery_item", galleryItem.toString());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getActionIconRes() {
        // Returns the fragment's count as the value, or -1 when the fragment is not a
        // DataCallback.
        if (fragment instanceof DataCallback) {
            return ((DataCallback) fragment).getCount();
        }
        return -1;
    }

    @Override
    protected String getScreenTitle() {
        return albumTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        featureId = b.getString("feature_id");
        albumId = b.getString("album_id");
        albumTitle = b.getString("album_title");
        galleryItem = new ContentItem(JsonUtils.parseObject(b.getString("gallery_item")));
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        fragment = createPagerFragment();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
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

    /**
     * Refreshes the fragment on demand. fragment is null until onCreate, so calls must come after
     * it.
     */
    void reload() {
        fragment.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refresh();
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof DataCallback) {
            ((DataCallback) fragment).onData(new ImagesPagerListener(this));
        } else {
            enableCloseAction();
        }
    }

    @Override
    protected void closeScreen() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);

    }
}
