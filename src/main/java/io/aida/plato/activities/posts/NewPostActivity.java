/*
 * Builds and sends one post. onCreate reads the extras and creates a PostRemoteResource for the
 * feature and level. onLoadContent finds the views, and onLoadStart sets the labels, shows any
 * preset image and attaches the listeners. The camera button opens a bottom-sheet menu that leads
 * to the camera or the gallery; onActivityResult turns either result into a local image file in
 * imagePath. Sending takes one of three paths: a plain post, a post with the image file, or an S3
 * upload whose listener creates the post afterwards.
 */
package io.aida.plato.activities.posts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import org.rics.india.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.PostRemoteResource;
import io.aida.plato.components.identity.PlatoCognitoProvider;
import io.aida.plato.model.StorageSettings;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

/**
 * New post screen: title, text and an optional photo (from "path", the gallery or the camera) or a
 * video ("video_path", uploaded to S3 first). Sends the post to the feature given as "feature_id",
 * in the category "category_id" when one is given.
 */
public class NewPostActivity extends ModalActivity {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    static final int TAKE_PHOTO = 1000;
    static final int PICK_IMAGE = 1001;

    PostRemoteResource postManager;
    String categoryId;
    /**
     * An image is shown only when this flag is true and imagePath is non-empty. It is set true
     * again after a camera or gallery image is saved.
     */
    boolean hasImage;
    /**
     * When a video is attached, the camera button is hidden, so no photo can be added.
     */
    boolean hasVideo;
    String imagePath;
    String videoPath;
    private boolean showTitle;

