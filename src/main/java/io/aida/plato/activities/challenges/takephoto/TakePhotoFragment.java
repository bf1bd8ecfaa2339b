/*
 * Runs the photo step of a challenge task. Setting up the views asks for the camera permission
 * through Dexter. Once it is granted, an empty PNG with a random UUID name is created in the
 * level's image directory, and the camera is launched with that file's content URI as its output.
 * A successful capture is cropped to a square in place with uCrop and shown; a failed capture
 * deletes the file and closes the screen. SubmitClickListener reads the task, repository and photo
 * file, set up in onCreate and launchCamera, through static accessors.
 */
package io.aida.plato.activities.challenges.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import io.aida.plato.api.ChallengeTaskRepository;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.components.aspectviews.AspectImageView;
import io.aida.plato.model.Challenge;
import io.aida.plato.model.ChallengeTaskDetails;
import io.aida.plato.model.StringList;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;
import org.rics.india.R;

public final class TakePhotoFragment extends BaseStarterFragment {
    private File photoFile;
    private ChallengeTaskDetails challengeTask;
    private String featureId;
    private Challenge challenge;
    private HashMap viewCache;
    private ChallengeTaskRepository submissionStore;

    /**
     * These static accessors let SubmitClickListener and CameraPermissionListener reach private
     * state and launchCamera.
     */
    public static final ChallengeTaskDetails getChallengeTask(TakePhotoFragment fragment) {
        return fragment.challengeTask;
    }

    public static final ChallengeTaskRepository getSubmissionStore(TakePhotoFragment fragment) {
        return fragment.submissionStore;
    }

    public static final File getPhotoFile(TakePhotoFragment fragment) {
        return fragment.photoFile;
    }

    private final void requestCameraPermission() {
        // CameraPermissionListener overrides only the granted case, which launches the camera. A
        // denial starts nothing.
        Dexter.withActivity(this.getActivity()).withPermission("android.permission.CAMERA").withListener(new CameraPermissionListener(this)).check();
    }

    public static final void startCameraFromPermission(TakePhotoFragment fragment) {
        fragment.launchCamera();
    }

    private final void launchCamera() {
        // The file must exist before launch because the camera writes into the URI given as
        // output. On IOException the user sees a failure toast and no camera starts.
        try {
            File photoDir = FileUtils.getImageDirectory(this.getActivity(), this.level);
            this.photoFile = this.createImageFile(photoDir);
        } catch (IOException e) {
            Toaster.show(this.getActivity(), stringResolver.getString("global.message.image_setting_failure"));
            return;
        }

        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        IntentBuilder intentBuilder = new IntentBuilder(cameraIntent);
        // "output" is the key MediaStore.EXTRA_OUTPUT uses. The content URI from FileUtils lets
        // the camera app write into this app's file.
        intentBuilder.put("output", FileUtils.getContentUri(this.getActivity(), this.photoFile));
        intentBuilder.apply();
        // onActivityResult matches this code to recognise the capture result.
        this.startActivityForResult(cameraIntent, 1000);
    }

    @Override
    protected void setupViews() {
        // Permission is asked for as soon as the views are set up, so once it is granted the
        // camera opens without a tap.
        this.requestCameraPermission();
        this.showContent();
    }

    @Override
    public void onLoadStart() {
        Button submitButton = (Button)this.findCachedView(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void onRefreshContent() {
        this.levelHelper.applyPrimaryButtons(Arrays.asList(new Button[]{(Button)this.findCachedView(R.id.submit)}));

        if (this.challenge.hasCover()) {
            StringList cover = this.challenge.getCover();
            this.levelHelper.applyBackgroundImage(this.getView(), (String)cover.getItems().get(0));
        } else {
            this.levelHelper.applyGradientBackground(this.getView());
        }

        Button submitButton = (Button)this.findCachedView(R.id.submit);
        submitButton.setText(stringResolver.getString("image_task.labels.submit"));
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive while the fragment is not ready are ignored entirely.
        if (this.isReady()) {
            if (requestCode == 1000) {
                if (resultCode == Activity.RESULT_OK) {
                    String photoPath = this.photoFile.getAbsolutePath();
                    UCrop.Options options = new UCrop.Options();
                    options.setToolbarColor(this.levelHelper.primaryColor());
                    options.setActiveWidgetColor(this.levelHelper.secondaryColor());
                    options.setStatusBarColor(this.levelHelper.primaryDarkColor());
                    options.setToolbarWidgetColor(this.levelHelper.textOnPrimaryColor());
                    // crop the captured photo in place, as a square
                    UCrop uCrop = UCrop.of(Uri.fromFile(new File(photoPath)), Uri.fromFile(new File(photoPath)));
                    uCrop.withAspectRatio(1.0F, 1.0F);
                    uCrop.withOptions(options);
                    FragmentActivity activity = this.getActivity();
                    // The crop is started from the activity, so its result reaches
                    // ChallengeTaskTakePhotoModalActivity.onActivityResult, which forwards it
                    // here.
                    uCrop.start(activity);
                } else {
                    // The capture did not succeed, so the file made for it is deleted and the
                    // screen closes. Nothing happens if no file was ever created.
                    if (this.photoFile != null) {
                        this.photoFile.delete();
                        Activity activity = this.getActivity();
                        activity.finish();
                        Toaster.show(this.getActivity(), stringResolver.getString("global.message.image_setting_failure"));
                    }
                }
            } else if (requestCode == 69) {
                // result of the crop screen
                if (resultCode == Activity.RESULT_OK) {
                    // The crop output is the photo file itself, so photoFile now holds the square
                    // image that submit records.
                    Uri croppedUri = UCrop.getOutput(data);
                    AspectImageView img = (AspectImageView)this.findCachedView(R.id.image);
                    img.setImageURI(croppedUri);
                } else {
                    Toaster.show(this.getActivity(), stringResolver.getString("global.message.image_setting_failure"));
                }
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.challenge_task_photo;
    }

    /**
     * Returns null while the fragment has no view. Otherwise the first lookup of an id goes
     * through findViewById and later ones hit the map; a null result is stored, but it is looked
     * up again next time because null counts as a miss.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so they are dropped to keep
        // findCachedView from returning them for a new view.
        this.clearViewCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();

        this.featureId = args.getString("feature_id");
        JSONObject challengeTaskJson = JsonUtils.parseObject(args.getString("challenge_task"));
        this.challengeTask = new ChallengeTaskDetails(challengeTaskJson);
        JSONObject challengeJson = JsonUtils.parseObject(args.getString("challenge"));
        this.challenge = new Challenge(challengeJson);
        // The arguments must hold feature_id, challenge_task and challenge, as
        // ChallengeTaskTakePhotoModalActivity.createFragment puts them.
        this.submissionStore = new ChallengeTaskRepository(this.getActivity(), this.featureId, this.challenge.getIdentity(), this.level);
    }

    /**
     * mkdirs creates any missing parent directories, and createNewFile leaves an empty file for
     * the camera to fill. The random UUID name gives each capture its own file.
     */
    private final File createImageFile(File dir) throws IOException {
        String fileName = UUID.randomUUID().toString();
        File file = new File(dir, fileName + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    /**
     * Does nothing if no view was ever looked up.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
