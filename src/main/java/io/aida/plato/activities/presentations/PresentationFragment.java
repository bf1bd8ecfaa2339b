/*
 * Shows one presentation: cover, slide count, slide list, description, like and comment counts,
 * and a calendar schedule card. onCreate builds the repositories, stores, theme and tinted icons.
 * setupViews picks a loader by feature type, and the fetch callbacks store the found item in
 * presentation and call bindPresentation. The package's listeners, tasks and callbacks reach into
 * its package-visible fields rather than receiving values. While its view exists the fragment
 * listens on EventBus, so an updated copy of the same presentation rebinds the screen.
 */
package io.aida.plato.activities.presentations;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.LessonRepository;
import io.aida.plato.api.LikeStore;
import io.aida.plato.api.PresentationRepository;
import io.aida.plato.api.ScheduleStore;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Presentation;
import io.aida.plato.model.Update;
import io.aida.plato.base.LoadingFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.rics.india.R;

public class PresentationFragment extends LoadingFragment {

    /**
     * Shown by PresentationLoadCallback after a by-key fetch succeeds; hidden by setRetryVisible
     * while that fetch runs.
     */
    public View container;
    private CoverImageView coverImage;
    private RecyclerView list;
    private TextView slideCount;
    private TextView description;
    private View scheduleCard;
    private ImageView scheduleIcon;
    /**
     * Package-visible for ScheduleLabelUpdater, which swaps the add-to-calendar text for the
     * stored scheduled date.
     */
    TextView scheduleText;
    private View scheduleSeparator;
    private RelativeLayout startContainer;
    private TextView startLabel;
    /**
     * Package-visible so the like toggle actions can dim it to half opacity during a request and
     * the callbacks can restore it.
     */
    ImageView likeButton;
    private TextView likeCount;
    private ImageView commentButton;
    private TextView commentsCount;
    private LinearLayout bottomBar;
    private View bottomBarBorder;

    /**
     * Resolves UI texts for the current level; the callbacks also read it for their error toasts.
     */
    protected StringResolver strings;

    /**
     * Local record of liked items, keyed by item identity. It decides whether a click likes or
     * unlikes, and it sets the icon state on each bind.
     */
    LikeStore likeStore;
    /**
     * Holds saved schedules per item. SchedulePickedCallback writes to it, and
     * ScheduleLabelUpdater reads it through updateScheduleLabel.
     */
    ScheduleStore scheduleStore;
    /**
     * These icons are tinted once in onCreate with the theme's secondary color and are then reused
     * for every icon swap.
     */
    private Bitmap commentIcon;
    private Bitmap likeIcon;
    private Bitmap likeFilledIcon;
    private ThemeStyler theme;
    /**
     * The current item. It is null until a fetch callback finds it, and it is replaced by newer
     * copies from onEvent or the by-key fetch.
     */
    public Update presentation;
    /**
     * Recreated on every bind, so each rebind after a like or comment change rebuilds the slide
     * list.
     */
    private SlidesAdapter slidesAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Captured in onCreate. The helper classes use it for access checks, toasts and starting the
     * comments screen.
     */
    FragmentActivity activity;
    private PresentationRepository presentationLoader;
    private LessonRepository learningModuleLoader;

    /**
     * Runs through AccessChecker before ScheduleLabelUpdater writes any stored schedule date into
     * the label. It is called at the end of every bind and again after a date is picked.
     */
    final void updateScheduleLabel() {
        AccessChecker.checkAccess(activity, level, new ScheduleLabelUpdater(this));
    }

