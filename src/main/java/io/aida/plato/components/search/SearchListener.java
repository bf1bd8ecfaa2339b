package io.aida.plato.components.search;

import android.content.Context;
import android.graphics.Bitmap;

import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

/**
 * Listen for search-related events
 */
public abstract class SearchListener {

    protected abstract void onSearchOpened();

    protected abstract void onSearchQuery(String query);

    protected abstract void onSearchClosed();

    protected void onSearchBarAttached(SearchBar searchBar) {
        // Not all listeners need to implement this method and are therefore given a default no-op implementation
    };

    /**
     * The default is the search drawable tinted with the theme's primary icon color. SearchBar
     * calls this once, in bind.
     */
    protected Bitmap loadSearchIcon(Context context, ThemeStyler theme){
        return ImageUtils.tintedBitmap(context, R.drawable.search_black, theme.textOnCardColor());
    }
}
