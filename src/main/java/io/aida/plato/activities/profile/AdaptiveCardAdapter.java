/*
 * Adapter of feed cards that tracks bound holders so it can control video playback.
 * onBindViewHolder records each holder by position and in an attached list; onVisibleRangeChanged
 * stops every attached holder's video, then starts the first visible card that reports playing.
 * loadMoreIfNeeded only stops the videos. Every holder comes from the adaptive_card layout and
 * shares one ThemeStyler and the bottom sheet passed in, which may be null.
 */
package io.aida.plato.activities.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flipboard.bottomsheet.BottomSheetLayout;

import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.FeedItems;
import io.aida.plato.model.Identifiable;
import io.aida.plato.model.Site;
import io.aida.plato.base.ThemeStyler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.rics.india.R;

public class AdaptiveCardAdapter extends PagedCollectionAdapter<Identifiable, FeedCardViewHolder<Identifiable>> {
    private final BottomSheetLayout bottomSheet;
    private final LayoutInflater inflater;
    private Context context;
    private final ThemeStyler cardCallbacks;
    private final Site cardConfig;
    /**
     * Maps a position to the holder last bound there; rebinding overwrites, nothing removes
     * entries.
     */
    private final HashMap<Integer, FeedCardViewHolder<Identifiable>> holdersByPosition = new HashMap<>();
    /**
     * Every holder ever bound, each held once thanks to the contains check in onBindViewHolder.
     */
    private final List<FeedCardViewHolder<Identifiable>> attachedHolders = new ArrayList<>();
    private OrganisationKey host;

    public AdaptiveCardAdapter(
        Context context,
        OrganisationKey host,
        FeedItems items,
        EndlessScrollListener scrollListener,
        View container,
        BottomSheetLayout sheet
    ) {
        super(context, host, items, scrollListener, container);
        this.host = host;
        this.bottomSheet = sheet;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cardCallbacks = new ThemeStyler(context, host);
        this.cardConfig = host.createStore(context).getCachedOrganisation();
    }


    @Override
    public void onBindViewHolder(FeedCardViewHolder<Identifiable> holder, int position) {
        Identifiable item = (Identifiable)this.getVisibleItems().get(position);
        holder.resetViews();
        holder.bindItem(position, item);
        this.holdersByPosition.put(position, holder);
        if (!this.attachedHolders.contains(holder)) {
            this.attachedHolders.add(holder);
        }

    }

    @Override
    public void onVisibleRangeChanged(int startVisibleIndex, int lastVisibleIndex) {
        // -1 for either bound means there is no visible range, and then nothing is stopped or
        // played.
        if (startVisibleIndex != -1 && lastVisibleIndex != -1) {
            for (FeedCardViewHolder<Identifiable> holder : this.attachedHolders) {
                holder.stopVideo();
            }

            // Play the first visible card that starts a video.
            for (int position = startVisibleIndex; position <= lastVisibleIndex; ++position) {
                FeedCardViewHolder<Identifiable> holder = this.holdersByPosition.get(position);
                // A true from playVideo ends the scan; for range 3 to 6, if card 4 plays, cards 5
                // and 6 are not tried.
                if (holder != null && holder.playVideo()) {
                    break;
                }
            }

        }
    }

    public void loadMoreIfNeeded() {
        for (FeedCardViewHolder<Identifiable> holder : this.attachedHolders) {
            holder.stopVideo();
        }
    }

    @Override
    public FeedCardViewHolder<Identifiable> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedCardViewHolder<>(
            this.inflater.inflate(R.layout.adaptive_card, parent, false),
            this.host,
            this.context,
            this.cardCallbacks,
            true,
            true,
            true,
            true,
            false,
            this.bottomSheet
        );
    }
}
