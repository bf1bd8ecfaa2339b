/*
 * Shows one workforce job to the customer: its state and message, location with a map, scheduled
 * time, category, assigned worker, customer-visible additional fields, up to three transition
 * buttons and a rating button. The job arrives either as JSON in the "item" argument or, when only
 * "item_id" is given, is fetched through setRetryVisible. onCreate builds the feature config and
 * the settings repository, setupViews renders or fetches, and renderJob redraws everything from
 * the cached JobSettings. EventBus JOB events with the same id replace the job and re-render it.
 * Every view lookup goes through findCachedView, whose cache is cleared in onDestroyView.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.api.JobRatingRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.d.sync.EntityRepository;
import io.aida.plato.d.sync.EntityStore;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.model.AdditionalFieldGroupList;
import io.aida.plato.model.AdditionalFieldList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobField;
import io.aida.plato.model.AdditionalJobField;
import io.aida.plato.model.JobFieldList;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobItemList;
import io.aida.plato.model.JobRating;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Stage;
import io.aida.plato.model.StateTransition;
import io.aida.plato.model.TransitionList;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;
import org.rics.india.R;

import static app.ids2.ViewIds.*;

public final class CustomerJobFragment extends LoadingFragment {

    /**
     * Job being displayed; it stays null until a fetch completes when only "item_id" was passed,
     * and it is replaced by matching JOB events and, in renderJob, by a locally logged copy.
     */
    public Job job;
    /**
     * Built from the feature's attributes in onCreate; renderJob reads offlineTransitions() from
     * it.
     */
    public WorkforceConfig featureSettings;
    /**
     * Source of the cached JobSettings that renderJob reads; onTransitionSelected builds its own
     * local instance instead of using this one.
     */
    private JobConfigRepository dataSource;
    /**
     * Set only when the "item" argument is empty; setRetryVisible uses it to fetch the job.
     */
    private String itemId;
    /**
     * Kept so a map fragment already attached to map_container is reused rather than added again.
     */
    private SupportMapFragment mapFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.customer_job;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present and carry either "item" (job JSON) or "item_id".
        Bundle bundle = getArguments();
        String jobJson = bundle.getString("item");

        // For example, with "item" holding job JSON the job is built now and itemId stays null;
        // with "item" empty, job stays null and setupViews takes the fetch path.
        if(StringUtils.isNotEmpty(jobJson)){
            JSONObject jobJsonObject = JsonUtils.parseObject(jobJson);
            job = new Job(jobJsonObject);
        } else {
            itemId = bundle.getString("item_id");
        }

        OrganisationRepository organisationRepository = new OrganisationRepository(getActivity(), level);
        // The feature config comes from the cached organisation, so no network call happens here.
        io.aida.plato.model.SiteFeature featureById = organisationRepository.getCachedOrganisation().getFeature(featureId);
        Attributes attributes = featureById.getAttributes();
        featureSettings = new WorkforceConfig(attributes);
        dataSource = new JobConfigRepository(getActivity(), featureId, level);
    }

    @Override
    protected void setupViews() {
        // With no job yet, setRetryVisible is called; this class's override ignores the flag and
        // starts the fetch by itemId instead of offering a retry.
        if(job!=null) {
            renderJob();
        } else {
            setRetryVisible(true);
        }
        showContent();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus to pair with the register in onViewCreated, then empties the
        // view cache so later lookups don't return views from the destroyed hierarchy.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Only "JOB" events whose parsed job id equals the current job's id are applied; while job is
     * still null every event is ignored.
     */
    public final void onEvent(ContentEvent event) {
        if("JOB".equals(event.type)) {
            Job incomingJob = new Job(JsonUtils.parseObject(event.text));
            if(job != null && Objects.equals(incomingJob.getId(), job.getId())){
                job = incomingJob;
                renderJob();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here, after the view exists, means renderJob triggered by an event can
        // resolve views through findCachedView.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onShow() {
        // Re-renders on each show so the display reflects any change to the job or to cached
        // settings.
        if(job!=null) renderJob();
    }

    @Override
    public void onRefreshContent() {

        // Applies theme colours and the two translated labels only; no job data is bound here,
        // which is renderJob's job.
        levelHelper.applyCardAndTexts((LinearLayout) findCachedView(card),
                Arrays.asList(
                        (TextView) findCachedView(description),
                        (TextView) findCachedView(job_id),
                        (TextView) findCachedView(job_id_label),
                        (TextView) findCachedView(scheduled_time_label)
                ), new ArrayList<TextView>()
        );

        levelHelper.applyCardAndTexts(findCachedView(status_container), Arrays.asList(
                (TextView) findCachedView(status_message)
        ), new ArrayList<TextView>());

        levelHelper.applyCardAndTexts(getView(), Arrays.asList((TextView) findCachedView(location_label)), new ArrayList<TextView>());
        ((TextView)findCachedView(category)).setTextColor(levelHelper.secondaryColor());

        levelHelper.applyCardAndTexts((RelativeLayout) findCachedView(address_card), Arrays.asList(
            (TextView) findCachedView(address),
            (TextView) findCachedView(address_label)
        ), new ArrayList<TextView>());

        levelHelper.applyCardAndTexts((RelativeLayout) findCachedView(worker_container), Arrays.asList(
                (TextView) findCachedView(name),
                (TextView) findCachedView(designation),
                (TextView) findCachedView(company)
        ), new ArrayList<TextView>());
        levelHelper.applyCardAndTexts((RelativeLayout) findCachedView(scheduled_time_card), Arrays.asList(
                (TextView) findCachedView(scheduled_time),
                (TextView) findCachedView(address_label)
        ), new ArrayList<TextView>());

        // rate, act1 and act3 get primary styling while act2 gets a secondary outline, matching
        // the first, second and third transition buttons in renderJob.
        levelHelper.applyPrimaryButtons(Arrays.asList(
                (Button) findCachedView(rate),
                (Button) findCachedView(act1),
                (Button) findCachedView(act3)
        ));
        levelHelper.applySecondaryButtonOutlines(Arrays.asList(
                (Button) findCachedView(act2)
        ));

        ((TextView)findCachedView(status)).setTextColor(levelHelper.secondaryColor());
        ((ImageView)findCachedView(scheduled_time_icon)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.clock_selected, levelHelper.secondaryColor()));
        findCachedView(card_separator_address).setBackgroundColor(levelHelper.textOnCardColor());

        ((TextView)findCachedView(address_label)).setText(stringResolver.getString("global.labels.address"));
        ((TextView)findCachedView(job_id_label)).setText(stringResolver.getString("job.labels.job_id"));
    }

    @Override
    public void onLoadStart() {
        // The rating listener is attached once when loading starts; renderJob only toggles the
        // button's visibility.
        findCachedView(rate).setOnClickListener(new RatingClickListener(this));
    }

    @Override
    public void onLoadContent() {

    }

    /**
     * Expects the job location to have latitude and longitude; renderJob makes map_container
     * visible only when both are non-null.
     */
    public void setupMap(){
        Double lat = job.getJobLocation().getLat();
        Double lng = job.getJobLocation().getLng();

        // set map listeners
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map_container);
        // Reusing a map fragment already found in the child manager keeps repeated calls from
        // stacking new map fragments in the container.
        if(mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
        }
        // Tapping the container and the async map callback both receive the same coordinates read
        // above.
        findCachedView(map_container).setOnClickListener(new MapClickListener(this, lat, lng));
        mapFragment.getMapAsync(new MapReadyCallback(lat, lng));
    }

    /**
     * Binds field i of fieldGroups into an already inflated job_additional_field row, styling its
     * card and label and choosing between text and image display.
     */
    private void bindFieldRow(AdditionalFieldList fieldGroups, int i, View inflate, String value) {
        AdditionalJobField field = fieldGroups.get(i);
        View card = inflate.findViewById(R.id.card);
        ImageView imgView = (ImageView) inflate.findViewById(org.rics.india.R.id.image);
        TextView text = (TextView) inflate.findViewById(org.rics.india.R.id.text);
        TextView label = (TextView) inflate.findViewById(R.id.label);
        levelHelper.applyCardAndTexts(card, Arrays.asList(
                label, text
        ), new ArrayList<TextView>());
        label.setText(field.getName());

        // An empty value hides the whole row; the "no data" text is still set but is not visible.
        // For example, a field with value "" leaves the row gone, while "abc" makes it visible
        // with the formatted text.
        if (StringUtils.isEmpty(value)) {
            inflate.setVisibility(View.GONE);
            text.setText(stringResolver.getString("job.labels.no_data"));
            imgView.setVisibility(View.GONE);
        } else {
            inflate.setVisibility(View.VISIBLE);
            String formatted = field.formatValue(value);
            // For URL fields the formatted value is loaded into the image view with Picasso and
            // the text view is hidden; other fields show the text only.
            if(field.isUrl()) {
                text.setVisibility(View.GONE);
                imgView.setVisibility(View.VISIBLE);
                Picasso.get().load(formatted).into(imgView);
                imgView.setOnClickListener(new ImageClickListener(this, formatted));
            } else {
                text.setVisibility(View.VISIBLE);
                imgView.setVisibility(View.GONE);
                text.setText(formatted);
            }
        }
    }

    /**
     * The four optional sections are hidden first because later steps only ever make them visible;
     * without this reset, a re-render after a state change would keep sections from the previous
     * state.
     */
    public void renderJob(){

        findCachedView(location_container).setVisibility(View.GONE);
        findCachedView(category).setVisibility(View.GONE);
        findCachedView(description).setVisibility(View.GONE);
        findCachedView(scheduled_time_container).setVisibility(View.GONE);

        // All field rules come from cached settings; nothing here waits on the network.
        JobSettings allLocal = dataSource.getCached();

        // render groups
        AdditionalFieldGroupList additionalFieldGroups = allLocal.getAdditionalFieldGroups();
        // Stage groups are computed from the job as it stands before the offline-log swap below.
        ArrayList<Stage> renderStages = additionalFieldGroups.getGroupsFor(job.getJobState());

        JobFieldList jobFieldList = allLocal.getCustomerVisibleFields();
        // with offline transitions, a locally logged copy of the job replaces the current one
        if(featureSettings.offlineTransitions()) {
            EntityStore<JobItem, JobItemList> jobLogRepository = new JobLogRepository(getActivity(), featureId, level, false);
            for(JobItem item : jobLogRepository.findById(job.getId())) {
                if(item!=null && item.hasJob()){
                    job = item.getJob();
                }
            }
        }

        // render job ID
        ((TextView)findCachedView(job_id)).setText(job.getDisplayId());

        // render location
        if(jobFieldList.hasLocationFor(job.getJobState())) {
            findCachedView(location_container).setVisibility(View.VISIBLE);
            if(job.hasJobLocationName()) {
                findCachedView(address_card).setVisibility(View.VISIBLE);
                findCachedView(location_label).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(address)).setText(job.getJobLocationName());
                if(job.getJobLocation().getLat()!=null && job.getJobLocation().getLng()!=null){
                    findCachedView(map_container).setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new RefreshRunnable(this), 1000);
                } else {
                    findCachedView(map_container).setVisibility(View.GONE);
                }
            } else {
                findCachedView(address_card).setVisibility(View.GONE);
                findCachedView(location_label).setVisibility(View.GONE);
            }
        }

        // Description needs both the state rule and non-empty text; otherwise it stays hidden from
        // the reset above.
        if(jobFieldList.hasDescriptionFor(job.getJobState()) && StringUtils.isNotEmpty(job.getDescription())) {
            findCachedView(description).setVisibility(View.VISIBLE);
            ((TextView)findCachedView(description)).setText(job.getDescription());
        }

        // render scheduled time
        if(jobFieldList.hasScheduledTimeFor(job.getJobState())) {
            findCachedView(scheduled_time_container).setVisibility(View.VISIBLE);
            // Pattern gives abbreviated weekday, abbreviated month, day of month and 12-hour time
            // with AM/PM, in the device's default locale.
            SimpleDateFormat sf = new SimpleDateFormat("EEE, MMM d, h:mm a");
            ((TextView) findCachedView(scheduled_time)).setText(sf.format(job.getTimeValue()));
        }

        // Category shows only when allowed for the state and its title is non-empty; otherwise it
        // stays hidden.
        if(jobFieldList.hasJobTypeFor(job.getJobState())) {
            String categoryText = job.getJobCategory().getTitle();
            if (StringUtils.isEmpty(categoryText)) {
                findCachedView(category).setVisibility(View.GONE);
            } else {
                findCachedView(category).setVisibility(View.VISIBLE);
                ((TextView) findCachedView(category)).setText(categoryText);
            }
        }

        // render worker
        if(job.hasWorkerId()) {
            findCachedView(worker_container).setVisibility(View.VISIBLE);
            Attendee worker = job.getWorker();
            ((TextView)findCachedView(name)).setText(worker.getFullName());
            if(StringUtils.isNotEmpty(worker.getPhotoUrl())) {
                Picasso.get().load(worker.getPhotoUrl()).into((CircleImageView) findCachedView(image));
            } else {
                Picasso.get().load(R.drawable.profile_default).into((CircleImageView) findCachedView(image));
            }

            if(StringUtils.isNotEmpty(worker.getDesignation())) {
                ((TextView)findCachedView(designation)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(designation)).setText(worker.getDesignation());
            } else {
                ((TextView)findCachedView(designation)).setVisibility(View.GONE);
            }

            if(StringUtils.isNotEmpty(worker.getCompany())) {
                ((TextView)findCachedView(company)).setVisibility(View.VISIBLE);
                ((TextView)findCachedView(company)).setText(worker.getCompany());
            } else {
                ((TextView)findCachedView(company)).setVisibility(View.GONE);
            }

        } else {
            findCachedView(worker_container).setVisibility(View.GONE);
        }

        // render rate & transition buttons
        findCachedView(rate).setVisibility(View.GONE);
        // All transition buttons are hidden first, then only the first three transitions get a
        // button; a fourth or later transition has none. With two transitions, act1 and act2 show
        // and act3 stays gone.
        findCachedView(act1).setVisibility(View.GONE);
        findCachedView(act2).setVisibility(View.GONE);
        findCachedView(act3).setVisibility(View.GONE);
        Attendee currentUser = me.getCurrentUser();
        TransitionList availableTransitions = job.getCustomerStates(currentUser);

        for (int i = 0 ; i < availableTransitions.size(); i++) {
            final StateTransition jobTransition  = availableTransitions.get(i);
            if(i==0){
                findCachedView(act1).setVisibility(View.VISIBLE);
                ((Button)findCachedView(act1)).setText(jobTransition.getTitle());
                ((Button)findCachedView(act1)).setOnClickListener(new JobTransitionClickListener(this, jobTransition));
            }
            if(i==1){
                findCachedView(act2).setVisibility(View.VISIBLE);
                ((Button)findCachedView(act2)).setText(jobTransition.getTitle());
                ((Button)findCachedView(act2)).setOnClickListener(new SecondTransitionClickListener(this, jobTransition));
            }
            if(i==2){
                findCachedView(act3).setVisibility(View.VISIBLE);
                ((Button)findCachedView(act3)).setText(jobTransition.getTitle());
                ((Button)findCachedView(act3)).setOnClickListener(new ThirdTransitionClickListener(this, jobTransition));
            }
        }

        // render dynamic fields
        AdditionalFieldList fieldsList = allLocal.getAdditionalFields();
        AdditionalFieldList fieldsForCustomer = fieldsList.getFieldsForState(job.getJobState());

        // The section is hidden only when there are neither loose customer fields nor stage groups
        // for this state.
        if(fieldsForCustomer.size() == 0 && renderStages.size() == 0) {
            findCachedView(additional_fields_container).setVisibility(View.GONE);
        } else {

            ((LinearLayout)findCachedView(fields_container)).removeAllViews();
            findCachedView(additional_fields_container).setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(getActivity());

            for (int i = 0 ; i < fieldsForCustomer.size(); i++) {
                // Each row is inflated without a parent, added to the container, then bound by
                // bindFieldRow.
                View inflate = inflater.inflate(R.layout.job_additional_field, null, false);
                String value = job.getAdditionalField(fieldsForCustomer.get(i).getId());
                ((LinearLayout)findCachedView(fields_container)).addView(inflate);
                bindFieldRow(fieldsForCustomer, i, inflate, value);
            }

            // Each stage group adds a header row with its star, filled count and expand icon
            // hidden, followed by one row per field returned by getFirstStages for the job's
            // state.
            for(Stage jobFieldGroup : renderStages) {
                View inflate = inflater.inflate(R.layout.user_field_group, null, false);
                TextView groupName = (TextView)inflate.findViewById(R.id.group_name);
                TextView groupFilled = (TextView)inflate.findViewById(R.id.group_filled);
                TextView star = (TextView)inflate.findViewById(R.id.star);
                ImageView expandCollapseIcon = (ImageView)inflate.findViewById(R.id.exapand_collapse_icon);

                star.setVisibility(View.GONE);
                groupFilled.setVisibility(View.GONE);
                expandCollapseIcon.setVisibility(View.GONE);
                groupName.setTextColor(levelHelper.textOnBackgroundColor());
                groupName.setText(jobFieldGroup.getName());
                ((LinearLayout)findCachedView(fields_container)).addView(inflate);
                AdditionalFieldList allForCustomer = jobFieldGroup.getFirstStages(job.getJobState());

                for (int i = 0 ; i < allForCustomer.size(); i++) {
                    View inflateGroupField = inflater.inflate(R.layout.job_additional_field, null, false);
                    String value = job.getAdditionalField(allForCustomer.get(i).getId());
                    ((LinearLayout)findCachedView(fields_container)).addView(inflateGroupField);
                    bindFieldRow(allForCustomer, i, inflateGroupField, value);
                }
            }
        }

        // The rate button shows only for a customer-complete job with no locally stored rating for
        // its id.
        if(job.isCustomerComplete()) {
            EntityRepository<JobRating> ratings = new JobRatingRepository(getActivity(), featureId, level);
            JobRating jobRating = ratings.findById(job.getId());
            if(jobRating == null) findCachedView(rate).setVisibility(View.VISIBLE);
        }

        ((TextView)findCachedView(status)).setText(job.getJobState().getTitle());
        ((TextView)findCachedView(status_message)).setText(job.getJobState().getCustomerMessage());
    }

    /**
     * Opens the additional-fields editor when the transition needs first-stage fields,
     * customer-visible default fields or groups, passing job and transition as strings and
     * finishing this activity; otherwise it asks for confirmation in a dialog.
     */
    public void onTransitionSelected(final StateTransition jobTransition) {
        JobConfigRepository dataSource = new JobConfigRepository(getActivity(), featureId, level);
        JobSettings possibleFields = dataSource.getCached();

        boolean hasAdditionalFields = possibleFields.getAdditionalFields().isFirstStage(jobTransition);

        if(hasAdditionalFields || possibleFields.getDefaultJobFields().hasCustomerVisibleFor(jobTransition) || possibleFields.hasGroupsFor(jobTransition)) {
            Intent intent = new Intent(getActivity(), EditAdditionalJobFieldsActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("feature_id", featureId);
            intentBuilder.put("job", job.toString());
            intentBuilder.put("is_customer", true);
            intentBuilder.put("select_store", jobTransition.isSelectWorkforceStore());
            intentBuilder.put("job_transition", jobTransition.toString());
            intentBuilder.apply();
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String dialogTitle = jobTransition.getCustomerNotice();
            // Without a customer notice the message falls back to the confirm label, a space and
            // the transition title.
            if(StringUtils.isEmpty(dialogTitle))
                dialogTitle = stringResolver.getString("job_form.labels.confirm") + " " + jobTransition.getTitle();

            builder.setMessage(dialogTitle);
            builder.setTitle(stringResolver.getString("job_form.labels.confirm"));

            // Submitting hands this method's local repository and the transition to
            // TransitionDialogListener; cancel does nothing.
            builder.setPositiveButton(stringResolver.getString("job_form.labels.submit"), new TransitionDialogListener(this, dataSource, jobTransition));
            builder.setNegativeButton(stringResolver.getString("global.labels.cancel"), NoOpDialogListener.INSTANCE);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Lookups are cached by view id; with no root view null is returned and nothing is cached. A
     * null findViewById result is stored, but since get then returns null the next call searches
     * again.
     */
    public View findCachedView(int id) {
        if(viewCache == null)  viewCache = new HashMap<>();
        View view = (View)viewCache.get(id);
        if(view == null) {
            view = getView();
            if(view == null)return null;
            view = view.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Raw map from view id to View, created lazily by findCachedView and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;

    public void clearViewCache() {
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Ignores the flag: hides the content and retry overlay, shows the spinning loading overlay,
     * and fetches the job by itemId, handing the result to WorkforceLoadCallback.
     */
    @Override
    protected void setRetryVisible(boolean visible) {
        findCachedView(container).setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel.spin();

        JobRepository jobRepository = new JobRepository(getActivity(), featureId, level);
        jobRepository.fetchJob(itemId, new WorkforceLoadCallback(this));
    }
}