    EditText titleText;
    EditText messageText;
    private ImageView imageView;
    private ImageView cameraButton;
    ProgressBar videoProgress;
    Button postButton;
    View overlay;
    BottomSheetLayout bottomSheet;
    /**
     * The camera writes into this file. Its path is kept across recreation under "photo_path", so
     * the result can still be found if the activity is rebuilt while the camera app runs.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file, so onActivityResult still knows where the photo went
        // after recreation.
        if (savedInstanceState != null && savedInstanceState.getString("photo_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_path"));
        }
        String featureId = extras.getString("feature_id");
        categoryId = extras.getString("category_id");
        // Missing booleans default to false, so an intent without them gives no title field, no
        // image and no video.
        showTitle = extras.getBoolean("show_title", false);
        hasImage = extras.getBoolean("post_Image", false);
        hasVideo = extras.getBoolean("post_video", false);
        imagePath = extras.getString("path");
        videoPath = extras.getString("video_path");
        postManager = new PostRemoteResource(this, featureId, level);
        hideActionButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.new_post;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("post.labels.new");
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void onLoadContent() {
        titleText = (EditText) findViewById(R.id.title);
        messageText = (EditText) findViewById(R.id.message);
        imageView = (ImageView) findViewById(R.id.image);
        cameraButton = (ImageView) findViewById(R.id.camera);
        videoProgress = (ProgressBar) findViewById(R.id.video_progress);
        postButton = (Button) findViewById(R.id.post);
        overlay = findViewById(R.id.overlay);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
    }

    @Override
    public void onLoadStart() {
        titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleText.setHint(featureHelper.getString("post.labels.title"));
        messageText.setHint(featureHelper.getString("post.labels.message"));
        postButton.setText(featureHelper.getString("post.labels.post"));
        showImage();
        // Listeners are attached only after the views are found in onLoadContent, which these
        // fields depend on.
        postButton.setOnClickListener(new SubmitClickListener(this));
        cameraButton.setOnClickListener(new PostButtonListener(this));
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyPrimaryButtons(java.util.Arrays.asList(postButton));
    }

    private void showImage() {
        // A path alone is not enough to show the image; the image flag must also be set.
        if (hasImage && imagePath != null && !imagePath.isEmpty()) {
            imageView.setImageURI(Uri.fromFile(new File(imagePath)));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        cameraButton.setVisibility(hasVideo ? View.GONE : View.VISIBLE);
    }

    final void showImagePicker() {
        MenuSheetView menu = new MenuSheetView(this, MenuSheetView.MenuType.LIST,
                featureHelper.getString("timeline.labels.upload_photo"), new NewPostMenuClickListener(this));
        // The two menu items take their titles from the feature strings, not from the menu
        // resource.
        menu.inflateMenu(R.menu.pick_image);
        menu.getMenu().findItem(R.id.from_gallery).setTitle(featureHelper.getString("timeline.labels.from_gallery"));
        menu.getMenu().findItem(R.id.take_photo).setTitle(featureHelper.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(menu);
    }

    final void takePhoto() {
        // The file is created before the camera starts. If creating it fails, the camera never
        // opens and an error is shown instead.
        try {
            photoFile = FileUtils.createImageFile(this, level);
        } catch (IOException e) {
            Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is given a content URI for the file rather than its raw path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(this, photoFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    final void pickImage() {
        // The gallery returns a content URI in the result data, which is handled under PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while a camera capture is pending.
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The camera wrote directly into photoFile, so its path becomes the post image.
                imagePath = photoFile.getAbsolutePath();
                hasImage = true;
                showImage();
            } else if (photoFile != null) {
                // On any non-OK camera result, the file made for the capture is deleted.
                photoFile.delete();
            }
            // Cleared in every case, so a later state save does not carry over a finished capture.
            photoFile = null;
        } else if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // The picked image is decoded and saved into a new local file, so the image
                    // post always sends a file path.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    File file = FileUtils.createImageFile(this, level);
                    FileUtils.saveBitmap(bitmap, file);
                    imagePath = file.getAbsolutePath();
                    hasImage = true;
                    showImage();
                } catch (IOException e) {
                    Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
                }
            } else if (resultCode != RESULT_CANCELED) {
                Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            }
        }
    }

    final void submitPost(String title, String text) {
        // The button is disabled and the overlay shown so the post cannot be sent twice while the
        // request runs.
        postButton.setEnabled(false);
        overlay.setVisibility(View.VISIBLE);
        postManager.createPost(title, text, null, null, categoryId, false, null, new PostResultCallback(this));
    }

    final void submitImagePost(String title, String text) {
        postButton.setEnabled(false);
        overlay.setVisibility(View.VISIBLE);
        // Sends the file at imagePath as the post's image.
        postManager.createPost(title, text, new File(imagePath), null, categoryId, false, null, new PostErrorCallback(this));
    }

    /**
     * Uploads the video to the organisation's S3 bucket; VideoUploadListener creates the post with
     * the video's address once the transfer completes.
     */
    final void uploadVideo(String title, String text) {
        // Only the button is disabled here; progress shows in the video bar rather than under the
        // overlay.
        postButton.setEnabled(false);
        videoProgress.setProgress(0);
        videoProgress.setVisibility(View.VISIBLE);
        StorageSettings storage = organisation.getStorageSettings();
        String bucket = storage.getBucketName();
        // Credentials come from the organisation's identity pool. The provider, the credentials
        // and the S3 client all use the fixed AP_SOUTHEAST_1 region.
        PlatoCognitoProvider identityProvider = new PlatoCognitoProvider(this, level, "YOUR_AWS_ACCOUNT_ID", storage.getIdentityPoolId(), Regions.AP_SOUTHEAST_1);
        CognitoCachingCredentialsProvider credentials = new CognitoCachingCredentialsProvider(this, identityProvider, Regions.AP_SOUTHEAST_1);
        AmazonS3Client s3 = new AmazonS3Client(credentials);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
        TransferUtility transferUtility = new TransferUtility(s3, this);
        File video = new File(videoPath);
        // A millisecond timestamp makes each key distinct. For example, organisation 42 uploading
        // clip.mp4 at 1700000000000 ms gives posts/videos/42/1700000000000_clip.mp4.
        String key = "posts/videos/" + level.getOrganisationIdText() + "/" + new Date().getTime() + "_" + video.getName();
        // The listener gets the bucket host and the key so that it can build the video's address
        // when the transfer finishes.
        transferUtility.upload(bucket, key, video)
                .setTransferListener(new VideoUploadListener(this, title, text, bucket + ".s3.amazonaws.com", key));
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
    }
}
