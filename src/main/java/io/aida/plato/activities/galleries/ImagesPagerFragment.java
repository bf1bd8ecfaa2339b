/*
 * Full-screen pager over the images of one album, opened at a chosen item, with a share action.
 * onCreate reads the feature id, album id and starting item from the arguments and builds the
 * repository. setupPager then takes the album from the repository's cache rather than loading it,
 * and sets no adapter when the cache holds no single identity or lacks the album. onData shares
 * the current page by loading its image with Picasso into a ShareImageTarget, which saves the
 * bitmap through saveBitmap and opens a share chooser.
 */
package io.aida.plato.activities.galleries;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import io.aida.plato.api.Callback;
import io.aida.plato.api.GalleriesRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.DataCallback;
import io.aida.plato.model.Album;
import io.aida.plato.model.AlbumIdentity;
import io.aida.plato.model.ContentItem;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.rics.india.R;

public class ImagesPagerFragment extends BaseStarterFragment implements DataCallback {

    private ViewPager pager;
    private String albumId;
    private ContentItem galleryItem;
    private Album album;
    private GalleriesRepository loader;
    private String featureId;
    // Held here so the image loader, which keeps targets only weakly, cannot lose it mid-load.
    private ShareImageTarget shareTarget;

    @Override
    public void onLoadContent() {
        this.pager = getView().findViewById(R.id.list);
    }

    @Override
    protected void setupViews() {
        setupPager();
        showContent();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        this.featureId = bundle.getString("feature_id");
        this.albumId = bundle.getString("album_id");
        // The item arrives as JSON text and is rebuilt here so setupPager can find its index in
        // the album.
        this.galleryItem = new ContentItem(JsonUtils.parseObject(bundle.getString("gallery_item")));

        this.loader = new GalleriesRepository(
                this.getActivity(), this.featureId, this.level
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.images_pager;
    }

    @Override
    public void onLoadStart() { }

    @Override
    public void onRefreshContent() { }

    protected void setupPager() {
        AlbumIdentity identity = this.loader.getCached().getOnlyItem();
        if (identity != null) {
            // album stays null when no match is found; onData checks for that and reports failure.
            this.album = identity.findAlbumById(this.albumId);
            if (this.album != null) {
                ImagesPagerAdapter imageAdapter = new ImagesPagerAdapter(getFragmentManager(), album);
                pager.setAdapter(imageAdapter);
                // Opens on the tapped item, which depends on the rebuilt item matching one of the
                // cached album's items.
                pager.setCurrentItem(this.album.indexOf(galleryItem));
            }
        }
    }

    @Override
    public int getCount() {
        return R.drawable.share;
    }

    /**
     * Shares the page currently visible. Without an album from setupPager, it reports failure.
     */
    @Override
    public void onData(Callback<Object> actionComplete) {
        if (this.album == null) {
            actionComplete.onResult(false, null);
            return;
        }
        // The pager's current item is the same index into album.getItems() that ImagesPagerAdapter
        // used to build the page.
        int currentPosition = this.pager.getCurrentItem();
        shareImage(this.album.getItems().get(currentPosition).getImageUrl());
        // Success is reported as soon as the image load starts; the share itself happens later, in
        // ShareImageTarget.
        actionComplete.onResult(true, null);
    }

    private void shareImage(String imageView) {
        this.shareTarget = new ShareImageTarget(this);
        Picasso.get().
                load(imageView).
                into(this.shareTarget);

    }

    Uri saveBitmap(Bitmap bmp) {

        Uri uri = null;
        try {
            File file = new File(
                    FileUtils.getImageDirectory(getActivity(), level),
                    "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // On an IOException the stack trace is printed and null is returned, so the share
            // intent carries no stream.
            uri = FileUtils.getContentUri(getActivity(), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

}
