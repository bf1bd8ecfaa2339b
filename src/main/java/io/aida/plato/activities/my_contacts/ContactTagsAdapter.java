/*
 * RecyclerView adapter that shows tags as thumbnail cards and dims the ones not in a selection
 * list. Each holder attaches a TagClickListener once, when it is created. onBindViewHolder stores
 * the current Badge in holder.tag, so the listener acts on whichever tag is bound now. The
 * listener edits selectedTags and calls notifyDataSetChanged, which rebinds every card with its
 * new opacity.
 */
package io.aida.plato.activities.my_contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Badge;
import io.aida.plato.model.BadgeList;
import io.aida.plato.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class ContactTagsAdapter extends RecyclerView.Adapter<ContactTagsAdapter.TagViewHolder> {
    private Context context;
    private final BadgeList tags;
    /**
     * Default list, replaced by whatever the constructor receives.
     */
    BadgeList selectedTags = new BadgeList();
    private OrganisationKey callback;
    private final LayoutInflater inflater;
    AddContactFragment fragment;
    boolean selectionEnabled;
    private final ThemeStyler tagStyler;

    public class TagViewHolder extends BaseViewHolder {
        private final View itemView;
        private final RelativeLayout card;
        public Badge tag;
        public final TextView title;
        public final ImageView thumbnail;

        public TagViewHolder(View view) {
            super(view);
            itemView = view;
            thumbnail = (ImageView) itemView.findViewById(org.rics.india.R.id.image);
            card = (RelativeLayout) itemView.findViewById(R.id.profile_card);
            title = (TextView) itemView.findViewById(org.rics.india.R.id.title);
            // Themes the card once at creation; selection is shown later only through alpha in
            // onBindViewHolder.
            applySelectionStyle();
            card.setOnClickListener(new TagClickListener(this, ContactTagsAdapter.this));
        }

        public void applySelectionStyle() {
            tagStyler.applyCardAndTexts(card, Arrays.asList(new TextView[]{title}), new ArrayList());
        }
    }

    public ContactTagsAdapter(Context context, BadgeList tags, BadgeList selectedTags, OrganisationKey callback, AddContactFragment fragment, boolean selectionEnabled) {
        this.context = context;
        this.tags = tags;
        this.selectedTags = selectedTags;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        this.selectionEnabled = selectionEnabled;
        // Built from the context and callback passed to this constructor.
        tagStyler = new ThemeStyler(context, callback);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        final Badge tag = tags.get(position);
        holder.tag = tag;
        // A blank image URL falls back to the bundled sponsors drawable, so a recycled holder gets
        // a new image either way.
        if (StringUtils.isNotBlank(tag.getImageUrl())) {
            Picasso.get().load(tag.getImageUrl()).into(holder.thumbnail);
        } else {
            Picasso.get().load(R.drawable.sponsors).into(holder.thumbnail);
        }
        holder.title.setText(tag.getTitle());
        // Selected tags are drawn at full opacity and the others at half opacity.
        if (selectedTags.contains(tag)) {
            holder.card.setAlpha(1.0f);
        } else {
            holder.card.setAlpha(0.5f);
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflater.inflate(R.layout.my_contact_tag_thumbnail_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
