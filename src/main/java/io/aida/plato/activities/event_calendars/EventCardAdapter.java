/*
 * RecyclerView adapter that shows each Question of a QuestionList as a feed card: a relative
 * creation time, an optional title tag, the question text, and the author's name and photo. Cards
 * are inflated from the adaptive_card layout into FeedCardViewHolder instances. The adapter reads
 * straight from the list it was given, so changes to that list appear only after a notify call or
 * a rebind.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.aida.plato.AppConfig;
import io.aida.plato.OrganisationKey;
import io.aida.plato.components.feed.FeedCardViewHolder;
import io.aida.plato.model.Question;
import io.aida.plato.model.QuestionList;
import io.aida.plato.model.Site;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.StringUtils;

import org.rics.india.R;

public class EventCardAdapter extends RecyclerView.Adapter<FeedCardViewHolder<Question>> {

    private Context context;
    private LayoutInflater inflater;
    private OrganisationKey host;
    /**
     * Formats question times as relative phrases in the organisation's locale.
     */
    private org.ocpsoft.prettytime.PrettyTime formatter;
    private QuestionList items;
    private final ThemeStyler helper;
    private final Site config;

    public EventCardAdapter(Context context, OrganisationKey host, QuestionList items) {

        this.host = host;

        // The locale is set only here, so a later locale change needs a new adapter.
        org.ocpsoft.prettytime.PrettyTime formatter = new org.ocpsoft.prettytime.PrettyTime();
        formatter.setLocale(AppConfig.INSTANCE.getLocale(context, host));

        this.formatter = formatter;
        this.items = items;
        this.context = context;
        this.helper = new ThemeStyler(context, host);
        this.config = host.createStore(context).getCachedOrganisation();
    }

    @Override
    public void onBindViewHolder(FeedCardViewHolder holder, int position) {

        // Holders are recycled, so each one is reset before binding to drop the state of its
        // previous item.
        holder.resetViews();
        Question item = items.get(position);
        holder.position = position;

        holder.createdTime.setText(formatter.format(item.getTime()));
        // A blank title hides the tag card, and both branches set visibility so a recycled holder
        // never keeps the previous item's tag.
        if (StringUtils.isNotBlank(item.getTitle())) {
            holder.tagCard.setVisibility(View.VISIBLE);
            holder.tagText.setText(item.getTitle());
        }
        else {
            holder.tagCard.setVisibility(View.GONE);
        }
        holder.topDescription.setText(item.getText());
        holder.item = item;

        holder.sourceName.setText(item.getUser().getFullName());
        // loadImage does nothing for a blank URL, so for a card without a photo only resetViews
        // decides what the source image shows.
        loadImage(holder, position, item.getUser().getPhotoUrl());
    }

    @Override
    public FeedCardViewHolder<Question> onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created on the first holder and reused for every later one.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new FeedCardViewHolder<Question>(inflater.inflate(R.layout.adaptive_card, parent, false), this.host, this.context, this.helper, false, false, true, true, true, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Picasso loads asynchronously, and a new request into the same image view replaces any
     * earlier one, which matters for recycled holders.
     */
    private void loadImage(FeedCardViewHolder holder, int position, String imageUrl) {

        if (StringUtils.isNotBlank(imageUrl)) {

            RequestCreator creator = Picasso.get().load(Uri.parse(imageUrl));
            // RGB_565 uses half the memory per pixel of ARGB_8888 but has no alpha channel.
            creator.config(Bitmap.Config.RGB_565);
            creator.into(holder.sourceImage);
        }
    }
}
