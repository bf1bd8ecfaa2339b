/*
 * Shows one presentation slide at a time inside SlidesModalActivity. onCreate parses the
 * presentation JSON and the starting slide index from the arguments, bindViews finds the views,
 * onLoadStart wires the next, previous, expand and frame click listeners, and setupViews shows the
 * starting slide. slideIndex is the shared cursor that the click listeners and goNext move before
 * calling showSlide. showSlide updates the progress bar and buttons and binds the slide as an
 * image or an embedded YouTube video. Showing the last slide marks the presentation viewed when
 * the user is signed in.
 */
package io.aida.plato.activities.presentations;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;

import io.aida.plato.components.aspectviews.ImageViewTarget;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.Slide;
import io.aida.plato.model.Update;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.rics.india.R;

public class SlidesFragment extends BaseStarterFragment {

    /**
     * Parsed from the presentation argument; its slideshow supplies the slides and the slide
     * count.
     */
    Update presentation;
    FrameLayout youtubeLayout;
    LinearLayout bottomBar;
    ImageView expandButton;
    MaterialProgressBar progressBar;
    ImageView contentImage;
    ScrollView textContainer;

    /**
     * Toggled only by FullscreenClickListener; ShowBottomBarClickListener checks it to decide
     * whether to hide the bar again.
     */
    boolean fullscreen = false;

    String featureId;
    /**
     * Zero-based index of the slide shown; it starts at startIndex and is moved by goNext and
     * PreviousSlideClickListener.
     */
    int slideIndex;
    /**
     * Set by YouTubeInitListener once a player initializes, and paused by showSlide before another
     * slide is shown.
     */
    YouTubePlayer youTubePlayer;

    protected StringResolver strings;

    private RelativeLayout frame;
    private TextView subtextView;
    private TextView titleView;
    private LinearLayout container;
    private TextView descriptionView;
    private ImageView nextButton;
    private ImageView previousButton;
    /**
     * Slide position from the arguments, 0 when none was given.
     */
    private int startIndex;
    private View bottomBarBorder;

    private void markPresentationViewed() {
        // Runs the viewed-record task only when the user is signed in for this level.
        AccessChecker.runIfSignedIn(getActivity(), level, new MarkPresentationViewedTask(this));
    }

    /**
     * On the last slide it shows the presentation's local notification if it has one and otherwise
     * closes the activity; on any other slide it advances slideIndex and shows that slide.
     */
    final void goNext() {
        int slideSize = presentation.getSlideshow().getSlideCount();
        // For example, with 5 slides the last index is 4.
        boolean lastSlide = (slideIndex == slideSize - 1);
        if (lastSlide) {
            NotificationItem notification = presentation.getLocalNotification();
            if (notification != null) {
                NotificationItem.showNotification(getActivity(), level, notification.getTitle(), notification.getText2(),
                        notification.getImageUrl(), notification.getLinkUrl(), notification.getActionText(), presentation.getIdentity());
            } else {
                getActivity().finish();
            }
        } else {
            slideIndex = slideIndex + 1;
            showSlide(slideIndex);
        }
    }

