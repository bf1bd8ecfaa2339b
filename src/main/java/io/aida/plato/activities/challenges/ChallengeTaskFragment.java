/*
 * Shows one challenge task as a card. onCreate parses the task and its challenge from JSON
 * arguments and builds a submission repository. onRefreshContent colours the views and builds
 * tinted type icons. onShow calls updateTaskView, which picks the icon and button label for the
 * task type and switches to a completed layout when the repository holds a complete submission.
 * Views are found through getCachedView, which keeps each lookup in a map until onDestroyView
 * clears it, so lookups after the view is recreated reach the new layout.
 */
package io.aida.plato.activities.challenges;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ids2.ViewIds;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.LinkifyTextView;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.ChallengeTask;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.rics.india.R;

public final class ChallengeTaskFragment extends BaseStarterFragment {
    /**
     * Parsed from the "challenge_task" argument in onCreate; updateTaskView reads it to choose the
     * type branch and to look up its submission by id.
     */
    private ChallengeTask challengeTask;
    private Challenge challenge;

    /**
     * Built in onCreate from the feature id, the challenge identity and the inherited level; it
     * supplies the submission that decides whether the completed layout is shown.
     */
    private ChallengeTaskRepository dataManager;
    private String featureId;

    // Icons
    private Bitmap cameraBitmap;
    /**
     * Each type icon is its tinted bitmap wrapped with a 16 dp inset; all are assigned only in
     * onRefreshContent, so updateTaskView can show them only once that has run.
     */
    private InsetDrawable cameraIcon;

    private Bitmap qrBitmap;
    private InsetDrawable qrIcon;

    private Bitmap puzzleBitmap;
    private InsetDrawable puzzleIcon;

    private Bitmap quizBitmap;
    private InsetDrawable quizIcon;

    private Bitmap locationBitmap;
    /**
     * Checkin tasks use the location bitmap as their icon.
     */
    private InsetDrawable checkinIcon;

    /**
     * Unlike the type bitmaps, the ok bitmap is tinted with fallbackColor9 rather than
     * textOnCardColor.
     */
    private Bitmap okBitmap;
    private InsetDrawable completedIcon;

    // Views looked up by id, kept until the view is destroyed
    private HashMap<Integer, View> cachedViews;

    /**
     * These static accessors give code outside the class read access to private fields; each
     * returns the field as it stands, so it is null before onCreate has set it.
     */
    public static final Challenge getChallenge(ChallengeTaskFragment fragment) {
        return fragment.challenge;
    }

    public static final ChallengeTask getChallengeTask(ChallengeTaskFragment fragment) {
        return fragment.challengeTask;
    }

    public static final ChallengeTaskRepository getDataManager(ChallengeTaskFragment fragment) {
        return fragment.dataManager;
    }

    public static final String getFeatureId(ChallengeTaskFragment fragment) {
        return fragment.featureId;
    }

    /**
     * The level field is inherited and is not assigned in this class.
     */
    public static final OrganisationKey getLevel(ChallengeTaskFragment fragment) {
        return fragment.level;
    }

