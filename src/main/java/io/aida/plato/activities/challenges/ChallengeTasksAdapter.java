/*
 * Shows a challenge's tasks as a progression, styling each row as done, current or locked. The
 * constructor tints each task-type icon once and wraps it in a 16dp inset, so every row reuses the
 * same drawables. onBindViewHolder first undoes what a recycled row may carry over (animation,
 * scale, alpha, visibility). It then picks the row's state from the task's stored submission and
 * the shared selectedPosition field. Each holder keeps the task, submission and position from its
 * latest bind, plus the pulse animator it runs, for its click listener and for the next bind to
 * cancel.
 */
package io.aida.plato.activities.challenges;

import agency.tango.android.avatarview.views.AvatarView;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.aida.plato.OrganisationKey;
import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseViewHolder;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTask;
import io.aida.plato.model.ChallengeSubmission;
import io.aida.plato.model.ChallengeTaskList;
import io.aida.plato.util.avatar.AvatarLoader;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

public final class ChallengeTasksAdapter extends RecyclerView.Adapter<ChallengeTasksAdapter.TaskViewHolder> {
    public final Context context;
    public final Challenge challenge;
    private final ChallengeTaskList challengeTasks;
    public final OrganisationKey level;
    public final String featureId;
    // Position of the furthest completed task bound so far; the task right after it is the current one.
    public int selectedPosition;

    private final LayoutInflater inflater;
    private final ThemeStyler theme;
    private final StringResolver localizer;

    private final Bitmap puzzleIcon;
    private final Bitmap cameraIcon;
    private final Bitmap locationIcon;
    private final Bitmap qrIcon;
    private final Bitmap quizIcon;
    private final Bitmap lockIcon;
    private final Bitmap okIcon;
    private final InsetDrawable cameraInset;
    private final InsetDrawable locationInset;
    private final InsetDrawable puzzleInset;
    private final InsetDrawable qrInset;
    private final InsetDrawable quizInset;
    private final InsetDrawable lockInset;
    private final InsetDrawable okInset;

    private final ChallengeTaskRepository answerStore;

    private final AvatarLoader imageLoader;
    private final Attendee profile;