    /**
     * Fills every view from presentation and may run many times: after the first fetch, after a
     * by-key fetch, and after each matching ContentEvent. When isReady reports false, all view
     * work is skipped.
     */
    final void bindPresentation() {

        if (isReady()) {

            Presentation slide = presentation.getSlideshow();

            if (slide.hasCover()) {
                coverImage.setVisibility(View.VISIBLE);
                coverImage.setCover(slide.getCover());
            }
            else {
                coverImage.setVisibility(View.GONE);
            }

            // Example: a slideshow of 12 slides with the label text "slides" shows "12 SLIDES".
            slideCount.setText(slide.getSlideCount() + " " + strings.getString("presentation.labels.slides").toUpperCase());
            // A new adapter each time keeps the slide list in step with the latest copy of the
            // presentation.
            slidesAdapter = new SlidesAdapter(getActivity(), level, featureId2, this.presentation, slide);
            list.setVisibility(View.VISIBLE);
            list.setLayoutManager(layoutManager);
            list.setHasFixedSize(true);
            list.setAdapter(createAdapter(slidesAdapter));

            // formatCount leaves the label empty for zero; for example, 0 comments shows nothing
            // and 3 shows "3".
            commentsCount.setText(formatCount(presentation.getCommentCount2()));
            likeCount.setText(formatCount(presentation.getLikeCount()));

            // The like icon is set through AccessChecker, the same way the like click is handled.
            AccessChecker.checkAccess(activity, level, new LikeStateUpdater(this));

            if (StringUtils.isNotEmpty(slide.getDescription())) {
                description.setVisibility(View.VISIBLE);
                description.setText(slide.getDescription());
            }
            else {
                description.setVisibility(View.GONE);
            }

            updateScheduleLabel();

        }

    }

    /**
     * Sets up all non-view state. Because level and featureId2 are read here, they must be set
     * before onCreate runs. The icons tinted here are used later by bindViews.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        presentationLoader = new PresentationRepository(getActivity(), featureId2, level);
        learningModuleLoader = new LessonRepository(getActivity(), featureId2, level);
        layoutManager = new LinearLayoutManager(getActivity());
        activity = getActivity();
        theme = new ThemeStyler(activity, level);
        likeIcon = ImageUtils.tintedBitmap(activity, R.drawable.like, theme.secondaryColor());
        commentIcon = ImageUtils.tintedBitmap(activity, R.drawable.comments, theme.secondaryColor());
        likeFilledIcon = ImageUtils.tintedBitmap(activity, R.drawable.like_filled, theme.secondaryColor());
        likeStore = new LikeStore(activity, level, featureId2);
        scheduleStore = new ScheduleStore(activity, featureId2, level);
        strings = new StringResolver(getActivity(), level);

    }

    /**
     * Pairs with the registration in onViewCreated, so no ContentEvent reaches the fragment after
     * its views are gone.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Receives ContentEvents such as those posted by LikeAddCallback and LikeRemoveCallback. Only
     * events of type "Presentation" are parsed into an Update.
     */
    public void onEvent(ContentEvent e) {

        if (e.type.equals("Presentation")) {
            Update presentation = new Update(JsonUtils.parseObject(e.text));
            // Matching identities keep an event about another presentation from replacing the one
            // on screen; a match swaps in the new copy and rebinds, so counts follow likes and
            // comments.
            if (presentation.getIdentity().equals(this.presentation.getIdentity())) {
                this.presentation = presentation;
                bindPresentation();
            }
        }

    }

    /**
     * EventBus registration lasts for the view's lifetime and ends in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        EventBus.getDefault().register(this);
    }

    /**
     * Each listener holds the fragment and reads presentation only when clicked, so it can be
     * attached before the item has loaded.
     */
    @Override
    public void onLoadStart() {
        startContainer.setOnClickListener(new SlidesOpenListener(this));
        commentButton.setOnClickListener(new CommentsClickListener(this));
        likeButton.setOnClickListener(new LikeClickListener(this));
        scheduleCard.setOnClickListener(new ScheduleClickListener(this));
    }

    @Override
    public void onLoadContent() {
    }

    /**
     * Looks up every view in the inflated layout. The like and comment bitmaps set here come from
     * onCreate, so onCreate must have run first.
     */
    @Override
    public void bindViews() {

        container = getView().findViewById(R.id.container);
        coverImage = getView().findViewById(R.id.cover_image);
        slideCount = getView().findViewById(R.id.slide_count);
        startLabel = getView().findViewById(R.id.start_label);
        startContainer = getView().findViewById(R.id.start_container);
        bottomBar = getView().findViewById(R.id.bottom_bar);
        bottomBarBorder = getView().findViewById(R.id.bottom_bar_border);
        list = getView().findViewById(R.id.list);
        likeButton = getView().findViewById(R.id.like);
        likeCount = getView().findViewById(R.id.like_count);
        description = getView().findViewById(R.id.description);
        commentButton = getView().findViewById(R.id.comment);
        commentsCount = getView().findViewById(R.id.comments_count);
        commentButton.setImageBitmap(commentIcon);
        scheduleCard = getView().findViewById(R.id.schedule_presentation_card);
        scheduleText = getView().findViewById(R.id.schedule_presentation);
        scheduleIcon = getView().findViewById(R.id.schedule_presentation_icon);
        scheduleSeparator = getView().findViewById(R.id.card_separator_schedule_presentation);
        likeButton.setImageBitmap(likeIcon);

    }

