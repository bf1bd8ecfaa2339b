/*
 * Binds sites to the cards of a three-column grid and opens the job editor for the create tile.
 * Each card holder attaches a GridCardClickListener once, and onBindViewHolder stores the current
 * site on the holder, so the listener acts on whatever site the recycled card shows at the moment
 * it is tapped. The listener reads context and level from this adapter and calls openJobEditor,
 * either directly or through JobLoadCallback.
 */
package io.aida.plato.myevents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.OrganisationKey;
import io.aida.plato.activities.workforce.EditAdditionalJobFieldsActivity;
import io.aida.plato.model.SiteList;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Site;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;

import java.util.Arrays;

import org.json.JSONObject;
import org.rics.india.R;

public class SubOrganisationsGridAdapter extends RecyclerView.Adapter<SubOrganisationsGridAdapter.GridCardHolder> {
    Context context;
    OrganisationKey level;
    private final SiteList organisations;
    private final LayoutInflater inflater;
    private final ThemeStyler cardStyle;
    private final StringResolver labels;
    /**
     * Built once per adapter by tinting the new-app drawable with the theme's primary colour, and
     * reused for every create tile.
     */
    private final Bitmap newAppIcon;

    public SubOrganisationsGridAdapter(Context context, SiteList items, OrganisationKey level, String featureId) {
        this.organisations = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.level = level;
        this.cardStyle = new ThemeStyler(context, level);
        this.newAppIcon = ImageUtils.tintedBitmap(context, R.drawable.new_app, cardStyle.primaryColor());
        this.labels = new StringResolver(context, level);
    }

    /**
     * Starts the job editor for a new customer job built from an empty Job, passing the settings'
     * default transition as a string. The default transition is dereferenced here, so jobConfig
     * must carry one.
     */
    void openJobEditor(JobSettings jobConfig) {
        Job tempJob = new Job(new JSONObject());
        Intent intent = new Intent(context, EditAdditionalJobFieldsActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put("level", level);
        intentBuilder.put("feature_id", "a69861ce-463f-4926-92e9-f3ea2712cf63");
        intentBuilder.put("job", tempJob.toString());
        intentBuilder.put("is_customer", true);
        intentBuilder.put("job_transition", jobConfig.getJobStates().getDefaultTransition().toString());
        intentBuilder.put("title", labels.getString("customer_new_job.action"));
        intentBuilder.put("select_store", false);
        intentBuilder.apply();
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(SubOrganisationsGridAdapter.GridCardHolder holder, int position) {
        Site organisation = organisations.get(position);

        // The create tile has no profile, so only the icon and label are set and the description is cleared.
        if (organisation.getId().equals("-1")) {
            // Cancelling any pending Picasso load for this recycled image view keeps an earlier
            // site's icon from arriving on top of the create icon.
            Picasso.get().cancelRequest(holder.iconView);
            holder.iconView.setImageBitmap(newAppIcon);
            holder.titleView.setText(labels.getString("container.labels.create_app"));
            holder.descriptionView.setText("");
        } else {
            // Real sites load their icon from the store config URL; Picasso replaces any earlier
            // request made for the same view.
            Picasso.get().load(organisation.getStoreConfig().getIconUrl()).into(holder.iconView);
            holder.titleView.setText(organisation.getName());
            holder.descriptionView.setText(organisation.getStoreConfig().getShortDescription());
        }

        // Stored for GridCardClickListener, which reads the holder's site at tap time rather than
        // relying on the position.
        holder.organisation = organisation;

    }

    @Override
    public SubOrganisationsGridAdapter.GridCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = inflater.inflate(R.layout.sub_organisation_grid_card, parent, false);
        return new GridCardHolder(cardView);
    }

    @Override
    public int getItemCount() {
        return organisations.size();
    }

    /**
     * Declared as an inner class, so each holder styles itself with the adapter's cardStyle and
     * hands the adapter to its click listener.
     */
    public class GridCardHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final View titleCardView;
        private final View cardView;
        public final ImageView iconView;
        public Site organisation;

        public GridCardHolder(View cardView) {
            super(cardView);
            titleView = cardView.findViewById(org.rics.india.R.id.title);
            descriptionView = cardView.findViewById(R.id.short_desc);
            titleCardView = cardView.findViewById(R.id.title_card);
            this.cardView = cardView.findViewById(R.id.card);
            iconView = cardView.findViewById(R.id.app_icon);
            // The listener is attached once per holder at creation; it stays correct across
            // rebinding because it reads holder.organisation on each tap.
            this.cardView.setOnClickListener(new GridCardClickListener(this, SubOrganisationsGridAdapter.this));
            applyCardStyle();
        }

        public void applyCardStyle() {
            // The description is passed in the first list and the title in the second, so the two
            // can receive different text styles.
            cardStyle.applyCardAndTexts(cardView, Arrays.asList(descriptionView), Arrays.asList(titleView));

        }
    }
}