    public ChallengeTasksAdapter(Context context, Challenge challenge, ChallengeTaskList challengeTasks, OrganisationKey level, String featureId) {
        this.context = context;
        this.challenge = challenge;
        this.challengeTasks = challengeTasks;
        this.level = level;
        this.featureId = featureId;
        // Starting at -1 makes position 0 the current task when no completed task has been bound
        // yet.
        selectedPosition = -1;

        this.inflater = LayoutInflater.from(context);
        this.theme = new ThemeStyler(context, level);
        this.localizer = new StringResolver(this.context, level);

        puzzleIcon = ImageUtils.tintedBitmap(context, R.drawable.puzzle_selected, theme.textOnPrimaryColor());
        cameraIcon = ImageUtils.tintedBitmap(context, R.drawable.camera, theme.textOnPrimaryColor());
        locationIcon = ImageUtils.tintedBitmap(context, R.drawable.location_black_filled, theme.textOnPrimaryColor());
        qrIcon = ImageUtils.tintedBitmap(context, R.drawable.qr_selected, theme.textOnPrimaryColor());
        quizIcon = ImageUtils.tintedBitmap(context, R.drawable.quiz_selected, theme.textOnPrimaryColor());
        lockIcon = ImageUtils.tintedBitmap(context, R.drawable.lock_filled, theme.textOnPrimaryColor());
        // The done mark is tinted with fallbackColor6, while the other icons use
        // textOnPrimaryColor.
        okIcon = ImageUtils.tintedBitmap(context, R.drawable.ok, theme.fallbackColor6());

        cameraInset = new InsetDrawable(new BitmapDrawable(context.getResources(), cameraIcon), ImageUtils.dpToPx(context, 16));
        locationInset = new InsetDrawable(new BitmapDrawable(context.getResources(), locationIcon), ImageUtils.dpToPx(context, 16));
        puzzleInset = new InsetDrawable(new BitmapDrawable(context.getResources(), puzzleIcon), ImageUtils.dpToPx(context, 16));
        qrInset = new InsetDrawable(new BitmapDrawable(context.getResources(), qrIcon), ImageUtils.dpToPx(context, 16));
        quizInset = new InsetDrawable(new BitmapDrawable(context.getResources(), quizIcon), ImageUtils.dpToPx(context, 16));
        lockInset = new InsetDrawable(new BitmapDrawable(context.getResources(), lockIcon), ImageUtils.dpToPx(context, 16));
        okInset = new InsetDrawable(new BitmapDrawable(context.getResources(), okIcon), ImageUtils.dpToPx(context, 16));

        // The store is scoped to this feature, challenge and level, and every bind looks up one
        // submission per task id through it.
        answerStore = new ChallengeTaskRepository(context, featureId, challenge.getIdentity(), level);

        this.imageLoader = new AvatarLoader();
        // The current user is read once here, and every current-task row shows this profile's
        // photo and first name.
        this.profile = new UserService(context, level).getCurrentUser();
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // Holders are recycled, so the steps before the state branch reset everything a previous
        // bind may have changed on this row.
        holder.applyTheme();

        ImageView profileImage = (AvatarView) holder.itemView.findViewById(R.id.profile_image);
        profileImage.clearAnimation();
        // Cancelling and dropping the old animator stops a pulse started for an earlier
        // current-task row from running on a row now in another state. The scale reset then undoes
        // wherever that pulse stopped.
        if (holder.pulseAnimator != null) {
            holder.pulseAnimator.cancel();
            holder.pulseAnimator = null;
        }
        profileImage.setScaleX(1.0f);
        profileImage.setScaleY(1.0f);

        // The first row has no row above it, so its top bar is hidden.
        if (position == 0) {
            holder.itemView.findViewById(R.id.top_bar).setVisibility(View.GONE);
        } else {
            holder.itemView.findViewById(R.id.top_bar).setVisibility(View.VISIBLE);
        }

        holder.itemView.findViewById(R.id.top_bar).setAlpha(1.0f);
        holder.itemView.findViewById(R.id.bottom_bar).setAlpha(1.0f);

        final ChallengeTask challengeTask = challengeTasks.get(position);

        // Points stay hidden unless the complete branch reveals them for a task that has points.
        holder.itemView.findViewById(R.id.points).setVisibility(View.GONE);

        holder.itemView.findViewById(R.id.status_image).setVisibility(View.INVISIBLE);
        holder.itemView.findViewById(R.id.profile_image).setVisibility(View.VISIBLE);

        holder.setTask(challengeTask);

        holder.itemView.findViewById(R.id.task_image).setAlpha(1.0f);
        ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setBorderColor(theme.primaryColor());

        ((TextView)holder.itemView.findViewById(R.id.task_title)).setText(challengeTask.getTitle());

        // If none of the five type checks match, the task image keeps the drawable left over from
        // this row's previous bind.
        if (challengeTask.isQrCode()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setImageDrawable(qrInset);
        } else if (challengeTask.isPhoto()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setImageDrawable(cameraInset);
        } else if (challengeTask.isQuiz()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setImageDrawable(quizInset);
        } else if (challengeTask.isCheckin()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setImageDrawable(locationInset);
        } else if (challengeTask.isPuzzle()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setImageDrawable(puzzleInset);
        }

        final ChallengeSubmission challengeTaskAnswers = answerStore.findOrCreateAnswer(challengeTask.getId());

        holder.setAnswers(challengeTaskAnswers);
        holder.setPosition(position);

        // Three states follow: complete, current (only the position right after selectedPosition)
        // and locked for everything else.
        if (challengeTaskAnswers.isComplete()) {
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setBorderColor(theme.fallbackColor9());
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setAlpha(0.9f);
            holder.itemView.findViewById(R.id.top_bar).setAlpha(1.0f);
            holder.itemView.findViewById(R.id.bottom_bar).setAlpha(1.0f);
            holder.itemView.findViewById(R.id.profile_image).setVisibility(View.INVISIBLE);
            (holder.itemView.findViewById(R.id.status_image)).setVisibility(View.VISIBLE);
            ((CircleImageView)holder.itemView.findViewById(R.id.status_image)).setImageDrawable(okInset);

            // The points text is set even when the label stays hidden, formatted as the task's
            // points for this submission followed by the localised points label.
            if (challengeTask.hasPoints()) {
                (holder.itemView.findViewById(R.id.points)).setVisibility(View.VISIBLE);
            }

            ((TextView)holder.itemView.findViewById(R.id.points)).setText(String.format("%s %s", new Object[]{String.valueOf(challengeTask.getPoints(challengeTaskAnswers)), localizer.getString("challenge_task.labels.points")}));

            // selectedPosition only grows here. For example, with tasks 0 and 1 complete and task
            // 2 not, binding 0 and then 1 sets it to 0 and then 1, so task 2 binds as current.
            // Which row counts as current therefore depends on the earlier completed rows having
            // been bound before it.
            if (position > selectedPosition) {
                selectedPosition = position;
            }
        } else if (position == selectedPosition + 1) {
            // Current task: show the user's avatar with a pulsing animation
            holder.itemView.findViewById(R.id.top_bar).setAlpha(1.0f);
            holder.itemView.findViewById(R.id.bottom_bar).setAlpha(0.3f);

            imageLoader.load((AvatarView)holder.itemView.findViewById(R.id.profile_image), profile.getPhotoUrl(), profile.getFirstName());
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setBorderColor(theme.fallbackColor9());

            // The avatar scales from 1.0 to 1.08 over 1200 ms and reverses, repeating until the
            // next bind of this holder cancels it.
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    holder.itemView.findViewById(R.id.profile_image),
                    PropertyValuesHolder.ofFloat("scaleX", 1.08f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.08f));
            animator.setDuration(1200);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
            // The animator is kept on the holder so the reset at the top of the next bind can
            // cancel it.
            holder.pulseAnimator = animator;

        } else {
            // Locked rows get dimmed bars and image and a lock mark in place of the avatar. The
            // title is cleared, so the task's name set earlier is not shown.
            holder.itemView.findViewById(R.id.top_bar).setAlpha(0.3f);
            holder.itemView.findViewById(R.id.bottom_bar).setAlpha(0.3f);
            ((CircleImageView)holder.itemView.findViewById(R.id.task_image)).setAlpha(0.3f);
            holder.itemView.findViewById(R.id.profile_image).setVisibility(View.INVISIBLE);
            (holder.itemView.findViewById(R.id.status_image)).setVisibility(View.VISIBLE);
            ((CircleImageView)holder.itemView.findViewById(R.id.status_image)).setImageDrawable(lockInset);
            ((TextView)holder.itemView.findViewById(R.id.task_title)).setText("");
        }
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same card layout; viewType is not consulted.
        return new TaskViewHolder(inflater.inflate(R.layout.challenge_task_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return challengeTasks.size();
    }

    /**
     * Keeps what the latest bind stored, so the click listener attached in its constructor can
     * reach the row's task, submission and position.
     */
    public final class TaskViewHolder extends BaseViewHolder {
        /** The adapter this holder belongs to; read by the adapter's listener classes. */
        final ChallengeTasksAdapter adapter = ChallengeTasksAdapter.this;
        private ChallengeTask task;
        private ChallengeSubmission answers;
        private int position;
        /**
         * Non-null only while this row's pulse is running as the current task; each bind cancels
         * it and clears it.
         */
        private ObjectAnimator pulseAnimator;

        public TaskViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new ChallengeTaskOpenListener(this));
        }