    /**
     * Applies theme colors to the main card, the schedule card and the bottom bar, and resets the
     * schedule label to the add-to-calendar text. ScheduleLabelUpdater overwrites that text when a
     * stored schedule exists.
     */
    @Override
    public void onRefreshContent() {

        super.onRefreshContent();

        theme.applyGradientBackground(getView());

        theme.applyCardAndTexts(container, Arrays.asList(slideCount, description), new ArrayList<TextView>());
        theme.applyCardAndTexts(scheduleCard, Arrays.asList(scheduleText), new ArrayList<TextView>());

        scheduleIcon.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.clock, theme.secondaryColor()));
        scheduleSeparator.setBackgroundColor(theme.textOnCardColor());
        scheduleText.setTextColor(theme.secondaryColor());
        scheduleText.setText(strings.getString("presentation.labels.add_to_calendar"));

        slideCount.setAlpha(0.8f);
        startLabel.setText(strings.getString("presentation.labels.start"));

        theme.applyBackgroundAndSecondaryText(bottomBar, Arrays.asList(startLabel, likeCount, commentsCount));

        bottomBarBorder.setBackgroundColor(theme.textOnBackgroundColor());

    }

    /**
     * Uses the feature's attributes, through PresentationSettings, to hide the schedule card,
     * comments or likes. Comments and likes default to shown and the schedule card to hidden.
     * Nothing here makes a hidden view visible again.
     */
    @Override
    protected void onLoaded() {

        SiteFeature f = level.createStore(activity).getContentList().getFeature(featureId2);
        PresentationSettings settings = new PresentationSettings(f.getAttributes());

        if (!settings.showSchedulePresentation()) {
            scheduleCard.setVisibility(View.GONE);
        }

        int visibility = View.VISIBLE;

        if (!settings.showComments()) {
            visibility = View.GONE;
        }

        commentsCount.setVisibility(visibility);
        commentButton.setVisibility(visibility);
        // Reset before the likes check so that hidden comments do not also hide likes.
        visibility = View.VISIBLE;

        if (!settings.showLikes()) {
            visibility = View.GONE;
        }

        likeCount.setVisibility(visibility);
        likeButton.setVisibility(visibility);

    }

    /**
     * Chooses the loader by feature type. A "LearningModule" feature loads the module content list
     * and picks the item with ModuleLoadCallback; any other feature loads the presentations and
     * uses PresentationFetchCallback. The fragment is passed both as the target and as the
     * starter.
     */
    @Override
    protected void setupViews() {

        SiteFeature panel = level.createStore(getActivity()).getContentList().getFeature(featureId2);

        if (panel.isType("LearningModule")) {
            learningModuleLoader.loadAll(new ModuleLoadCallback(this, this));
        }
        else {
            presentationLoader.loadAll(new PresentationFetchCallback(this, this));
        }

    }

    /**
     * Both methods only swap the icon bitmap; the like count changes only through a rebind.
     */
    public void showLiked() {
        likeButton.setImageBitmap(likeFilledIcon);
    }

    public void showUnliked() {
        likeButton.setImageBitmap(likeIcon);
    }

    /**
     * The visible flag is not read. Every call hides the content and retry overlay, spins the
     * loader and fetches the single item by itemId2. PresentationLoadCallback then reveals either
     * the content or the retry overlay.
     */
    @Override
    protected void setRetryVisible(boolean visible) {
        container.setVisibility(View.GONE);
        retryOverlay.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.VISIBLE);
        progressWheel2.spin();
        presentationLoader.fetchByKey(itemId2, new PresentationLoadCallback(this));
    }

    // Zero counts are shown as an empty label
    private String formatCount(Integer count) {
        if (count == 0) return "";
        else return String.valueOf(count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.presentation;
    }
}
