/*
 * Binds a PollList to feed-style cards for the admin poll Drafts and Sent lists. Draft cards get a
 * publish listener. Publishing runs PollItemCallback, then PollSendCallback, which calls
 * applyCallback so the owning fragment reloads. Those callbacks read context, repository,
 * listSetup and applyCallback directly, so these fields are visible within the package.
 */
package io.aida.plato.activities.admin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.PollRepository;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.model.Poll;
import io.aida.plato.model.PollList;
import io.aida.plato.model.Site;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;

import org.rics.india.R;

public class PollListAdapter extends RecyclerView.Adapter<FeedCardViewHolder<Poll>> {

    final Context context;
    /**
     * Receives the fragment's is_published value, so true means the Sent list and false the Drafts
     * list.
     */
    private final boolean clickable;
    private final PollList items;
    private final Site config;
    private final LayoutInflater inflater;
    private final ThemeStyler cardRenderer;
    private OrganisationKey session;
    /**
     * Built for the feature id given to the constructor. PollItemCallback uses it to publish a
     * poll by id.
     */
    final PollRepository repository;
    /**
     * In this package, this reruns PollListFragment.onShow after a successful publish.
     */
    final ApplyCallback applyCallback;
    /**
     * Resolves the success and failure messages shown after a publish.
     */
    protected StringResolver listSetup;

    public PollListAdapter(Context context, PollList items, boolean clickable, OrganisationKey session, String featureId, ApplyCallback applyCallback) {
        this.context = context;
        this.items = items;
        this.clickable = clickable;
        this.session = session;
        this.config = session.createStore(context).loadConfig();
        this.applyCallback = applyCallback;
        inflater = LayoutInflater.from(context);
        cardRenderer = new ThemeStyler(context, session);
        repository = new PollRepository(context, featureId, session);
        listSetup = new StringResolver(context, session);
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder<Poll> holder, int position) {
        Poll item = items.get(position);
        // Recycled holders are reset before binding, so nothing from their previous poll carries
        // over.
        holder.resetViews();
        holder.bindItem(position, item);
    }

    @Override
    public FeedCardViewHolder<Poll> onCreateViewHolder(ViewGroup parent, int viewType) {
        FeedCardViewHolder<Poll> holder = new FeedCardViewHolder<>(inflater.inflate(R.layout.adaptive_card, parent, false), session, context, cardRenderer, false, false, true, true, true, null);
        // Only draft cards get a publish action
        if (!clickable) {
            // A new callback is made for each holder, pointing back to this adapter rather than to
            // one poll.
            holder.setPublishListener(new PollItemCallback(this));
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ApplyCallback {
        void apply();
    }
}
