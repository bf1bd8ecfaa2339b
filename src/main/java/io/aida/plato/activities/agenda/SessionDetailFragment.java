/*
 * Shows one agenda session: its time range, location, category image, description and speakers,
 * cards for notes, Q&A and a presentation, a rating panel, and an RSVP button or badge. onCreate
 * builds the repositories and SessionPermissions from the feature's attributes. bindViews looks up
 * the views and onRefreshContent applies the level's colours and labels. onLoadStart attaches this
 * package's listener objects, and bindSession fills the views from the session field. Many fields
 * are package-private so those listener classes can read and drive this fragment directly.
 */
package io.aida.plato.activities.agenda;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.connects.UserCardAdapter;
import io.aida.plato.api.RatingRepository;
import io.aida.plato.api.RsvpRepository;
import io.aida.plato.api.SessionRepository;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.components.reminder.ReminderScheduler;
import io.aida.plato.model.Category;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Feedback;
import io.aida.plato.model.Site;
import io.aida.plato.components.observablescroll.ObservableScrollView;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;
import org.rics.india.R;

public class SessionDetailFragment extends LoadingFragment{

    /**
     * The session on screen. bindSession, applyVisibility, submitRating and the notes and Q&A
     * listeners all dereference it, so it must be assigned before any of them run.
     */
    EventSession session;
    RsvpRepository notesRequest;

    private ImageView imageView;
    private TextView titleView;
    private TextView timeView;
    private TextView locationView;
    private ImageView locationImage;
    private View locationContainer;
    private View cardView;
    private View cardContainer;
    private Button rsvpButton;
    private Button ratingOkButton;
    private Button ratingCancelButton;
    private TextView rsvpBadge;
    private UserCardAdapter speakersAdapter;
    private RecyclerView speakersList;


    private View descriptionCard;
    private TextView descriptionText;

    private View speakersCard;
    private TextView speakersText;
    private View notesCard;
    private ImageView notesIcon;
    private TextView notesText;

    private View presentationCard;
    private ImageView presentationIcon;
    private TextView presentationText;
    public ProgressBar presentationProgress;

    private View qandaCard;
    private ImageView qandaIcon;
    private TextView qandaText;

    private View topSeparator;

    /**
     * Faded in and out by ScrollVisibilityListener, and set GONE or VISIBLE by its animation
     * listeners through this package-private field.
     */
    View bottomBar;
    ObservableScrollView scrollView;

    private SessionRepository dataLoader;
    /**
     * Read by submitRating; onLoadStart attaches RatingChangeListener to it.
     */
    MaterialRatingBar ratingBar;
    private TextView ratingLabel;
    private View ratingContainer;
    EditText feedbackEdit;
    /**
     * SubmitRatingAction fades it in while it is GONE, and hideRatingPanel fades it out after a
     * submit.
     */
    View ratingSubmitContainer;
    private View sessionContents;
    private ImageView qandaMore;
    private ImageView presentationMore;
    private ImageView notesMore;
    RatingRepository ratingSender;
    ReminderScheduler loadingHelper;
    /**
     * Built in onCreate from the feature's attributes; applyVisibility reads it to decide which
     * cards and panels stay visible.
     */
    private SessionPermissions sessionFlags;

    /**
     * Tinted bitmaps kept as fields; moreBitmap is one instance shared by three arrow images.
     */
    private Bitmap locationBitmap;
    private Bitmap moreBitmap;