        public final ChallengeTask getTask() {
            return task;
        }

        public final ChallengeSubmission getAnswers() {
            return answers;
        }

        public final int getTaskPosition() {
            return position;
        }

        /**
         * Runs at the start of every bind to restore the primary fill and border and the bar and
         * text colours, before the state branch overrides some of them.
         */
        public void applyTheme() {
            ((CircleImageView)itemView.findViewById(R.id.task_image)).setFillColor(ChallengeTasksAdapter.this.theme.primaryColor());
            ((CircleImageView)itemView.findViewById(R.id.task_image)).setBorderColor(ChallengeTasksAdapter.this.theme.primaryColor());
            itemView.findViewById(R.id.top_bar).setBackgroundColor(ChallengeTasksAdapter.this.theme.textOnPrimaryColor());
            itemView.findViewById(R.id.bottom_bar).setBackgroundColor(ChallengeTasksAdapter.this.theme.textOnPrimaryColor());
            ((TextView)itemView.findViewById(R.id.points)).setTextColor(ChallengeTasksAdapter.this.theme.fallbackColor9());
            ((TextView)itemView.findViewById(R.id.task_title)).setTextColor(ChallengeTasksAdapter.this.theme.fallbackColor9());
        }

        public final void setTask(ChallengeTask task) {
            this.task = task;
        }

        /**
         * Holds the adapter position at bind time, which getTaskPosition exposes.
         */
        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setAnswers(ChallengeSubmission answers) {
            this.answers = answers;
        }
    }
}
