/*
 * Binds paged Job records into themed cards and opens a job modal when a card is tapped. The
 * constructor resolves per-feature settings from the cached organisation and builds a local job
 * log repository. It also tints the icon bitmaps once, so every card reuses them.
 * onCreateViewHolder inflates a card whose holder styles itself. onBindViewHolder then fills the
 * card from the visible item at the position, showing a locally flagged copy instead when offline
 * transitions are on. Binding ends with an access check that decides what happens to the distance
 * row.
 */
package io.aida.plato.activities.workforce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedCollectionAdapter;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobFieldList;
import io.aida.plato.model.JobFilter;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobItemList;
import io.aida.plato.model.JobSettings;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Task;
import io.aida.plato.util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class JobListAdapter extends PagedCollectionAdapter<Job, JobListAdapter.JobViewHolder> {
    Context context;
    /**
     * Read by the holder's click handler and forwarded as the feature_id extra.
     */
    String featureId;
    private JobSettings filter;
    /**
     * Tinted once in the constructor with the text-on-card color and set as every card's distance
     * icon.
     */
    private final Bitmap homeIcon;
    final UserService userService;
    /**
     * Worker-visible field settings; binding checks them to decide whether the location row shows
     * for a job's state.
     */
    private JobFieldList settings;
    private final LayoutInflater inflater;
    private final Bitmap selectedIcon;
    private final StringResolver labels;
    /**
     * Local job log store, searched by job id during binding for flagged pending items.
     */
    private final JobLogRepository apiClient;
    /**
     * Feature attribute settings: offlineTransitions turns on the pending-item lookup, showTime
     * turns on the time label.
     */
    private final WorkforceConfig syncStatus;
    private final ThemeStyler themeHelper;
    /**
     * Passed as the level extra to the modal and used for theming, labels, the repositories and
     * the access check.
     */
    OrganisationKey user;
    private final Bitmap locationIcon;

    /**
     * Looks up every card subview once per inflated card. job is replaced on each bind, so a tap
     * on a recycled card opens whatever job it shows now.
     */
    public class JobViewHolder extends BaseViewHolder {
        public final TextView date;
        public final TextView description;
        public final TextView distanceContainer_title;
        public final View distanceContainer;
        public final ImageView distanceContainer_distanceIcon;
        private final View itemView;
        public Job job;
        public final View locationContainer;
        public final ImageView locationIcon;
        public final TextView locationTitle;
        public final TextView month;
        private final View separator;
        private final View verticalSeparator;
        public final TextView jobId;
        public final TextView jobIdLabel;
        public final TextView jobState;
        public final TextView jobType;
        public final TextView pendingSync;
        public final TextView time;

        public JobViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.description = (TextView) this.itemView.findViewById(R.id.description);
            this.time = (TextView) this.itemView.findViewById(org.rics.india.R.id.time);
            this.date = (TextView) this.itemView.findViewById(R.id.date);
            this.month = (TextView) this.itemView.findViewById(R.id.month);
            this.locationContainer = this.itemView.findViewById(R.id.location_container);
            this.locationIcon = (ImageView) this.itemView.findViewById(R.id.location);
            this.locationTitle = (TextView) this.itemView.findViewById(R.id.location_title);
            this.distanceContainer = this.itemView.findViewById(R.id.distance_container);
            this.distanceContainer_distanceIcon = (ImageView) this.itemView.findViewById(R.id.distance);
            this.distanceContainer_title = (TextView) this.itemView.findViewById(R.id.distance_title);
            this.separator = this.itemView.findViewById(R.id.separator);
            this.verticalSeparator = this.itemView.findViewById(R.id.vertical_separator);
            this.jobId = (TextView) this.itemView.findViewById(R.id.job_id);
            this.jobIdLabel = (TextView) this.itemView.findViewById(R.id.job_id_label);
            this.jobType = (TextView) this.itemView.findViewById(R.id.job_type);
            this.jobState = (TextView) this.itemView.findViewById(R.id.job_state);
            this.pendingSync = (TextView) this.itemView.findViewById(R.id.pending_sync);
            // The label is the same for every card, so it is set once here rather than on each
            // bind.
            this.jobIdLabel.setText(JobListAdapter.this.labels.getString("jobs.labels.job_id"));
            // The handler reads the holder's job when clicked, and job is only assigned during
            // binding.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(JobListAdapter.this.context, WorkerJobModalActivity.class);
                    IntentBuilder intentBuilder = new IntentBuilder(intent);
                    intentBuilder.put("level", JobListAdapter.this.user);
                    intentBuilder.put("feature_id", JobListAdapter.this.featureId);
                    intentBuilder.put("item_id", JobViewHolder.this.job.getId());
                    // The whole job is sent in string form, and WorkerJobModalActivity parses it
                    // back into a Job.
                    intentBuilder.put("item", JobViewHolder.this.job.toString());
                    intentBuilder.apply();
                    JobListAdapter.this.context.startActivity(intent);
                }
            });
            // Styling runs once per holder; binding later changes only text and visibility.
            applyTheme();
        }

        /**
         * Styles the card and the listed text views, and colors the state badge with the card
         * color. It also dims the job id label to half opacity and sets the shared tinted icons
         * and the separator colors.
         */
        public void applyTheme() {
            JobListAdapter.this.themeHelper.applyCardAndTexts(this.itemView, Arrays.asList(new TextView[]{this.description, this.time, this.date, this.month, this.locationTitle, this.jobId, this.jobIdLabel, this.distanceContainer_title, this.pendingSync}), new ArrayList());
            JobListAdapter.this.themeHelper.applyCardColor(this.jobState);
            this.jobIdLabel.setAlpha(0.5f);
            this.jobType.setTextColor(JobListAdapter.this.themeHelper.secondaryColor());
            this.locationIcon.setImageBitmap(JobListAdapter.this.locationIcon);
            this.distanceContainer_distanceIcon.setImageBitmap(JobListAdapter.this.homeIcon);
            this.separator.setBackgroundColor(JobListAdapter.this.themeHelper.textOnCardColor());
            this.verticalSeparator.setBackgroundColor(JobListAdapter.this.themeHelper.textOnCardColor());
            this.pendingSync.setTextColor(JobListAdapter.this.themeHelper.secondaryColor());
        }
    }

    /**
     * Fills a reused card for position i of the visible items. The time and pending-sync labels
     * start as GONE, so a reused card never keeps them from its previous job.
     */
    @Override
    public void onBindViewHolder(JobViewHolder jobViewHolder, int i) {
        Job job = (Job) getVisibleItems().get(i);
        jobViewHolder.job = job;
        jobViewHolder.time.setVisibility(View.GONE);
        jobViewHolder.pendingSync.setVisibility(View.GONE);
        if (this.syncStatus.offlineTransitions()) {
            // A locally pending item replaces the shown job and is counted as unsynced
            JobItemList itemsForJob = (JobItemList) this.apiClient.findById(job.getId());
            // Counts the flagged items. The last flagged item in iteration order becomes the shown
            // job. For example, two flagged items give "Pending Sync - 2" and show the second
            // item's job.
            int i2 = 0;
            for (JobItem jobItem : itemsForJob) {
                // Null entries and unflagged items are skipped.
                if (jobItem != null && jobItem.isFlagged()) {
                    jobViewHolder.job = new Job(JsonUtils.parseObject(jobItem.getJob().toString()));
                    // The local job variable is reassigned as well, so every later step of the
                    // bind reads the pending copy.
                    job = jobViewHolder.job;
                    i2++;
                }
            }
            // With no flagged items the label stays GONE from the reset above.
            if (i2 != 0) {
                jobViewHolder.pendingSync.setVisibility(View.VISIBLE);
                TextView textView = jobViewHolder.pendingSync;
                StringBuilder stringBuilder = new StringBuilder();
                textView.setText(stringBuilder.append("Pending Sync - ").append(i2).toString());
            }
        }
        if (StringUtils.isNotEmpty(job.getDescription())) {
            jobViewHolder.description.setVisibility(View.VISIBLE);
            jobViewHolder.description.setText(job.getDescription());
        } else {
            jobViewHolder.description.setVisibility(View.GONE);
        }
        // Creates new formatters on every bind, in the default locale. "h:mm a" gives a 12-hour
        // time with an AM/PM marker, "dd" a two-digit day and "MMM" the short month name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd");
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMM");
        // The time shows only when the feature enables showTime; the date and month are always
        // set.
        if (this.syncStatus.showTime()) {
            jobViewHolder.time.setVisibility(View.VISIBLE);
            jobViewHolder.time.setText(simpleDateFormat.format(job.getTimeValue()));
        }
        jobViewHolder.date.setText(simpleDateFormat2.format(job.getTimeValue()));
        jobViewHolder.month.setText(simpleDateFormat3.format(job.getTimeValue()));
        jobViewHolder.jobId.setText(job.getDisplayId());
        jobViewHolder.jobType.setText(job.getJobCategory().getTitle());
        jobViewHolder.jobState.setText(job.getJobState().getTitle());
        // The state badge is hidden for states marked visible to the customer and shown for all
        // other states.
        if (job.getJobState().isVisibleToCustomer()) {
            jobViewHolder.jobState.setVisibility(View.GONE);
        } else {
            jobViewHolder.jobState.setVisibility(View.VISIBLE);
        }
        // The location row needs both a non-empty location name and worker-visible settings that
        // hold a description for the job's current state.
        if (StringUtils.isNotEmpty(job.getJobLocationName()) && this.settings.hasDescriptionFor(job.getJobState())) {
            jobViewHolder.locationContainer.setVisibility(View.VISIBLE);
            jobViewHolder.locationTitle.setText(job.getJobLocationName());
        } else {
            jobViewHolder.locationContainer.setVisibility(View.GONE);
        }
        // The access check for this user receives two tasks: a DistanceLabelUpdater built from
        // this adapter and holder, and an inline task that hides the distance container. The check
        // decides which one runs.
        AccessChecker.checkAccess(this.context, this.user, new DistanceLabelUpdater(this, jobViewHolder), new Task() {
            @Override
            public void execute() {
                jobViewHolder.distanceContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds all per-feature state up front. The cached organisation must already contain
     * featureId, because the feature it returns is used directly for its attributes.
     */
    public JobListAdapter(Context context, JobFilter jobFilter, OrganisationKey user, String featureId, JobSettings jobSettings, EndlessScrollListener endlessScrollListener, View view) {
        super(context, user, jobFilter, endlessScrollListener, view);
        this.context = context;
        this.user = user;
        this.featureId = featureId;
        this.filter = jobSettings;
        this.themeHelper = new ThemeStyler(context, user);
        // The icons are tinted once with the current theme and shared by all holders, so a theme
        // change needs a new adapter.
        this.locationIcon = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, this.themeHelper.textOnCardColor());
        this.selectedIcon = ImageUtils.tintedBitmap(context, R.drawable.clock_selected, this.themeHelper.textOnCardColor());
        this.homeIcon = ImageUtils.tintedBitmap(context, R.drawable.home_selected, this.themeHelper.textOnCardColor());
        this.settings = jobSettings.getWorkerVisibleFields();
        this.labels = new StringResolver(context, user);
        this.inflater = LayoutInflater.from(context);
        OrganisationRepository organisationRepository = new OrganisationRepository(this.context, user);
        SiteFeature feature = organisationRepository.getCachedOrganisation().getFeature(featureId);
        this.syncStatus = new WorkforceConfig(feature.getAttributes());
        // Built with the same arguments TransitionDialogListener uses for its repository: context,
        // feature id, user and false.
        this.apiClient = new JobLogRepository(context, featureId, user, false);
        this.userService = new UserService(context, user);
    }

    /**
     * attachToRoot is false, so the list attaches the card itself while the parent only supplies
     * layout parameters.
     */
    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new JobViewHolder(this.inflater.inflate(R.layout.job_card, viewGroup, false));
    }
}
