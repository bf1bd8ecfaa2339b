/*
 * Shows one job to its customer (description, display id, category, assigned worker) and collects
 * a star rating and feedback text for it. The job comes as JSON in the "job" argument; when that
 * is empty, setupViews fetches it by "job_id" through JobRepository, and JobFetchCallback stores
 * it, draws it and shows content. fillViews and onRefreshContent use the view fields that
 * onLoadContent looks up, so that lookup has to run before them. onLoadStart hands the rate button
 * to RatingSubmitListener. From onViewCreated to onDestroyView the fragment is registered on the
 * EventBus, so a "JOB" content event with the same job id redraws it.
 */
package io.aida.plato.activities.workforce;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Job;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class CustomerJobRatingFragment extends BaseStarterFragment {

    /**
     * Package-private so RatingSubmitListener can read the rating, the feedback text, the rate
     * button, featureId and job.
     */
    RatingBar ratingBar;
    EditText feedbackEdit;
    String featureId;
    private StringResolver labels;
    /**
     * Set only when the "job" argument is empty; setupViews then uses it to fetch the job.
     */
    private String jobId;
    private JobConfigRepository featureSettings;
    Button rateButton;
    private View card;
    private TextView description;
    private TextView jobIdView;
    private TextView jobIdLabel;
    private TextView category;
    /**
     * Null until it is parsed from the arguments or fetched; JobFetchCallback and onEvent replace
     * it.
     */
    Job job;
    private View workerContainer;
    private ImageView workerImage;
    private TextView workerName;
    private TextView workerDesignation;
    private TextView workerCompany;
    private View ratingCard;

    @Override
    public void onLoadStart() {
        rateButton.setOnClickListener(new RatingSubmitListener(this));
    }

    @Override
    public void onRefreshContent() {
        // Themes the job card with its three texts, then the worker card with its three texts,
        // from the level's theme.
        levelHelper.applyCardAndTexts(card, Arrays.asList(description, jobIdView, jobIdLabel), new ArrayList());
        category.setTextColor(levelHelper.secondaryColor());
        levelHelper.applyCardAndTexts(workerContainer, Arrays.asList(workerName, workerDesignation, workerCompany), new ArrayList());
        levelHelper.applyCardColor(ratingCard);
        levelHelper.applyCardTextColors(Arrays.<TextView>asList(feedbackEdit));
        // Only a LayerDrawable progress drawable gets its layer at index 2 tinted with the primary
        // color through SRC_ATOP; any other drawable keeps its default look.
        if (ratingBar.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) ratingBar.getProgressDrawable();
            layerDrawable.getDrawable(2).setColorFilter(levelHelper.primaryColor(), PorterDuff.Mode.SRC_ATOP);
        }
        levelHelper.applyPrimaryButtons(Arrays.asList(rateButton));

    }

    @Override
    public void onLoadContent() {
        // Every view used by fillViews, onRefreshContent and RatingSubmitListener is looked up
        // here from the inflated layout.
        card = getView().findViewById(R.id.card);
        description = (TextView) getView().findViewById(R.id.description);
        jobIdView = (TextView) getView().findViewById(R.id.job_id);
        jobIdLabel = (TextView) getView().findViewById(R.id.job_id_label);
        category = (TextView) getView().findViewById(R.id.category);
        ratingCard = getView().findViewById(R.id.rating_card);
        ratingBar = (RatingBar) getView().findViewById(R.id.rating);
        feedbackEdit = (EditText) getView().findViewById(R.id.feedback_edit);
        rateButton = (Button) getView().findViewById(R.id.rate);
        workerContainer = getView().findViewById(R.id.worker_container);
        workerImage = (ImageView) getView().findViewById(org.rics.india.R.id.image);
        workerName = (TextView) getView().findViewById(R.id.name);
        workerDesignation = (TextView) getView().findViewById(R.id.designation);
        workerCompany = (TextView) getView().findViewById(R.id.company);
    }


    /**
     * Requires job to be non-null and the views to be looked up. It can run again on a later
     * event, so every optional view is set to VISIBLE or GONE each time rather than only hidden.
     */
    final void fillViews() {
        description.setText(job.getDescription());
        jobIdView.setText(job.getDisplayId());
        // The job's category is dereferenced directly, so a job needs a category. An empty title
        // hides the category line.
        String cat = job.getJobCategory().getTitle();
        if (StringUtils.isEmpty(cat)) {
            category.setVisibility(View.GONE);
        } else {
            category.setVisibility(View.VISIBLE);
            category.setText(cat);
        }

        // The whole worker card shows only when the job has a worker id. Otherwise it is GONE, and
        // the worker fields below are left untouched.
        if (job.hasWorkerId()) {
            workerContainer.setVisibility(View.VISIBLE);
            Attendee worker = job.getWorker();
            workerName.setText(worker.getFullName());
            // With no photo URL, the bundled default profile drawable is loaded, so a reused image
            // view never keeps an older photo.
            if (StringUtils.isNotEmpty(worker.getPhotoUrl())) {
                Picasso.get().load(worker.getPhotoUrl()).into(workerImage);
            } else {
                Picasso.get().load(R.drawable.profile_default).into(workerImage);
            }

            // GONE rather than INVISIBLE, so an empty designation or company takes no space in the
            // card.
            if (StringUtils.isNotEmpty(worker.getDesignation())) {
                workerDesignation.setVisibility(View.VISIBLE);
                workerDesignation.setText(worker.getDesignation());
            } else {
                workerDesignation.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(worker.getCompany())) {
                workerCompany.setVisibility(View.VISIBLE);
                workerCompany.setText(worker.getCompany());
            } else {
                workerCompany.setVisibility(View.GONE);
            }
        } else {
            workerContainer.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setupViews() {
        // A job passed in the arguments is shown at once. Otherwise content is shown only when the
        // fetch succeeds.
        if (job != null) {
            fillViews();
            showContent();
        } else {
            JobRepository jobRepo = new JobRepository(getActivity(), this.featureId, this.level);
            jobRepo.fetchJob(this.jobId, new JobFetchCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A non-empty "job" JSON takes precedence, and "job_id" is then not read at all.
        String jobContent = bundle.getString("job");
        if (StringUtils.isNotEmpty(jobContent)) {
            this.job = new Job(JsonUtils.parseObject(jobContent));
        } else {
            this.jobId = bundle.getString("job_id");
        }
        this.featureId = bundle.getString("feature_id");
        // labels and the config repository both depend on level, which the base class has set by
        // this point.
        this.labels = new StringResolver(getActivity(), this.level);
        this.featureSettings = new JobConfigRepository(getActivity(), this.featureId, this.level);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onViewCreated, so no events reach the fragment after its
        // view is gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEvent(ContentEvent contentEvent) {
        // Only "JOB" events carrying this job's id replace it and redraw. The event type must be
        // non-null; events that arrive before this.job is set are ignored.
        if (contentEvent.type.equals("JOB")) {
            Job finalJob = new Job(JsonUtils.parseObject(contentEvent.text));
            if (this.job != null && finalJob.getId().equals(this.job.getId())) {
                // The job is replaced, not merged, so every field shown after this comes from the
                // event's JSON.
                this.job = finalJob;
                fillViews();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and not in onCreate, so events arrive only while the views exist.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.customer_job_rating;
    }

    /**
     * Nothing to do on show; the content is driven by setupViews and content events.
     */
    @Override
    public void onShow() {

    }
}
