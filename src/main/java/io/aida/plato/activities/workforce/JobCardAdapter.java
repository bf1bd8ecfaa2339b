/*
 * Renders a paged list of Job items as customer-facing cards showing day, month, optional time,
 * display id, category, state, description and an optional location line. The constructor tints
 * the icons and builds the theme, config and repositories once, and every holder shares them. Each
 * JobCardHolder looks up, labels and themes its views once, and onBindViewHolder fills them for
 * each position. When the feature's WorkforceConfig enables offline transitions, the card shows
 * the job recorded in the local JobLogRepository for that id instead of the list item. A tap goes
 * to JobCardClickListener, which reads the holder's job and the adapter's context, level and
 * feature id.
 */
package io.aida.plato.activities.workforce;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.DatedItem;
import io.aida.plato.model.DatedItemList;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobFilter;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.JobFieldList;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobSettings;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.rics.india.R;

public class JobCardAdapter extends PagedCollectionAdapter<Job, JobCardAdapter.JobCardHolder> {

    private final WorkforceConfig workforceConfig;
    private final JobLogRepository jobLogRepository;
    /**
     * Package-private, like context and featureId, because JobCardClickListener reads them when it
     * starts the detail activity.
     */
    OrganisationKey user;
    private final StringResolver stringResolver;
    private final LayoutInflater inflater;
    Context context;
    /**
     * Tinted once with the text-on-card color, so binding never rebuilds bitmaps.
     */
    private final Bitmap clockIcon;
    private final Bitmap locationIcon;
    private final Bitmap homeIcon;
    /**
     * Decides for each job state whether the customer may see the location.
     */
    private JobFieldList fieldList;
    String featureId;
    private final ThemeStyler themeStyler;