    private Site appData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Forward the result to every child fragment
        List<androidx.fragment.app.Fragment> childFragments = getChildFragmentManager().getFragments();
        // The loop runs only on a non-null list; an empty list forwards nothing.
        if(childFragments!=null) {
            for (androidx.fragment.app.Fragment fragment : childFragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(Bundle b) {

        super.onCreate(b);

        // featureId2 and level are inherited and must already be set, because every repository and
        // the site store here is built from them.
        dataLoader = new SessionRepository(getActivity(), featureId2, level);
        notesRequest = new RsvpRepository(getActivity(), featureId2, level);
        loadingHelper = new ReminderScheduler(getActivity());
        ratingSender = new RatingRepository(getActivity(), featureId2, level);
        appData = level.createStore(getActivity()).getSite();

        // The feature is looked up by the same id and dereferenced at once, so it must exist in
        // the site for SessionPermissions to be built.
        SiteFeature f = appData.getFeature(featureId2);

        sessionFlags = new SessionPermissions(f.getAttributes());
    }

    /**
     * Needs bindViews to have run and session to be set; the two AccessChecker tasks and the
     * speakers list are created again on each call.
     */
    final void bindSession() {

        titleView.setText(session.getTitle());

        // Formats in the default locale; in an English locale a 09:05 start and a 13:30 end render
        // as "9:05 AM - 1:30 PM".
        SimpleDateFormat output = new SimpleDateFormat("h:mm a");

        timeView.setText(
                output.format(session.getStart()) + " - " + output.format(session.getEnd()));

        // With no location the whole row, icon included, is hidden rather than left blank.
        if (session.getLocation() != null) {
            locationView.setText(session.getLocation().getTitle());
        } else {
            locationContainer.setVisibility(View.GONE);
        }

        Category category = session.getCategory();

        // A category with a non-blank image URL is used; otherwise the site branding logo fills
        // the image.
        if (category != null && StringUtils.isNotBlank(category.getImageUrl())) {

            Picasso.get().load(category.getImageUrl()).into(imageView);

        } else {

            Picasso.get().load(appData.getBranding().getLogoUrl()).into(imageView);
        }

        String color = session.getColor();

        // A null session colour falls back to the level's card colour; any other string goes
        // through levelHelper.parseColor.
        if (color == null) {

            cardView.setBackgroundColor(levelHelper.cardColor());

        } else {

            cardView.setBackgroundColor(levelHelper.parseColor(color));
        }

        // Both tasks are given this fragment and passed to AccessChecker, which decides whether
        // they run.
        AccessChecker.checkAccess(getActivity(), level, new SessionStatusTask(this));

        AccessChecker.checkAccess(getActivity(), level, new SessionRatingTask(this));

        // Runs before the description and speakers are filled, so hidden cards still receive their
        // content.
        applyVisibility();

        descriptionText.setText(session.getDescription());

        LinearLayoutManager speakersLayoutManager = new LinearLayoutManager(getActivity());
        speakersAdapter = new UserCardAdapter(getActivity(), session.getSpeakers(), level, null);

        speakersList.setLayoutManager(speakersLayoutManager);
        speakersList.setAdapter(createAdapter(speakersAdapter));
    }

    /**
     * Hides the cards and panels that the session's data or SessionPermissions rule out. Except
     * for the presentation card, every branch ends with views hidden, so a later call never brings
     * back a view an earlier call hid.
     */
    private void applyVisibility() {

        if (StringUtils.isBlank(session.getDescription())) {
            descriptionCard.setVisibility(View.GONE);
        }

        if (!this.sessionFlags.allowRatings()) {
            ratingContainer.setVisibility(View.GONE);
        }

        // With the after-session-only setting, rating stays hidden while getEnd() is still later
        // than now.
        if (this.sessionFlags.allowRatingsPostSession() && session.getEnd().after(new Date())) {
            ratingContainer.setVisibility(View.GONE);
        }

        if(!this.sessionFlags.allowQuestions()) {
            qandaCard.setVisibility(View.GONE);
        }

        if(!this.sessionFlags.allowNotes()) {
            notesCard.setVisibility(View.GONE);
        }

        // showRsvpBadge hides the RSVP button and the next line hides the badge, so with RSVP off
        // neither is shown.
        if(!this.sessionFlags.allowRsvp()) {

            showRsvpBadge();
            rsvpBadge.setVisibility(View.GONE);
        }

        // getSpeakers must return a list, not null; an empty list hides the speakers card.
        if (session.getSpeakers().isEmpty()) {
            speakersCard.setVisibility(View.GONE);
        }

        // The one card set both ways, so its visibility follows hasPresentation on every call.
        if (session.hasPresentation()) {
            presentationCard.setVisibility(View.VISIBLE);
        } else {
            presentationCard.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the rating submit panel out over 300 ms and leaves the end of the animation to
     * HideViewCallback.
     */
    final void hideRatingPanel() {

        com.easyandroidanimations.library.FadeOutAnimation animator = new com.easyandroidanimations.library.FadeOutAnimation(ratingSubmitContainer);
        animator.setDuration(300L);
        animator.setListener(new HideViewCallback(this));
        animator.animate();
    }

    /**
     * Opens a PDF viewer's store listing through a market: Uri. If no installed app handles that
     * scheme, the exception is caught and nothing else happens.
     */
    private void openPdfViewerInStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.pdfviewer"));
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException anfe2) {
        }
    }

    /**
     * Packs the session identity, the bar's rating and the feedback text into a Feedback and
     * passes it to ratingSender.save. The rating is stored as a string, so 3.5 stars gives "3.5"
     * and 4 stars gives "4.0", and the feedback may be empty. SubmitRatingAction calls this on
     * each user rating change, and FeedbackSubmitListener calls it again on OK.
     */
    final void submitRating() {

        float rating = ratingBar.getRating();
        String feedback = feedbackEdit.getText().toString();

        JsonBuilder builder = new JsonBuilder();

        builder.put("session_id", session.getIdentity());
        builder.put("rating", String.valueOf(rating));
        builder.put("feedback", feedback);

        JSONObject jsonObject = builder.build();
        Feedback feedback2 = new Feedback(jsonObject);

        ratingSender.save(feedback2);
    }

    /**
     * Used in a pair with showRsvpButton: after either call, exactly one of the badge and the
     * button is visible.
     */
    final void showRsvpBadge() {
            rsvpBadge.setVisibility(View.VISIBLE);
            rsvpButton.setVisibility(View.GONE);
    }

    final void showRsvpButton() {
        rsvpBadge.setVisibility(View.GONE);
        rsvpButton.setVisibility(View.VISIBLE);
    }

    /**
     * Assigns every field that onRefreshContent, onLoadStart and bindSession use without a null check.
     */
    @Override
    public void bindViews() {
        super.bindViews();

        // getView() must be non-null here, so this can run only after the layout has been
        // inflated.
        timeView = getView().findViewById(org.rics.india.R.id.time);
        cardView = getView().findViewById(R.id.card);
        cardContainer = getView().findViewById(R.id.card_container);
        // The container must be an ObservableScrollView in the layout, or this cast throws
        // ClassCastException.
        scrollView = (ObservableScrollView)getView().findViewById(R.id.container);

        locationView = (TextView) getView().findViewById(R.id.location);
        locationImage = getView().findViewById(R.id.location_image);
        locationContainer = getView().findViewById(R.id.location_container);

        titleView = (TextView) getView().findViewById(org.rics.india.R.id.title);
        imageView = (ImageView) getView().findViewById(org.rics.india.R.id.image);

        rsvpButton = (Button) getView().findViewById(R.id.rsvp);
        rsvpBadge = (TextView) getView().findViewById(R.id.rsvp_badge);

        topSeparator = getView().findViewById(R.id.top_separator);

        notesCard = getView().findViewById(R.id.notes_card);
        notesIcon = getView().findViewById(R.id.notes_icon);
        notesText = getView().findViewById(R.id.notes);
        notesMore = getView().findViewById(R.id.notes_more);

        speakersCard = getView().findViewById(R.id.speakers_card);
        speakersText = getView().findViewById(R.id.speakers);
        speakersList = (RecyclerView)getView().findViewById(R.id.speakers_list);

        qandaCard = getView().findViewById(R.id.qanda_card);
        qandaIcon = getView().findViewById(R.id.qanda_icon);
        qandaText = getView().findViewById(R.id.qanda);
        qandaMore = getView().findViewById(R.id.qanda_more);

        presentationCard = getView().findViewById(R.id.presentation_card);
        presentationIcon = getView().findViewById(R.id.presentation_icon);
        presentationText = getView().findViewById(R.id.presentation);
        presentationProgress = getView().findViewById(R.id.presentation_progress);
        presentationMore = getView().findViewById(R.id.presentation_more);

        descriptionCard = getView().findViewById(R.id.description_card);
        descriptionText = getView().findViewById(R.id.description);
        bottomBar = getView().findViewById(R.id.bottom_bar);
        sessionContents = getView().findViewById(R.id.session_contents);

        ratingLabel = getView().findViewById(R.id.rating_label);
        ratingBar = (MaterialRatingBar)getView().findViewById(R.id.rating);
        ratingContainer = getView().findViewById(R.id.rating_container);
        ratingSubmitContainer = getView().findViewById(R.id.rating_submit_container);

        feedbackEdit = getView().findViewById(R.id.feedback_edit);
        ratingCancelButton = getView().findViewById(R.id.rating_cancel);
        ratingOkButton = getView().findViewById(R.id.rating_ok);

    }

    @Override
    public void onRefreshContent() {

        super.onRefreshContent();

        levelHelper.applyGradientBackground(scrollView);
        levelHelper.applyPrimaryCardColor(cardView);

        locationBitmap = ImageUtils.tintedBitmap(
                getActivity(),
                R.drawable.location_black_filled,
                levelHelper.secondaryColor());
        locationImage.setImageBitmap(locationBitmap);

        levelHelper.applyCardAndTexts(
                cardContainer,
                Arrays.asList(locationView, timeView),
                Arrays.asList(titleView));

        levelHelper.applyGradientBackground(ratingContainer);

        levelHelper.applyPrimaryButtons(Arrays.asList(rsvpButton));

        topSeparator.setBackgroundColor(levelHelper.secondaryColor());
        rsvpButton.setText(stringResolver.getString("session.labels.rsvp"));

        // The badge's background must be a GradientDrawable for this cast to succeed.
        GradientDrawable badgeBackground = (GradientDrawable)rsvpBadge.getBackground();
        badgeBackground.setColor(levelHelper.secondaryColor());
        rsvpBadge.setTextColor(levelHelper.textOnSecondaryColor());
        rsvpBadge.setText(stringResolver.getString("session.labels.attending"));

        levelHelper.applyCardAndTexts(notesCard, Arrays.asList(notesText), new ArrayList<TextView>());
        notesIcon.setImageBitmap(
                ImageUtils.tintedBitmap(
                        getActivity(),
                        R.drawable.documents,
                        levelHelper.primaryColor()));
        notesText.setText(stringResolver.getString("session.labels.notes"));

        levelHelper.applyCardAndTexts(
                presentationCard,
                Arrays.asList(presentationText, speakersText),
                new ArrayList<TextView>());
        presentationIcon.setImageBitmap(
                ImageUtils.tintedBitmap(
                        getActivity(),
                        R.drawable.presentations,
                        levelHelper.primaryColor()));
        presentationText.setText(stringResolver.getString("session.labels.presentation"));
        speakersText.setText(stringResolver.getString("session.labels.speakers"));

        levelHelper.applyCardAndTexts(qandaCard, Arrays.asList(qandaText), new ArrayList<TextView>());
        qandaIcon.setImageBitmap(
                ImageUtils.tintedBitmap(
                        getActivity(),
                        R.drawable.faqs,
                        levelHelper.primaryColor()));
        qandaText.setText(stringResolver.getString("session.labels.q_and_a"));

        levelHelper.applyCardAndTexts(descriptionCard, Arrays.asList(descriptionText), new ArrayList<TextView>());

        // Only a LayerDrawable is tinted. Its layer at index 2 gets the primary colour with
        // SRC_ATOP, which keeps that layer's shape and replaces its colour.
        Drawable progress = ratingBar.getProgressDrawable();

        if (progress instanceof LayerDrawable) {
            LayerDrawable progress2 = (LayerDrawable)progress;
            Drawable target = progress2.getDrawable(2);
            target.setColorFilter(
                    levelHelper.primaryColor(),
                    PorterDuff.Mode.SRC_ATOP);
        }

        // The OK button is styled as a card with ratingLabel as its text, and the cancel button
        // gets the gradient background; both text colours are then set directly.
        levelHelper.applyCardAndTexts(ratingOkButton, Arrays.asList(ratingLabel), new ArrayList<TextView>());
        levelHelper.applyGradientBackground((View) ratingCancelButton);


        ratingOkButton.setTextColor(levelHelper.primaryColor());
        ratingCancelButton.setTextColor(levelHelper.secondaryColor());

        feedbackEdit.setBackgroundColor(levelHelper.secondaryColor());
        feedbackEdit.setTextColor(levelHelper.textOnCardColor());
        feedbackEdit.setHintTextColor(levelHelper.textOnCardColor());

        feedbackEdit.setHint(stringResolver.getString("session.labels.feedback_hint"));

        ratingLabel.setText(stringResolver.getString("session.labels.rate_now"));

        // One tinted bitmap serves the notes, Q&A and presentation arrows.
        moreBitmap = ImageUtils.tintedBitmap(
                getActivity(),
                R.drawable.faqs_more,
                levelHelper.secondaryColor());
        notesMore.setImageBitmap(moreBitmap);

        qandaMore.setImageBitmap(moreBitmap);
        presentationMore.setImageBitmap(moreBitmap);

    }

    @Override
    protected void setupViews() {
        // Both constructor arguments of SessionListCallback are this fragment.
        dataLoader.load(new SessionListCallback(this, this));
    }

    @Override
    public void onLoadStart() {

        // Each control gets its own listener object that holds this fragment. All of these fields
        // come from bindViews and must be set before this runs.
        rsvpButton.setOnClickListener(new RsvpClickListener(this));
        rsvpBadge.setOnClickListener(new FilterClickListener(this));
        notesCard.setOnClickListener(new NotesClickListener(this));
        qandaCard.setOnClickListener(new QuestionsClickListener(this));

        ScrollVisibilityListener scrollListener = new ScrollVisibilityListener(this);

        scrollView.setScrollCallback(scrollListener);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        ratingOkButton.setOnClickListener(new FeedbackSubmitListener(this));
        ratingCancelButton.setOnClickListener(new ReloadClickListener(this));
        locationContainer.setOnClickListener(new LocationClickListener(this));
        presentationCard.setOnClickListener(new AttachmentClickListener(this));
    }

    /**
     * Opens the file in an external PDF viewer through a content Uri from FileUtils.getContentUri,
     * and only while isReady() is true. If no viewer can take the intent, it shows a toast and
     * opens the store listing instead.
     */
    void openPdf(File file) {

        if (isReady()) {

            Intent target = new Intent(Intent.ACTION_VIEW);

            target.setDataAndType(FileUtils.getContentUri(getActivity(), file), "application/pdf");
            // setFlags replaces any existing flags. NO_HISTORY keeps the viewer off the back stack
            // once the user leaves it; the read grant lets the viewer open the content Uri.
            target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {

                getActivity().startActivity(target);

            } catch (ActivityNotFoundException e) {

                Toaster.show(
                        getActivity(),
                        stringResolver.getString("document.message.install_pdf_viewer"));

                openPdfViewerInStore();
            }

        }
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    protected void setRetryVisible(boolean isNetworkAvailable) {
            // Switches to the loading state: content and retry overlay hidden, loading overlay
            // shown and the wheel spinning. It then fetches the session for itemId2 and hands the
            // reply to SessionResponseCallback.
            scrollView.setVisibility(View.GONE);
            retryOverlay.setVisibility(View.GONE);
            loadingOverlay.setVisibility(View.VISIBLE);
            progressWheel2.spin();

            dataLoader.fetchByKey(itemId2, new SessionResponseCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session;
    }

    @Override
    public void onShow() {}
}
