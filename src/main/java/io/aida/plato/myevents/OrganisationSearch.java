/*
 * Drives the search mode of the my-events fragment by reacting to search bar events. Opening
 * search hides the cover image, main list and heading and shows an empty search list. Closing
 * reverses those visibilities, broadcasts an empty text value and reloads all sub-organisations
 * into the grids through OrganisationListCallback. Each query is broadcast on the default EventBus
 * and sent upper-cased to the organisations service, and SearchOrganisationCallback puts its
 * single-site result into the search list. Attaching the bar launches the QR-code scanner for the
 * fragment's level.
 */
package io.aida.plato.myevents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.activities.agenda.TextValue;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.search.ScanQrCodeModalActivity;
import io.aida.plato.components.search.SearchBar;
import io.aida.plato.components.search.SearchListener;
import io.aida.plato.model.SiteList;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

import kotlin.jvm.internal.Intrinsics;

import app.ids2.ViewIds;

import org.rics.india.R;

public final class OrganisationSearch extends SearchListener {
    final MyEventsFragment fragment;

    OrganisationSearch(MyEventsFragment myEventsFragment) {
        this.fragment = myEventsFragment;
    }

    @Override
    protected void onSearchOpened() {
        // Every findCachedView result is checked as non-null, so each of these view ids must
        // resolve in the fragment's layout, or the check throws.
        CoverImageView coverImageView = (CoverImageView) this.fragment.findCachedView(ViewIds.cover_image);
        Intrinsics.checkExpressionValueIsNotNull(coverImageView, "cover_image");
        coverImageView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.GONE);
        TextView textView = (TextView) this.fragment.findCachedView(ViewIds.my_events);
        Intrinsics.checkExpressionValueIsNotNull(textView, "my_events");
        textView.setVisibility(View.GONE);
        RecyclerView searchList = (RecyclerView) this.fragment.findCachedView(ViewIds.search_list);
        Intrinsics.checkExpressionValueIsNotNull(searchList, "search_list");
        searchList.setVisibility(View.VISIBLE);
        // Starting from an empty SiteList clears any results left over from an earlier search.
        this.fragment.setupSearchList(new SiteList());
    }

    @Override
    protected void onSearchClosed() {
        // An empty TextValue tells EventBus subscribers that the query is cleared, the same event
        // type each query posts.
        de.greenrobot.event.EventBus.getDefault().post(new TextValue(""));
        CoverImageView coverImageView = (CoverImageView) this.fragment.findCachedView(ViewIds.cover_image);
        Intrinsics.checkExpressionValueIsNotNull(coverImageView, "cover_image");
        coverImageView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.fragment.findCachedView(ViewIds.my_events);
        Intrinsics.checkExpressionValueIsNotNull(textView, "my_events");
        textView.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setVisibility(View.VISIBLE);
        RecyclerView searchList = (RecyclerView) this.fragment.findCachedView(ViewIds.search_list);
        Intrinsics.checkExpressionValueIsNotNull(searchList, "search_list");
        searchList.setVisibility(View.GONE);
        // Reloading from the sub-organisations store refills the main list that was hidden while
        // searching.
        this.fragment.getSubOrganisationsService().loadAll(new OrganisationListCallback(this, this.fragment));
    }

    @Override
    protected Bitmap loadSearchIcon(Context context, ThemeStyler themeStyler) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(themeStyler, "themer");
        // The QR drawable is tinted with the theme's text-on-card colour, so the search bar icon
        // follows the theme.
        return ImageUtils.tintedBitmap(context, R.drawable.qr, themeStyler.textOnCardColor());
    }

    @Override
    protected void onSearchBarAttached(SearchBar searchBar) {
        Intrinsics.checkParameterIsNotNull(searchBar, "searchableComponent");
        // The scanner activity is started within this attach callback and receives the fragment's
        // level under the key "level".
        Intent intent = new Intent(this.fragment.getActivity(), ScanQrCodeModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", this.fragment.level);
        intentBuilder.apply();
        // Result is delivered back to the fragment with request code 1010
        this.fragment.startActivityForResult(intent, 1010);
    }

    @Override
    protected void onSearchQuery(String str) {
        Intrinsics.checkParameterIsNotNull(str, "s");
        // Subscribers receive the query as typed, not the upper-cased form.
        de.greenrobot.event.EventBus.getDefault().post(new TextValue(str));
        OrganisationRepository subOrganisationsService = this.fragment.getOrganisationsService();
        // toUpperCase() uses the default locale; for example, a query "abc12" is sent as "ABC12".
        String upperCase = str.toUpperCase();
        Intrinsics.checkExpressionValueIsNotNull((Object) upperCase, "(this as java.lang.String).toUpperCase()");
        // The search goes to getOrganisationsService(), not to the sub-organisations store used in
        // onSearchClosed.
        subOrganisationsService.fetchSubOrganisations(upperCase, new SearchOrganisationCallback(this));
    }
}
