/*
 * Feeds the social list, inflating one card layout for every item and leaving binding to
 * FeedCardViewHolder. As a paged collection adapter it receives later pages from the endless
 * scroll listener through addNewItems, where the owning tab cuts each page down to its own mode
 * before the items are added. Theme styling and the site are derived once from the organisation
 * key at construction.
 */
package io.aida.plato.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.Site;
import io.aida.plato.model.SocialFeed;

import org.rics.india.R;

public class AdaptiveCardAdapter extends PagedCollectionAdapter<Identifiable, FeedCardViewHolder<Identifiable>> {

    private final LayoutInflater inflater;
    private final Site site;
    private final ThemeStyler styler;
    private Context context;
    private OrganisationKey organisationKey;


    public AdaptiveCardAdapter(Context context, OrganisationKey organisationKey, SocialFeed data, EndlessScrollListener endlessScrollListener, View rootView) {
        super(context, organisationKey, data, endlessScrollListener, rootView);
        this.organisationKey = organisationKey;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.styler = new ThemeStyler(context, organisationKey);
        this.site = organisationKey.createStore(context).getSite();
    }


    /** The social tab shown (set by its callbacks): each further page keeps that tab's part. */
    SocialFeedFragment tab;

    @Override
    public void addNewItems(io.aida.plato.components.feed.ItemCollection<Identifiable> page) {
        // With no tab set the page is added unchanged; otherwise ofMode trims the page in place,
        // so a page of three published and two pending items adds only the three on the approved
        // tab.
        super.addNewItems(tab == null ? page : tab.ofMode((SocialFeed) page));
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder holder, int position) {
        Identifiable item = getItems().get(position);
        // Views are reset before binding because holders are recycled and may still show the
        // previous item's state.
        holder.resetViews();
        holder.bindItem(position, item);
    }

    @Override
    public FeedCardViewHolder<Identifiable> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        FeedCardViewHolder<Identifiable> holder = new FeedCardViewHolder<>(inflater.inflate(R.layout.adaptive_card, viewGroup, false), organisationKey, context, styler, false, false, true, true, true, null);
        return holder;
    }


}