    private void showStartSlide() {
        showSlide(startIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        featureId = args.getString("feature_id");
        String presentationJson = args.getString("presentation");
        this.presentation = new Update(JsonUtils.parseObject(presentationJson));
        startIndex = args.getInt("slide_position", 0);
        slideIndex = startIndex;
        this.strings = new StringResolver(getActivity(), level);

    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        levelHelper.applyCardAndTexts(container, Arrays.asList(descriptionView, titleView, subtextView), new ArrayList<>());
        levelHelper.applyBackgroundAndSecondaryText(bottomBar, new ArrayList<>());

        bottomBarBorder.setBackgroundColor(levelHelper.textOnCardColor());
        nextButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.forward, levelHelper.textOnCardColor()));
        previousButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.back_ios, levelHelper.textOnCardColor()));
        expandButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.expand, levelHelper.textOnCardColor()));
        // SRC_IN recolours the progress drawable to the primary colour while keeping its shape.
        progressBar.getProgressDrawable().setColorFilter(levelHelper.primaryColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void setupViews() {
        showStartSlide();
        showContent();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void bindViews() {
        nextButton = (ImageView)getView().findViewById(R.id.next);
        previousButton = (ImageView)getView().findViewById(R.id.previous);
        expandButton = (ImageView)getView().findViewById(R.id.expand);

        container = (LinearLayout)getView().findViewById(R.id.container);
        bottomBar = (LinearLayout)getView().findViewById(R.id.bottom_bar);

        bottomBarBorder = getView().findViewById(R.id.bottom_bar_border);
        frame = (RelativeLayout)getView().findViewById(R.id.frame);
        descriptionView = (TextView)getView().findViewById(R.id.description);
        titleView = (TextView)getView().findViewById(org.rics.india.R.id.title);
        subtextView = (TextView)getView().findViewById(R.id.subtext);
        contentImage = (ImageView)getView().findViewById(R.id.content_image);
        youtubeLayout = (FrameLayout) getView().findViewById(R.id.youtube_layout);
        textContainer = (ScrollView)getView().findViewById(R.id.text_container);
        progressBar = (MaterialProgressBar)getView().findViewById(R.id.progress);
        // The view starts with the image showing and the video area hidden, until a video slide's
        // player initializes.
        contentImage.setVisibility(View.VISIBLE);
        youtubeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadStart() {
        SlidesModalActivity parent = (SlidesModalActivity)getActivity();
        nextButton.setOnClickListener(new NextSlideClickListener(this));
        previousButton.setOnClickListener(new PreviousSlideClickListener(this));
        // The host activity is cast to SlidesModalActivity, so this fragment must be hosted by it
        // for the fullscreen toggle.
        expandButton.setOnClickListener(new FullscreenClickListener(this, parent));
        frame.setOnClickListener(new ShowBottomBarClickListener(this));
    }

    void showSlide(int index) {
        // Progress is the share of slides reached, rounded up: index 0 of 3 slides gives
        // ceil(33.3) = 34, and index 2 gives 100.
        int pct = (int)Math.ceil((index + 1) * 100.0 / presentation.getSlideshow().getSlideCount());
        progressBar.setProgress(pct);
        if (youTubePlayer != null) {
            // Pausing the earlier player keeps a video from playing while another slide is shown.
            youTubePlayer.pause();
        }
        int slideSize = presentation.getSlideshow().getSlideCount();
        nextButton.setAlpha(1.0f);
        previousButton.setAlpha(1.0f);
        // On the first slide the previous button is dimmed, not disabled;
        // PreviousSlideClickListener ignores clicks there.
        if (index == 0) {
            previousButton.setAlpha(0.5f);
        }

        boolean lastSlide = (index == slideSize - 1);

        if (lastSlide) {
            // On the last slide the next button shows a finish flag, matching goNext's
            // end-of-presentation branch.
            nextButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.finish_flag_filled, levelHelper.textOnCardColor()));
        } else {
            nextButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.forward, levelHelper.textOnCardColor()));
        }
        bindSlide(presentation.getSlideshow().getSlides().get(index));
        // This checks slideIndex, not index; every caller sets slideIndex to index first, and for
        // the start slide both equal startIndex.
        if (slideIndex == slideSize - 1) {
            markPresentationViewed();
        }
    }

    private void bindSlide(Slide slide) {
        descriptionView.setText(slide.getDescription());

        if (StringUtils.isNotBlank(slide.getSubtext())) {
            subtextView.setVisibility(View.VISIBLE);
            subtextView.setText(slide.getSubtext());
        } else {
            subtextView.setVisibility(View.GONE);
        }

        titleView.setText(slide.getTitle());
        if (slide.isImageSlide()) {
            contentImage.setVisibility(View.VISIBLE);
            // Switches back to the image view in case an earlier video slide showed the player.
            youtubeLayout.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(slide.getImageUrl())) {
                Picasso.get().load(slide.getImageUrl()).into(new ImageViewTarget(getActivity(), contentImage, false));
            }
        } else if (slide.isVideoSlide()) {
            String videoId = slide.getVideoId();
            if (StringUtils.isNotBlank(videoId)) {
                // A fresh player fragment replaces the previous one in the YouTube container on
                // each video slide.
                YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
                androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.youtube_layout, youTubePlayerFragment);
                transaction.commit();
                // The loading placeholder stays in the image view until YouTubeInitListener hides
                // it and shows the player.
                contentImage.setImageResource(R.drawable.image_loading_placeholder);
                youTubePlayerFragment.initialize(getString(R.string.youtube_api_key), new YouTubeInitListener(this, videoId));
            } else {
                // A video slide with no video id shows a localized error message instead of a
                // player.
                Toaster.show(getActivity(), strings.getString("presentation.message.error"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slides;
    }
}
