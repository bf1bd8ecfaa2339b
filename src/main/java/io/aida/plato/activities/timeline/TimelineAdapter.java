/*
 * Paged feed adapter that inflates every card from one layout, binds items to FeedCardViewHolder
 * instances and keeps video playback to the first playable card in view. It records holders as
 * they are bound, both by position and as a list of distinct holders. Scroll callbacks use these
 * records to stop every video and then start the first one that plays in the visible range. The
 * comment, like and share flags for each card come from the timeline feature's settings.
 */
package io.aida.plato.activities.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.Site;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public class TimelineAdapter extends PagedCollectionAdapter<Identifiable, FeedCardViewHolder<Identifiable>> {

    private OrganisationKey platoContext;
    private final LayoutInflater inflater;
    private final ThemeStyler cardActions;
    private Context context;
    private final BottomSheetLayout bottomSheet;
    private final Site dataManager;
    private final TimelineSettings settings;
    /**
     * Last holder bound at each adapter position; an entry is overwritten when that position is
     * bound again but is never removed.
     */
    private final HashMap<Integer, FeedCardViewHolder<Identifiable>> holdersByPosition = new HashMap<>();
    /**
     * Every distinct holder ever bound; the contains check keeps a recycled holder from being
     * added twice.
     */
    private final List<FeedCardViewHolder<Identifiable>> holders = new ArrayList<>();

    public TimelineAdapter(Context context, OrganisationKey platoContext, String featureId, FeedItems items, EndlessScrollListener scrollListener, View view, BottomSheetLayout bottomSheet) {
        super(context, platoContext, items, scrollListener, view);
        this.platoContext = platoContext;
        this.bottomSheet = bottomSheet;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        cardActions = new ThemeStyler(context, platoContext);
        dataManager = platoContext.createStore(context).getCachedOrganisation();
        // featureId must name a feature in the cached organisation, since getAttributes is called
        // on the result directly; TimelineSettings handles null attributes.
        SiteFeature feature = dataManager.getFeature(featureId);
        this.settings = new TimelineSettings(feature.getAttributes());
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder<Identifiable> holder, int position) {
        Identifiable item = getItems().get(position);
        // Views are reset before binding, so a recycled holder starts from a cleared state.
        holder.resetViews();
        holder.bindItem(position, item);
        holdersByPosition.put(position, holder);
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
    }

    @Override
    public void onVisibleRangeChanged(int firstVisibleItem, int totalVisibleItems) {
        // Both values must be real positions, not RecyclerView.NO_POSITION (-1). The loop below
        // treats the second value as the last position, inclusive, so (3, 5) tries positions 3, 4
        // and 5.
        if (firstVisibleItem != RecyclerView.NO_POSITION && totalVisibleItems != RecyclerView.NO_POSITION) {
            // First pause all
            for (FeedCardViewHolder<Identifiable> holder: holders) {
                holder.stopVideo();
            }
            // Then start the first item on screen that has a video card
            for (int index = firstVisibleItem; index <= totalVisibleItems; index++) {
                FeedCardViewHolder<Identifiable> holder = holdersByPosition.get(index);
                // Once a holder reports that its video started, later positions stay stopped.
                if (holder != null && holder.playVideo()) {
                    // break loop once a video starts playing
                    break;
                }
            }
        }
    }

    /**
     * Only stops every tracked video; it loads nothing itself.
     */
    public void loadMoreIfNeeded() {
        for (FeedCardViewHolder<Identifiable> holder: holders) {
            holder.stopVideo();
        }
    }

    @Override
    public FeedCardViewHolder<Identifiable> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adaptive_card, parent, false);
        // viewType is ignored, and the two true flags are the same for every card.
        return new FeedCardViewHolder<Identifiable>(view, platoContext, context, cardActions, true, true, settings.isShowComments(), settings.isShowLikes(), settings.isShowShare(), bottomSheet);
    }

}