    /**
     * Expects the cached organisation to hold a feature for featureId, since that feature's
     * attributes build the WorkforceConfig.
     */
    public JobCardAdapter(Context context, JobFilter items, OrganisationKey level, String featureId, JobSettings jobSettings, EndlessScrollListener listener, View emptyView) {
        super(context, level, items, listener, emptyView);
        this.context = context;
        this.user = level;
        this.featureId = featureId;
        this.themeStyler = new ThemeStyler(context, level);
        this.locationIcon = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, this.themeStyler.textOnCardColor());
        this.clockIcon = ImageUtils.tintedBitmap(context, R.drawable.clock_selected, this.themeStyler.textOnCardColor());
        this.homeIcon = ImageUtils.tintedBitmap(context, R.drawable.home_selected, this.themeStyler.textOnCardColor());
        this.fieldList = jobSettings.getCustomerVisibleFields();
        this.stringResolver = new StringResolver(context, level);
        this.inflater = LayoutInflater.from(context);
        SiteFeature feature = new OrganisationRepository(this.context, user).getCachedOrganisation().getFeature(this.featureId);
        this.workforceConfig = new WorkforceConfig(feature.getAttributes());
        this.jobLogRepository = new JobLogRepository(context, this.featureId, level,false);
    }

    @Override
    public void onBindViewHolder(JobCardHolder holder, int position) {
        // The position indexes the currently visible items of the paged collection.
        Job jobItem = this.getVisibleItems().get(position);
        holder.job = jobItem;


        // Holders are recycled, so the time is hidden first and shown again only when the config
        // asks for it.
        holder.time.setVisibility(View.GONE);

        if (workforceConfig.offlineTransitions()){
            // if the device does offline transitions of status, we have to look at the local log.
            List<JobItem> itemList = jobLogRepository.findById(jobItem.getId());
            // The last log entry that carries a job decides what the card shows. An entry without
            // a job resets holder.job to the current jobItem, so entries [with job, without job]
            // still show the first entry's job. With no entries, the list item stays.
            for (JobItem item : itemList){
                if (item != null && item.hasJob()){
                    // The logged job is rebuilt from its JSON text, and it also becomes the
                    // jobItem used for the rest of the bind.
                    holder.job = new DatedItem(JsonUtils.parseObject(item.getJob().toString()));
                    jobItem = holder.job;
                }
                else{
                    holder.job = jobItem;
                }
            }
        }


        // Set on both branches, so a recycled card never keeps the previous job's description.
        if (StringUtils.isNotEmpty(jobItem.getDescription())){
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(jobItem.getDescription());
        }
        else{
            holder.description.setVisibility(View.GONE);
        }

        // Uses the default locale. For a job at 3:05 PM on 7 January, time reads "3:05 PM", date
        // "07" and month "Jan". Date and month are always set; time only when showTime is true.
        SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
        if (workforceConfig.showTime()){
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(hourFormat.format(jobItem.getTimeValue()));
        }
        holder.date.setText(dateFormat.format(jobItem.getTimeValue()));
        holder.month.setText(monthFormat.format(jobItem.getTimeValue()));
        holder.jobId.setText(jobItem.getDisplayId());
        // Category and state are dereferenced directly, so every listed job needs both.
        holder.jobType.setText(jobItem.getJobCategory().getTitle());
        holder.jobState.setText(jobItem.getJobState().getTitle());
        holder.jobState.setVisibility(View.VISIBLE);
        // The location line shows only when the job has a location name and the customer-visible
        // fields allow location for the job's current state.
        if (StringUtils.isNotEmpty(jobItem.getJobLocationName()) && fieldList.hasLocationFor(jobItem.getJobState())) {
            holder.locationContainer.setVisibility(View.VISIBLE);
            holder.locationTitle.setText(jobItem.getJobLocationName());
        } else {
            holder.locationContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public JobCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = this.inflater.inflate(R.layout.job_card, parent, false);
        return new JobCardHolder(itemView);
    }

    /**
     * Inner class so it can use the adapter's theme, icons and string resolver.
     */
    public class JobCardHolder extends BaseViewHolder {
        public final TextView description;

        /**
         * Runs once, from the constructor. The distance row is always hidden, and the job id label
         * is drawn at half opacity.
         */
        public void setupViews() {
            themeStyler.applyCardAndTexts(this.view, Arrays.asList(description, time, date, month, locationTitle, jobId, jobIdLabel, distanceTitle, pendingSync), new ArrayList());
            themeStyler.applyCardColor(jobState);
            jobIdLabel.setAlpha(0.5f);
            jobType.setTextColor(themeStyler.secondaryColor());
            location.setImageBitmap(locationIcon);
            distance.setImageBitmap(homeIcon);
            separator.setBackgroundColor(themeStyler.textOnCardColor());
            verticalSeparator.setBackgroundColor(themeStyler.textOnCardColor());
            pendingSync.setTextColor(themeStyler.secondaryColor());
            distanceContainer.setVisibility(View.GONE);
        }

        /**
         * Assigned on every bind and read by JobCardClickListener at tap time.
         */
        public Job job;
        public final TextView time;
        public final TextView date;
        public final TextView month;
        public final TextView jobId;
        public final View locationContainer;
        public final ImageView location;
        public final TextView locationTitle;
        public final View distanceContainer;
        public final ImageView distance;
        public final TextView distanceTitle;
        public final TextView jobIdLabel;
        public final TextView jobState;
        public final TextView jobType;
        private final View view;
        private final View separator;
        private final View verticalSeparator;
        public final TextView pendingSync;


        public JobCardHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.description = (TextView) itemView.findViewById(R.id.description);
            this.time = (TextView) itemView.findViewById(org.rics.india.R.id.time);
            this.date = (TextView) itemView.findViewById(R.id.date);
            this.month = (TextView) itemView.findViewById(R.id.month);
            this.locationContainer = itemView.findViewById(R.id.location_container);
            this.location = (ImageView) itemView.findViewById(R.id.location);
            this.locationTitle = (TextView) itemView.findViewById(R.id.location_title);

            this.distanceContainer = itemView.findViewById(R.id.distance_container);
            this.distance = (ImageView) itemView.findViewById(R.id.distance);
            this.distanceTitle = (TextView) itemView.findViewById(R.id.distance_title);

            this.separator = itemView.findViewById(R.id.separator);
            this.verticalSeparator = itemView.findViewById(R.id.vertical_separator);

            this.jobId = (TextView) itemView.findViewById(R.id.job_id);
            this.jobIdLabel = (TextView) itemView.findViewById(R.id.job_id_label);
            this.jobType = (TextView) itemView.findViewById(R.id.job_type);
            this.jobState = (TextView) itemView.findViewById(R.id.job_state);
            this.pendingSync = (TextView) itemView.findViewById(R.id.pending_sync);

            // The label text comes from the "jobs.labels.job_id" key and stays the same for every
            // bind.
            this.jobIdLabel.setText(stringResolver.getString("jobs.labels.job_id"));
            itemView.setOnClickListener(new JobCardClickListener(this, JobCardAdapter.this));
            // Called last, because it reads every view field assigned above.
            setupViews();
        }


    }
}
