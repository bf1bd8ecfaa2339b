/*
 * Supplies one ImageItemFragment per album item to a view pager, passing the item's image url and
 * title as its url and caption. The state adapter keeps only nearby pages alive, so getItem builds
 * a fresh fragment each time a page is needed.
 */
package io.aida.plato.activities.galleries;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import io.aida.plato.model.Album;

public class ImagesPagerAdapter extends FragmentStatePagerAdapter {

    private final Album album;

    public ImagesPagerAdapter(FragmentManager fm, Album album) {
        super(fm);
        this.album = album;
    }

    @Override
    public int getCount() {
        return album.getItems().size();
    }

    @Override
    public Fragment getItem(int position) {

        final Bundle bundle = new Bundle();
        bundle.putSerializable("url", album.getItems().get(position).getImageUrl());
        bundle.putSerializable("caption", album.getItems().get(position).getTitle());

        ImageItemFragment itemFragment = new ImageItemFragment();
        itemFragment.setArguments(bundle);
        return itemFragment;

    }
}
