package io.aida.plato.activities.profile.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids2.ViewIds;
import io.aida.plato.OrganisationKey;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Channel;
import io.aida.plato.util.ImageUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

/**
 * Provides a binding from an app-specific data set to views that are displayed within a {@link RecyclerView}.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.BaseItemHolder> {
    private final Context context;
    /**
     * Rows come from this channel's default user fields. getItemViewType, onBindViewHolder and
     * getItemCount all index that list by position, so it must not change size without notifying
     * the adapter.
     */
    private final Channel userFieldGroup;
    private final LayoutInflater inflater;
    private final OrganisationKey level;
    private final ThemeStyler themer;
    private final StringResolver localiser;

    /**
     * Initialize the dataset of the Adapter.
     *
     */
    public SettingsAdapter(Context context, Channel additionalUserFieldGroup, OrganisationKey level, ThemeStyler themer, StringResolver localiser) {
        this.context = context;
        this.userFieldGroup = additionalUserFieldGroup;
        this.level = level;
        this.themer = themer;
        this.localiser = localiser;
        inflater = LayoutInflater.from(context);
    }

    // Static accessors for the adapter's dependencies, used by its holders and listeners
    public static final Context getContext(SettingsAdapter adapter) {
        return adapter.context;
    }

    public static final OrganisationKey getLevel(SettingsAdapter adapter) {
        return adapter.level;
    }

    public static final ThemeStyler getThemer(SettingsAdapter adapter) {
        return adapter.themer;
    }

    // Return the view type of the item at position for the purposes of view recycling.
    @Override
    public int getItemViewType(int position) {
        // The view type is the field's data type, so the negative settings codes become view
        // types. onCreateViewHolder ignores the type and inflates the same layout for every row.
        return userFieldGroup.getDefaultUserFields().get(position).getDataType();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.my_briefcase_item, parent, false);
        return new ItemHolder(v);
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(BaseItemHolder holder, int position) {
        AdditionalField item = userFieldGroup.getDefaultUserFields().get(position);
        // The item is stored first so that the click listener, which reads the holder's item at
        // click time, sees the row currently shown.
        holder.setItem(item);
        // This cast holds because onCreateViewHolder only ever returns ItemHolder. Any other
        // holder subclass would fail here.
        ItemHolder h = (ItemHolder) holder;
        ((TextView)h.itemView.findViewById(ViewIds.title)).setText(item.getName());
        ((AspectImageView)h.itemView.findViewById(ViewIds.image)).setImageBitmap(
                ImageUtils.tintedBitmap(context, R.drawable.settings, themer.secondaryColor())
        );
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return userFieldGroup.getDefaultUserFields().size();
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */

    public abstract class BaseItemHolder extends BaseViewHolder {
        // Outer adapter, reachable from the click listener
        final SettingsAdapter adapter = SettingsAdapter.this;

        public BaseItemHolder(View itemView) {
            super(itemView);
            // The listener is attached once per holder and reads the item when clicked, so it
            // follows the holder across rebinds.
            itemView.setOnClickListener(new SettingsItemClickListener(this));
        }

        private AdditionalField item;
        public final AdditionalField getItem() {
            return this.item;
        }
        public final void setItem(AdditionalField param) {
            this.item = param;
        }
    }

    public final class ItemHolder extends BaseItemHolder {
        public ItemHolder(View itemView) {
            super(itemView);
            // Title styling and the tinted more button do not depend on the row, so they run once
            // per created view rather than on every bind.
            bind();
        }
        public void bind() {
            themer.applyCardAndTexts(itemView, Arrays.asList((TextView) itemView.findViewById(ViewIds.title)), new ArrayList<>());
            ((ImageView) itemView.findViewById(ViewIds.more_button)).setImageBitmap(
                    ImageUtils.tintedBitmap(context, R.drawable.faqs_more, themer.secondaryColor()));
        }
    }
}