    /**
     * Rebuilds the visible state on each call: print button, points and user-photo container start
     * hidden while title and description start visible, then the type branch and the submission
     * state switch parts back on. Types are tested in the order QR, photo, quiz, checkin, puzzle,
     * so a task reporting several types takes the first match; with none, icon and button label
     * keep what they had before.
     */
    private void updateTaskView() {
        ImageView printImageView = (ImageView)getCachedView(ViewIds.print);
        printImageView.setVisibility(View.GONE);

        TextView pointsTextView = (TextView)getCachedView(ViewIds.points);
        pointsTextView.setVisibility(View.GONE);

        RelativeLayout userImageContainer = (RelativeLayout)getCachedView(ViewIds.user_image_container);
        userImageContainer.setVisibility(View.GONE);

        LinkifyTextView description = (LinkifyTextView)getCachedView(ViewIds.description);
        description.setVisibility(TextView.VISIBLE);

        TextView title = (TextView)getCachedView(ViewIds.title);
        title.setVisibility(TextView.VISIBLE);
        title.setText(challengeTask.getTitle());

        description.setText(challengeTask.getDescription());

        if (challengeTask.isQrCode()) {
            // QR Task type
            CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
            taskImageView.setImageDrawable(qrIcon);
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setText(stringResolver.getString("challenge_task.labels.qr_code"));
        } else if (challengeTask.isPhoto()) {
            // Camera Task type
            CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
            taskImageView.setImageDrawable(cameraIcon);
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setText(stringResolver.getString("challenge_task.labels.photo"));
        } else if (challengeTask.isQuiz()) {
            // Quiz Task type
            CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
            taskImageView.setImageDrawable(quizIcon);
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setText(stringResolver.getString("challenge_task.labels.quiz"));
        } else if (challengeTask.isCheckin()) {
            // Checkin Task type
            CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
            taskImageView.setImageDrawable(checkinIcon);
            Button startButton = (Button)getCachedView(ViewIds.start);
            // Checkin and puzzle labels are read from "checkin_task" keys, while the other types
            // use "challenge_task" keys.
            startButton.setText(stringResolver.getString("checkin_task.labels.checkin"));
        } else if (challengeTask.isPuzzle()) {
            // Puzzle Task type
            CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
            taskImageView.setImageDrawable(puzzleIcon);
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setText(stringResolver.getString("checkin_task.labels.puzzle"));
        }

        // With a cover, only its first item becomes the background image; otherwise the level's
        // gradient is applied to the root view.
        if (challenge.hasCover()) {
            levelHelper.applyBackgroundImage(getView(), challenge.getCover().getItems().get(0));
        } else {
            levelHelper.applyGradientBackground(getView());
        }

        // A missing submission and an incomplete one both take the else branch, which shows the
        // start button and hides the completed badge.
        ChallengeSubmission submission = dataManager.getSubmission(challengeTask.getId());
        if (submission != null && submission.isComplete()) {
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setVisibility(View.GONE);

            CircleImageView completedImage = (CircleImageView)getCachedView(ViewIds.completed_image);
            completedImage.setVisibility(View.VISIBLE);
            completedImage.setImageDrawable(completedIcon);

            if (challengeTask.hasPoints()) {
                pointsTextView.setVisibility(View.VISIBLE);

                // The label is appended to a "%s " pattern that the points value fills, so 10
                // points with a label of "points" gives "10 points"; the points are worked out
                // from the submission.
                pointsTextView.setText(String.format("%s " + stringResolver.getString("challenge_task.labels.points"), String.valueOf(challengeTask.getPoints(submission))));
            }

            // A completed photo task swaps title and description for the user's photo card, with
            // the task title in its bottom bar, and shows the print button.
            if (challengeTask.isPhoto()) {
                userImageContainer.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
                title.setVisibility(View.GONE);

                ImageView userImageView = (ImageView)getCachedView(ViewIds.user_image);
                userImageView.setVisibility(View.VISIBLE);

                TextView photoTitle = (TextView)getCachedView(ViewIds.photo_title);
                photoTitle.setText(challengeTask.getTitle());

                printImageView.setVisibility(View.VISIBLE);

                // The photo is loaded from the local file path stored in the submission.
                Picasso.get().load(new File(submission.getPhotoUrl())).into((ImageView)(getCachedView(ViewIds.user_image)));
            }

            // A completed puzzle brings back the start button hidden above, relabelled with the
            // result label.
            if (challengeTask.isPuzzle()) {
                Button viewSuggestedLocations = (Button)getCachedView(ViewIds.start);
                viewSuggestedLocations.setVisibility(View.VISIBLE);
                viewSuggestedLocations.setText(stringResolver.getString("checkin_task.labels.result"));
            }

        } else {
            Button startButton = (Button)getCachedView(ViewIds.start);
            startButton.setVisibility(View.VISIBLE);

            CircleImageView completedImage = (CircleImageView)getCachedView(ViewIds.completed_image);
            completedImage.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task;
    }

    @Override
    public void onLoadStart() {
        // Click handlers are attached on each load start, each given this fragment so it can read
        // the state through the static accessors.
        Button startButton = (Button)getCachedView(ViewIds.start);
        startButton.setOnClickListener(new TaskTypeClickListener(this));

        CircleImageView completedImage = (CircleImageView)getCachedView(ViewIds.completed_image);
        completedImage.setOnClickListener(new CloseClickListener(this));

        ImageView printImageView = (ImageView)getCachedView(ViewIds.print);
        printImageView.setOnClickListener(new LoadPhotoClickListener(this));
    }

    @Override
    protected void setupViews() {
        showContent();
    }

    @Override
    public void onLoadContent() {
        // Nothing to do
    }

    @Override
    public void onRefreshContent() {
        TextView title = (TextView)getCachedView(ViewIds.title);
        // Title, description and points all take fallbackColor9 from the level theme.
        title.setTextColor(levelHelper.fallbackColor9());

        LinkifyTextView description = (LinkifyTextView)getCachedView(ViewIds.description);
        description.setTextColor(levelHelper.fallbackColor9());

        TextView pointsTextView = (TextView)getCachedView(ViewIds.points);
        pointsTextView.setTextColor(levelHelper.fallbackColor9());

        levelHelper.applyPrimaryButtons(Arrays.asList((Button)getCachedView(ViewIds.start)));

        CircleImageView taskImageView = (CircleImageView)getCachedView(ViewIds.task_image);
        taskImageView.setFillColor(levelHelper.primaryColor());
        taskImageView.setBorderColor(levelHelper.textOnCardColor());

        levelHelper.applyPrimaryCardAndTexts((RelativeLayout)getCachedView(ViewIds.photo_bottom_bar), Arrays.asList((TextView)getCachedView(ViewIds.photo_title)), new ArrayList<>());

        // Type bitmaps are tinted with textOnCardColor, the same colour used for the task image
        // border.
        puzzleBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.puzzle_selected, levelHelper.textOnCardColor());
        cameraBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.camera, levelHelper.textOnCardColor());
        locationBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.location_black_filled, levelHelper.textOnCardColor());
        qrBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.qr_selected, levelHelper.textOnCardColor());
        quizBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.quiz_selected, levelHelper.textOnCardColor());

        okBitmap = ImageUtils.tintedBitmap(getActivity(), R.drawable.modal_ok, levelHelper.fallbackColor9());

        // The same 16 dp inset, converted by dpToPx, pads every icon inside its circular view.
        cameraIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), cameraBitmap), ImageUtils.dpToPx(getActivity(), 16));
        checkinIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), locationBitmap), ImageUtils.dpToPx(getActivity(), 16));
        qrIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), qrBitmap), ImageUtils.dpToPx(getActivity(), 16));
        quizIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), quizBitmap), ImageUtils.dpToPx(getActivity(), 16));
        completedIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), okBitmap), ImageUtils.dpToPx(getActivity(), 16));
        puzzleIcon = new InsetDrawable(new BitmapDrawable(getActivity().getResources(), puzzleBitmap), ImageUtils.dpToPx(getActivity(), 16));

        // The badge's drawable is set here as well as in updateTaskView, so it already carries the
        // ok icon whenever it is made visible.
        CircleImageView completedImage = (CircleImageView)getCachedView(ViewIds.completed_image);
        completedImage.setFillColor(levelHelper.fallbackColor6());
        completedImage.setBorderColor(levelHelper.fallbackColor9());
        completedImage.setImageDrawable(completedIcon);

        taskImageView.setFillColor(levelHelper.primaryColor());
        taskImageView.setBorderColor(levelHelper.textOnCardColor());
    }

    @Override
    public void onShow() {
        // The submission is read again on every show through updateTaskView.
        updateTaskView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must hold "feature_id", "challenge_task" and "challenge"; the last two are
        // JSON strings parsed into models.
        Bundle args = getArguments();
        featureId = args.getString("feature_id");
        challengeTask = new ChallengeTask(JsonUtils.parseObject(args.getString("challenge_task")));
        challenge = new Challenge(JsonUtils.parseObject(args.getString("challenge")));
        // super.onCreate runs first, and the repository takes the inherited level as it stands
        // after that call.
        dataManager = new ChallengeTaskRepository(getActivity(), featureId, challenge.getIdentity(), level);
    }

    /**
     * Creates the map on first use, then returns the stored view for the id or finds it under the
     * root view and stores it.
     */
    public View getCachedView(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = cachedViews.get(id);
        // A stored null also reaches this branch, so a failed lookup is tried again on the next
        // call.
        if (view == null) {
            View root = getView();
            // With no root view nothing is stored and null is returned.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps later lookups from returning views of the old
        // layout.
        clearCachedViews();
    }

    public void clearCachedViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

}
