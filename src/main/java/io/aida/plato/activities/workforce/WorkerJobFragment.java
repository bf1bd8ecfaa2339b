/*
 * Shows one job to a worker and lets them move it to a next state. onCreate takes the job from the
 * "item" argument, or, when that is empty, keeps only an id for a later server fetch, and sets up
 * the feature's settings and repositories. The LoadingFragment hooks look up the views, attach
 * listeners and apply theme colours, and setupViews either binds the job or starts the fetch.
 * bindJob decides from the job settings and the job's current state which cards, field rows and up
 * to three transition buttons appear. A chosen transition either opens the field editor or is
 * confirmed and applied through TransitionConfirmListener.
 */
package io.aida.plato.activities.workforce;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.AdditionalFieldList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Job;
import io.aida.plato.model.AdditionalJobField;
import io.aida.plato.model.JobFieldList;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Stage;
import io.aida.plato.model.StateTransition;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import org.rics.india.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class WorkerJobFragment extends LoadingFragment {
    /**
     * Feature id from the arguments. It keys the job config and job log repositories and is passed
     * on to the edit screen and the job fetch.
     */
    String featureId61;
    /**
     * Resolves label keys to display text for the current level.
     */
    StringResolver labels;
    /**
     * The job on screen. It is null when the arguments carry no item JSON, and onEvent only
     * replaces a job that is already set and has the same id.
     */
    Job job;
    /**
     * Only assigned when no item JSON was given; setRetryVisible fetches the job with it.
     */
    private String itemId5;
    private JobConfigRepository jobConfig;
    /**
     * Created with true as its last argument; TransitionConfirmListener uses it to save and sync
     * or to push transitions, while bindJob reads through a second instance built with false.
     */
    JobLogRepository jobLoader;
    /**
     * Workforce settings built from the feature's attributes; bindJob and
     * TransitionConfirmListener read offlineTransitions and showTime from it.
     */
    WorkforceConfig levelConfig;

    /**
     * Hidden by setRetryVisible while the job is being fetched.
     */
    View container;
    private View card;
    private TextView title;
    private TextView jobState;
    private TextView jobIdLabel;
    private TextView jobId;

    private View customerCard;
    private ImageView customerImage;
    private TextView customerName;
    private ImageView phoneIcon;
    private ImageView emailIcon;

    private View scheduledTimeCard;
    private TextView scheduledTime;
    private ImageView scheduledTimeIcon;

    private View amountContainer;
    private View amountCard;
    private TextView amount;
    private TextView amountLabel;

    private View signatureContainer;
    private View signatureCard;
    private TextView signatureLabel;
    private ImageView signature;

    private View notesContainer;
    private View notesCard;
    private TextView notes;
    private TextView notesLabel;
    private ImageView notesIcon;

    private View additionalFieldsContainer;
    private View addressCard;
    private View workerMessageCard;
    private View customerContainer;
    private LinearLayout fieldsContainer;

    private TextView address;
    private TextView addressLabel;
    private TextView workerMessage;
    private TextView workerMessageLabel;
    private View workerMessageContainer;
    private Button firstAction;
    private Button secondAction;
    private Button thirdAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // A non-empty job JSON avoids a fetch. An empty or missing value leaves job null and falls
        // back to the item_id argument.
        String itemJson = args.getString("item");
        if (StringUtils.isNotEmpty(itemJson)) {
            job = new Job(JsonUtils.parseObject(itemJson));
        } else {
            itemId5 = args.getString("item_id");
        }
        featureId61 = args.getString("feature_id");
        labels = new StringResolver(this.getActivity(), this.level);

        // This expects the cached organisation to be present and to contain a feature for
        // featureId61, since featuree's attributes build levelConfig.
        SiteFeature featuree = (new OrganisationRepository(getActivity(), level)).getCachedOrganisation().getFeature(featureId61);
        jobConfig = new JobConfigRepository(getActivity(), featureId61, level);
        levelConfig = new WorkforceConfig(featuree.getAttributes());
        jobLoader = new JobLogRepository(getActivity(), featureId61, level, true);
    }

    /**
     * Unregisters the EventBus subscription made in onViewCreated, so events stop reaching a view
     * that is being torn down.
     */
    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers each posted ContentEvent here. Only JOB events whose parsed job has the
     * current job's id replace it and trigger a full rebind. Other types are ignored, and so is
     * every event while job is null.
     */
    public void onEvent(ContentEvent event) {
        if (event.type.equals("JOB")) {
            Job updatedJob = new Job(JsonUtils.parseObject(event.text));
            if (job != null && updatedJob.getId().equals(job.getId())) {
                job = updatedJob;
                bindJob();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    /**
     * Looks up every view once and keeps it in fields. onLoadStart, onRefreshContent and bindJob
     * all read these fields, so this must have run before any of them.
     */
    @Override
    public void onLoadContent() {
        container = this.getView().findViewById(R.id.container);
        card = this.getView().findViewById(R.id.card);
        title = (TextView)this.getView().findViewById(org.rics.india.R.id.title);
        jobState = (TextView)this.getView().findViewById(R.id.job_state);

        jobIdLabel = (TextView)this.getView().findViewById(R.id.job_id_label);
        jobId = (TextView)this.getView().findViewById(R.id.job_id);

        customerCard = this.getView().findViewById(R.id.customer_card);
        customerImage = (ImageView)this.getView().findViewById(org.rics.india.R.id.image);
        customerName = (TextView)this.getView().findViewById(R.id.name);
        phoneIcon = (ImageView) this.getView().findViewById(R.id.phone_icon);
        emailIcon = (ImageView) this.getView().findViewById(R.id.email_icon);

        scheduledTimeCard = this.getView().findViewById(R.id.scheduled_time_card);
        scheduledTime = (TextView)this.getView().findViewById(R.id.scheduled_time);
        scheduledTimeIcon = (ImageView) this.getView().findViewById(R.id.scheduled_time_icon);

        amountContainer = this.getView().findViewById(R.id.amount_container);
        amountCard = this.getView().findViewById(R.id.amount_card);
        amount = (TextView)this.getView().findViewById(R.id.amount);
        amountLabel = (TextView)this.getView().findViewById(R.id.amount_label);

        signatureContainer = this.getView().findViewById(R.id.signature_container);
        signatureCard = this.getView().findViewById(R.id.signature_card);
        signature = (ImageView)this.getView().findViewById(R.id.signature);
        signatureLabel = (TextView)this.getView().findViewById(R.id.signature_label);

        notesContainer = this.getView().findViewById(R.id.notes_container);
        notesCard = this.getView().findViewById(R.id.notes_card);
        notes = (TextView)this.getView().findViewById(R.id.notes);
        notesLabel = (TextView)this.getView().findViewById(R.id.notes_label);
        notesIcon = (ImageView) this.getView().findViewById(R.id.notes_icon);

        address = (TextView)this.getView().findViewById(R.id.address);
        addressCard = this.getView().findViewById(R.id.address_card);
        addressLabel = (TextView)this.getView().findViewById(R.id.address_label);

        workerMessageContainer = this.getView().findViewById(R.id.worker_message_container);

        workerMessage = (TextView)this.getView().findViewById(R.id.worker_message);
        workerMessageCard = this.getView().findViewById(R.id.worker_message_card);
        workerMessageLabel = (TextView)this.getView().findViewById(R.id.worker_message_label);

        additionalFieldsContainer = this.getView().findViewById(R.id.additional_fields_container);
        customerContainer = this.getView().findViewById(R.id.customer_container);
        fieldsContainer = (LinearLayout) this.getView().findViewById(R.id.fields_container);

        firstAction = (Button)this.getView().findViewById(R.id.act1);
        secondAction = (Button)this.getView().findViewById(R.id.act2);
        thirdAction = (Button)this.getView().findViewById(R.id.act3);
    }

    /**
     * Attaches the phone, email and notes listeners, each holding this fragment; it needs the
     * icons and notes card already looked up.
     */
    @Override
    public void onLoadStart() {
        phoneIcon.setOnClickListener(new CallExhibitorListener(this));
        emailIcon.setOnClickListener(new EmailExhibitorListener(this));
        notesCard.setOnClickListener(new OpenJobNotesListener(this));
    }

    /**
     * Applies the level theme to cards, texts, icons and buttons and sets the fixed labels.
     * Job-dependent text and visibility are left to bindJob.
     */
    @Override
    public void onRefreshContent() {
        levelHelper.applyCardAndTexts(card, Arrays.asList(title, jobId, jobIdLabel), new ArrayList());
        levelHelper.applyOutlinedPrimaryText(jobState);
        jobIdLabel.setAlpha(0.5f);

        levelHelper.applyCardAndTexts(workerMessageCard, Arrays.asList(workerMessage, workerMessageLabel), new ArrayList());
        levelHelper.applyCardAndTexts(addressCard, Arrays.asList(address, addressLabel), new ArrayList());

        levelHelper.applyCardAndTexts(customerCard, Arrays.asList(customerName), new ArrayList());

        levelHelper.applyCardAndTexts(scheduledTimeCard, Arrays.asList(scheduledTime), new ArrayList());

        levelHelper.applyCardAndTexts(amountCard, Arrays.asList(amount, amountLabel), new ArrayList());
        levelHelper.applyCardAndTexts(signatureCard, Arrays.asList(signatureLabel), new ArrayList());
        levelHelper.applyCardAndTexts(notesCard, Arrays.asList(notes, notesLabel), new ArrayList());

        // Icons are tinted with the on-card text colour so they match the themed cards.
        phoneIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.phone_black_filled, levelHelper.textOnCardColor()));
        emailIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.email_black_filled, levelHelper.textOnCardColor()));
        scheduledTimeIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.clock_selected, levelHelper.textOnCardColor()));
        notesIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.edit, levelHelper.textOnCardColor()));

        // The first and third actions get the primary button style and the second gets the
        // secondary style.
        levelHelper.applyPrimaryButtons(Arrays.asList(firstAction, thirdAction));
        levelHelper.applySecondaryButtons(Arrays.asList(secondAction));

        amountLabel.setText(labels.getString("jobs.labels.amount"));
        notesLabel.setText(labels.getString("jobs.labels.notes"));
        addressLabel.setText(labels.getString("global.labels.address"));
        signatureLabel.setText(labels.getString("job.labels.customer_signature"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.worker_job;
    }

    @Override
    public void onShow() {
    }

    /**
     * With a job from the arguments it binds right away. Otherwise setRetryVisible, overridden
     * below, starts the server fetch. showContent runs in both cases.
     */
    @Override
    protected void setupViews() {
        if (job != null) {
            bindJob();
        } else {
            this.setRetryVisible(true);
        }
        this.showContent();
    }

    /**
     * Fills one inflated job_additional_field row for fields.get(i). An empty value hides the
     * whole row. A non-empty value is first formatted by the field, then shown either as text or,
     * for URL fields, as an image that opens ShowImageClickListener with that URL when tapped.
     */
    private void bindAdditionalField(AdditionalFieldList fields, int i, View viewLocal, String value) {
        AdditionalJobField field = fields.get(i);

        View card = viewLocal.findViewById(R.id.card);
        TextView text = (TextView)viewLocal.findViewById(org.rics.india.R.id.text);
        ImageView image = (ImageView)viewLocal.findViewById(org.rics.india.R.id.image);
        TextView label = (TextView)viewLocal.findViewById(R.id.label);
        levelHelper.applyCardAndTexts(card, Arrays.asList(label, text), new ArrayList());
        label.setText(field.getName());

        if (StringUtils.isEmpty(value)) {
            viewLocal.setVisibility(View.GONE);
            text.setText(labels.getString("job.labels.no_data"));
            image.setVisibility(View.GONE);
        } else {
            viewLocal.setVisibility(View.VISIBLE);
            String tmpValue = field.formatValue(value);

            // This field kind holds an image URL rather than text
            if (field.isUrl()) {
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // Picasso loads the formatted value asynchronously into the image view, so the row
                // appears before the image arrives.
                Picasso.get().load(tmpValue).into(image);
                image.setOnClickListener(new ShowImageClickListener(this, tmpValue));
            } else {
                text.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                text.setText(tmpValue);
            }
        }
    }

    /**
     * Redraws the whole screen from job. Card visibility follows the default-field flags for the
     * job's current state, combined with whether the job actually has the value. Buttons and
     * additional fields are rebuilt from scratch, so calling this again after job changes is how
     * every update reaches the screen.
     */
    final void bindJob() {
        if (levelConfig.offlineTransitions()) {
            // Pending offline transitions carry the latest local version of the job
            JobLogRepository jobLog = new JobLogRepository(getActivity(), featureId61, level, false);
            // Every matching item that holds a job overwrites the field, so the last one returned
            // by findById wins; with no match, job stays as it was.
            Iterator items = jobLog.findById(job.getId()).iterator();
            while (items.hasNext()) {
                JobItem jobItem = (JobItem) items.next();
                if (jobItem != null && jobItem.hasJob()) {
                    job = jobItem.getJob();
                }
            }
        }

        title.setVisibility(StringUtils.isEmpty(job.getDescription()) ? View.GONE : View.VISIBLE);
        title.setText(job.getDescription());

        jobId.setText(job.getDisplayId());
        jobIdLabel.setText(labels.getString("job.labels.job_id"));

        // Settings come from the cached job config, and the field list and groups are filtered to
        // the job's current state.
        JobSettings jobConfig = this.jobConfig.getCached();
        AdditionalFieldList additionalFields = jobConfig.getAdditionalFields().getFieldsForState(job.getJobState());
        ArrayList<Stage> fieldGroups = jobConfig.getAdditionalFieldGroups().getGroupsFor(job.getJobState());
        JobFieldList jobDefaultFields = jobConfig.getDefaultJobFields();

        boolean showEmail = jobDefaultFields.hasEmailFor(job.getJobState());
        boolean showName = jobDefaultFields.hasNameFor(job.getJobState());
        boolean showAmount = jobDefaultFields.hasAmountFor(job.getJobState());
        boolean showNotes = jobDefaultFields.isActive(job.getJobState());
        boolean showAddress = jobDefaultFields.hasLocationFor(job.getJobState());
        boolean showPhone = jobDefaultFields.hasPhoneFor(job.getJobState());
        boolean showSignature = jobDefaultFields.hasSignatureFor(job.getJobState());

        String workerMessage = job.getJobState().getWorkerMessage();
        // The container and its label are always updated, but the message text is only replaced
        // when non-empty, so a hidden container may keep earlier text.
        workerMessageContainer.setVisibility(StringUtils.isEmpty(workerMessage) ? View.GONE : View.VISIBLE);
        workerMessageLabel.setText(labels.getString("job.labels.worker_message"));
        if (StringUtils.isNotEmpty(workerMessage)) {
            this.workerMessage.setText(workerMessage);
        }

        // The customer card shows when name, email or phone is enabled for the state, even if the
        // job lacks those values. In that case the name falls back to the generic customer label,
        // and each icon needs both its flag and a non-empty value.
        if (!showEmail && !showName && !showPhone) {
            customerContainer.setVisibility(View.GONE);
        } else {
            customerContainer.setVisibility(View.VISIBLE);

            String name;
            if (!StringUtils.isEmpty(job.getCustomerName()) && showName) {
                name = job.getCustomerName();
            } else {
                name = labels.getString("job.labels.customer");
            }
            customerName.setText(name);

            if (!StringUtils.isEmpty(job.getCustomerEmail()) && showEmail) {
                emailIcon.setVisibility(View.VISIBLE);
            } else {
                emailIcon.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(job.getCustomerPhone()) && showPhone) {
                phoneIcon.setVisibility(View.VISIBLE);
            } else {
                phoneIcon.setVisibility(View.GONE);
            }
        }

        // A null amount hides the amount row even when the state enables it.
        if (job.getAmount() != null && showAmount) {
            amountContainer.setVisibility(View.VISIBLE);
            amountLabel.setText(labels.getString("job.labels.amount"));
            amount.setText(job.getAmountText());
        } else {
            amountContainer.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(job.getCustomerSignatureUrl()) && showSignature) {
            signatureContainer.setVisibility(View.VISIBLE);
            signatureLabel.setText(labels.getString("job.labels.customer_signature"));
            Picasso.get().load(job.getCustomerSignatureUrl()).into(signature);
        } else {
            signatureContainer.setVisibility(View.GONE);
        }

        if (!showNotes) {
            notesContainer.setVisibility(View.GONE);
        } else {
            notesContainer.setVisibility(View.VISIBLE);
            notesLabel.setText(labels.getString("jobs.labels.notes"));
            notes.setText(job.getNotes());
        }

        if (StringUtils.isEmpty(job.getJobLocationName()) || !showAddress) {
            addressCard.setVisibility(View.GONE);
        } else {
            addressCard.setVisibility(View.VISIBLE);
            address.setText(job.getJobLocationName());
        }

        // Both patterns use the default locale. With showTime, the day is followed by a 12-hour
        // time with an AM/PM marker; without it, only the month abbreviation and day are shown.
        SimpleDateFormat fmt;
        if (levelConfig.showTime()) {
            fmt = new SimpleDateFormat("MMM d, h:mm a");
        } else {
            fmt = new SimpleDateFormat("MMM d");
        }

        scheduledTime.setText(fmt.format(job.getTimeValue()));

        jobState.setText(job.getJobState().getTitle());

        // All three buttons are hidden first so that a rebind with fewer transitions leaves no
        // stale button. Transitions beyond the third get no button.
        firstAction.setVisibility(View.GONE);
        secondAction.setVisibility(View.GONE);
        thirdAction.setVisibility(View.GONE);

        Attendee user = me.getCurrentUser();
        // These are the transitions open to the current user in this state. Indexes 0, 1 and 2 map
        // to the first, second and third button, each with its own listener class holding that
        // transition.
        ArrayList<StateTransition> transitions = job.getWorkerStates(user);
        for (int i = 0; i < transitions.size(); i++) {
            StateTransition transition = transitions.get(i);
            if (i == 0) {
                firstAction.setVisibility(View.VISIBLE);
                firstAction.setText(transition.getTitle());
                firstAction.setOnClickListener(new ExhibitorItemClickListener(this, transition));
            }

            if (i == 1) {
                secondAction.setVisibility(View.VISIBLE);
                secondAction.setText(transition.getTitle());
                secondAction.setOnClickListener(new ExhibitorItemTapListener(this, transition));
            }

            if (i == 2) {
                thirdAction.setVisibility(View.VISIBLE);
                thirdAction.setText(transition.getTitle());
                thirdAction.setOnClickListener(new ExhibitorItemSelectListener(this, transition));
            }
        }

        // The field area is hidden only when the state has neither loose fields nor field groups.
        if (additionalFields.size() == 0 && fieldGroups.size() == 0) {
            additionalFieldsContainer.setVisibility(View.GONE);
        } else {
            // Old rows are removed before inflating so repeated binds do not stack duplicate
            // fields.
            fieldsContainer.removeAllViews();
            additionalFieldsContainer.setVisibility(View.VISIBLE);

            LayoutInflater vi = LayoutInflater.from(getActivity());
            for (int i = 0; i < additionalFields.size(); i++) {
                View viewLocal = vi.inflate(R.layout.job_additional_field, null, false);
                String value = job.getAdditionalField(additionalFields.get(i).getId());
                // The row is added before bindAdditionalField runs, which may then hide it when
                // the value is empty.
                fieldsContainer.addView(viewLocal);
                this.bindAdditionalField(additionalFields, i, viewLocal, value);
            }

            // Each group adds a header row with its star, filled count and expand icon hidden,
            // followed by that group's fields for the current state.
            for (Stage fieldGroup : fieldGroups) {
                View view = vi.inflate(R.layout.user_field_group, null, false);
                TextView groupName = (TextView) view.findViewById(R.id.group_name);
                TextView groupFilled = (TextView) view.findViewById(R.id.group_filled);
                TextView star = (TextView) view.findViewById(R.id.star);
                ImageView exapandCollapseIcon = (ImageView) view.findViewById(R.id.exapand_collapse_icon);

                star.setVisibility(View.GONE);
                groupFilled.setVisibility(View.GONE);
                exapandCollapseIcon.setVisibility(View.GONE);
                groupName.setTextColor(levelHelper.textOnCardColor());
                groupName.setText(fieldGroup.getName());
                fieldsContainer.addView(view);

                AdditionalFieldList groupFields = fieldGroup.getSecondStages(job.getJobState());
                for (int i = 0; i < groupFields.size(); i++) {
                    View viewLocal = vi.inflate(R.layout.job_additional_field, null, false);
                    String value = job.getAdditionalField(groupFields.get(i).getId());
                    fieldsContainer.addView(viewLocal);
                    this.bindAdditionalField(groupFields, i, viewLocal, value);
                }
            }
        }
    }

    /**
     * Reloads the cached settings to test the chosen transition. In the edit case the level,
     * feature id, job and transition go on the intent, with the job and transition as JSON
     * strings, and the host activity finishes, so going back does not return to this view.
     * Otherwise a confirm dialog is built and shown.
     */
    public void onTransitionClicked(StateTransition transition) {
        JobConfigRepository config = new JobConfigRepository(getActivity(), this.featureId61, this.level);
        JobSettings jobConfig = config.getCached();

        // Transitions that need extra input open the edit screen, the rest only ask for confirmation
        if (jobConfig.getAdditionalFields().isSecondStage(transition) || jobConfig.getDefaultJobFields().hasWorkerVisibleFor(transition) || jobConfig.hasNamedGroupsFor(transition)) {
            Intent intent = new Intent(this.getActivity(), EditAdditionalJobFieldsActivity.class);
            IntentBuilder builder = new IntentBuilder(intent);
            builder.put("level", this.level);
            builder.put("feature_id", this.featureId61);
            builder.put("job", job.toString());
            builder.put("job_transition", transition.toString());
            builder.apply();
            this.getActivity().startActivity(intent);
            this.getActivity().finish();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.getActivity());
            String notice = transition.getWorkerNotice();
            // Without a worker notice, the message is the confirm label, a space and the
            // transition title.
            builder.setMessage(StringUtils.isEmpty(notice) ? labels.getString("job_form.labels.confirm") + " " + transition.getTitle() : notice);

            builder.setTitle(labels.getString("job_form.labels.confirm"));
            // Submit applies the transition through TransitionConfirmListener; cancel uses a
            // listener that does nothing, so the dialog only closes.
            builder.setPositiveButton(labels.getString("job_form.labels.submit"), new TransitionConfirmListener(this, transition));
            builder.setNegativeButton(labels.getString("global.labels.cancel"), new TransitionCancelListener(this));
            builder.create().show();
        }
    }

    /**
     * Overridden to fetch instead of offering a retry. It hides the content and the retry overlay,
     * shows the loading overlay with a spinning wheel, and requests the job by itemId5, with
     * JobLoadCallback receiving the result.
     */
    @Override
    protected void setRetryVisible(boolean waitForHop) {
        container.setVisibility(View.GONE);
        this.retryOverlay.setVisibility(View.GONE);
        this.loadingOverlay.setVisibility(View.VISIBLE);
        this.progressWheel2.spin();
        JobRepository jobRepository = new JobRepository(this.getActivity(), this.featureId61, this.level);
        jobRepository.fetchJob(this.itemId5, (new JobLoadCallback(this)));
    }
}
