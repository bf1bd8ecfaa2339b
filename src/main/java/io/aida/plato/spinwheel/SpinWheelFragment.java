/*
 * Runs a spin-wheel game for one feature, with an optional contact form. state holds the game
 * phase (0 idle, 1 ready, 2 spinning, 3 finished), and updateViews maps it to the play, replay and
 * done buttons. The click listeners, the gesture listener and the callbacks in this package change
 * state, selectedWheel and the game and form views directly through package fields. onLoadContent
 * finds the views and creates the sound player, and onLoadStart wires the listeners onto those
 * views. setupViews loads the wheel, and onShow fetches it for changes.
 */
package io.aida.plato.spinwheel;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.api.LeadsRepository;
import io.aida.plato.api.SpinwheelsRepository;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.SpinWheel;
import io.aida.plato.util.ImageUtils;

import org.rics.india.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SpinWheelFragment extends BaseStarterFragment {
    /**
     * Created in onLoadContent and released in onDestroy; the gesture listener starts it at each
     * spin.
     */
    MediaPlayer mediaPlayer;
    ImageView arrowView;
    ImageView wheelView;
    /**
     * Receives every touch on the wheel from WheelTouchListener and reports drags to
     * SpinGestureListener.
     */
    androidx.core.view.GestureDetectorCompat gestureDetector;

    StringResolver translator;

    /**
     * The feature_id argument, used for both repositories and sent as item_id with the form.
     */
    String itemId3;

    View gameView;

    View formView;

    private SpinwheelsRepository wheelLoader;
    /**
     * Saves the contacts that SubmitFormTask builds.
     */
    LeadsRepository formLoader;

    /**
     * Set by the load callback and by the change listener; its content decides when the form is
     * shown.
     */
    SpinWheel selectedWheel;
    /**
     * Game phase, read by updateViews and by the spin gesture; the named values below give its
     * four phases.
     */
    int state = 0;

    private final int stateReady = 1;
    private final int stateIdle = 0;
    private final int stateSpinning = 2;
    private final int stateFinished = 3;

    /**
     * Read by SubmitFormTask and cleared by resetGame.
     */
    EditText firstNameEdit, lastNameEdit, emailEdit, phoneEdit;
    private TextView firstNameLabel, lastNameLabel, emailLabel, phoneLabel;

    private View replayView;
    private View playView;
    private View doneView;
    private View submitButton;
    private View cancelButton;

    private ImageView cancelImage;
    private ImageView submitImage;
    private ImageView replayImage;
    private ImageView playImage;
    private ImageView proceedImage;

    /**
     * A 1 ms zero-angle animation replaces the spin animation, whose fill-after kept the wheel at
     * its final angle, so the wheel snaps back upright.
     */
    final void resetWheel() {
        RotateAnimation animation = new RotateAnimation(0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1);
        wheelView.startAnimation(animation);
    }

    /**
     * Returns to idle: the play button shows, the game view comes in front of the form, the form
     * fields are emptied and the wheel rotation is cleared.
     */
    final void resetGame() {
        state = 0;
        updateViews();
        gameView.setVisibility(View.VISIBLE);
        formView.setVisibility(View.GONE);
        firstNameEdit.setText("");
        lastNameEdit.setText("");
        phoneEdit.setText("");
        emailEdit.setText("");
        resetWheel();
    }

    /**
     * Each call loads with a new callback that replaces selectedWheel and the images.
     */
    final void loadSpinWheel() {
        wheelLoader.loadAll(new SpinWheelLoadCallback(this, this));
    }

    /**
     * State 0 shows only play, and 1 and 2 hide all three buttons so nothing interrupts the spin.
     * State 3, or any other value, shows replay and done.
     */
    final void updateViews() {
        if (state == 0) { // Reset
            playView.setVisibility(View.VISIBLE);
            replayView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
        } else if (state == 1 || state == 2) { // Wheel ready or Pressed and spnning, buttons are hidden
            playView.setVisibility(View.GONE);
            replayView.setVisibility(View.GONE);
            doneView.setVisibility(View.GONE);
        } else { // Game Over
            playView.setVisibility(View.GONE);
            replayView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spin_wheel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments.
        itemId3 = getArguments().getString("feature_id");
        wheelLoader = new SpinwheelsRepository(getActivity(), itemId3, level);
        formLoader = new LeadsRepository(getActivity(), itemId3, level);

        translator = new StringResolver(getActivity(), level);
    }

    @Override
    public void onLoadContent() {
        wheelView = (ImageView) getView().findViewById(R.id.wheel);
        arrowView = (ImageView) getView().findViewById(R.id.arrow);

        cancelImage = (ImageView) getView().findViewById(org.rics.india.R.id.cancel_button);
        submitImage = (ImageView) getView().findViewById(R.id.submit_button);
        replayImage = (ImageView) getView().findViewById(R.id.replay_button);
        playImage = (ImageView) getView().findViewById(R.id.play_button);
        proceedImage = (ImageView) getView().findViewById(R.id.proceed_button);

        arrowView = (ImageView) getView().findViewById(R.id.arrow);
        replayView = getView().findViewById(R.id.replay);
        playView = getView().findViewById(R.id.play);
        doneView = getView().findViewById(R.id.done);
        submitButton = getView().findViewById(R.id.submit);
        cancelButton = getView().findViewById(R.id.cancel);

        gameView = getView().findViewById(R.id.game);
        formView = getView().findViewById(R.id.form);

        // Frees a player left from an earlier call before creating a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(getActivity(), R.raw.spinwheel);

        firstNameEdit = (EditText) getView().findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText) getView().findViewById(R.id.last_name_edit);
        emailEdit = (EditText) getView().findViewById(R.id.email_edit);
        phoneEdit = (EditText) getView().findViewById(R.id.phone_edit);

        firstNameLabel = (TextView) getView().findViewById(R.id.first_name_label);
        lastNameLabel = (TextView) getView().findViewById(R.id.last_name_label);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
    }

    @Override
    public void onRefreshContent() {
        // Themes the background and the form labels, then the text colours of the input fields.
        levelHelper.applyBackgroundAndTexts(getView(), Arrays.asList(firstNameLabel, lastNameLabel, emailLabel, phoneLabel), new ArrayList<TextView>());
        levelHelper.applyCardTextColors(Arrays.asList((TextView) firstNameEdit, (TextView) lastNameEdit, (TextView) emailEdit, (TextView) phoneEdit));

        // Each button icon is tinted with the card text colour; submit and proceed share the same
        // drawable.
        Bitmap submitBmp = ImageUtils.tintedBitmap(getActivity(), R.drawable.modal_ok, levelHelper.textOnCardColor());
        Bitmap cancelBmp = ImageUtils.tintedBitmap(getActivity(), R.drawable.modal_close, levelHelper.textOnCardColor());
        Bitmap playBmp = ImageUtils.tintedBitmap(getActivity(), R.drawable.spinwheel_play_now, levelHelper.textOnCardColor());
        Bitmap restartBmp = ImageUtils.tintedBitmap(getActivity(), R.drawable.spinwheel_restart, levelHelper.textOnCardColor());
        Bitmap proceedBmp = ImageUtils.tintedBitmap(getActivity(), R.drawable.modal_ok, levelHelper.textOnCardColor());

        cancelImage.setImageBitmap(cancelBmp);
        submitImage.setImageBitmap(submitBmp);
        replayImage.setImageBitmap(restartBmp);
        playImage.setImageBitmap(playBmp);
        proceedImage.setImageBitmap(proceedBmp);
    }

    @Override
    protected void setupViews() {
        loadSpinWheel();
    }

    @Override
    public void onShow() {
        wheelLoader.fetch(new SpinWheelChangeListener(this));
    }

    @Override
    public void onLoadStart() {
        // Must run after onLoadContent, since the listeners below are attached to views that
        // method finds.
        gestureDetector = new androidx.core.view.GestureDetectorCompat(getActivity(), new SpinGestureListener(this));

        wheelView.setOnTouchListener(new WheelTouchListener(this));
        playView.setOnClickListener(new PlayClickListener(this));
        // Replay makes the wheel ready again at once, while done goes through the form-after-spin
        // check.
        replayView.setOnClickListener(new StartClickListener(this));
        doneView.setOnClickListener(new RetryClickListener(this));
        cancelButton.setOnClickListener(new CloseClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
        updateViews();

        // The form stays hidden until a listener brings it up.
        formView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // A refresh only triggers another fetch; the change listener decides whether to reload.
        onShow();
    }

    @Override
    public void onDestroy() {
        // Nulled after release so a later call does not release it twice.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
