/*
 * Binds a NotificationItemList to feed-style cards for the admin Drafts and Sent lists. Draft
 * cards get a publish listener. Publishing runs NotificationItemCallback, then
 * SendNotificationCallback, which calls applyCallback so that the owning fragment reloads. The
 * callbacks read context, repository, listSetup and applyCallback directly, which is why these
 * fields are visible within the package.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.NotificationRepository;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.NotificationItemList;
import io.aida.plato.model.Site;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

public class NotificationListAdapter extends RecyclerView.Adapter<FeedCardViewHolder<NotificationItem>> {

    final Context context;
    /**
     * Receives the fragment's is_published value, so true means the Sent list and false the Drafts
     * list.
     */
    private final boolean clickable;
    /**
     * The list is held by reference. The fragment replaces it by building a new adapter rather
     * than changing this one.
     */
    private final NotificationItemList items;
    private final Site config;
    private final LayoutInflater inflater;
    private final ThemeStyler cardRenderer;
    private OrganisationKey session;
    /**
     * Used by NotificationItemCallback to publish a draft by its id.
     */
    final NotificationRepository repository;
    /**
     * Called after a successful publish. In this package it reruns the fragment's onShow to reload
     * the list.
     */
    final ApplyCallback applyCallback;
    /**
     * Resolves the success and failure messages shown after a publish.
     */
    protected StringResolver listSetup;

    public NotificationListAdapter(Context context, NotificationItemList items, boolean clickable, OrganisationKey session, ApplyCallback applyCallback) {
        this.context = context;
        this.items = items;
        this.clickable = clickable;
        this.session = session;
        this.config = session.createStore(context).loadConfig();
        this.applyCallback = applyCallback;
        inflater = LayoutInflater.from(context);
        cardRenderer = new ThemeStyler(context, session);
        repository = new NotificationRepository(context, session);
        listSetup = new StringResolver(context, session);
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder<NotificationItem> holder, int position) {
        NotificationItem item = items.get(position);
        // Holders are recycled, so each one is reset before binding and nothing from its previous
        // item carries over.
        holder.resetViews();
        holder.bindItem(position, item);
    }

    @Override
    public FeedCardViewHolder<NotificationItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedCardViewHolder<NotificationItem> holder = new FeedCardViewHolder<>(inflater.inflate(R.layout.adaptive_card, parent, false), session, context, cardRenderer, false, false, true, true, true, null);
        // Only draft cards get a publish action
        if (!clickable) {
            // A new callback is made for each holder. Each one points back to this adapter, not to
            // a particular item.
            holder.setPublishListener(new NotificationItemCallback(this));
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets the adapter ask its owner to refresh without knowing the owner's type.
     */
    public interface ApplyCallback {
        void apply();
    }
}
