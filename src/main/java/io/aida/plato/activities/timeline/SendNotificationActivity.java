/*
 * Screen for writing a notification message with an optional square-cropped image and sending it
 * through NotificationRepository. Tapping the camera placeholder goes through AccessChecker to a
 * bottom-sheet picker, then through Dexter permission checks, to either launchCamera or an image
 * result returned with request code 1001. Either path stores a file in imagePath, sets hasImage
 * and starts a uCrop that writes back to the same file, and the crop result is shown in
 * cropPreview. photoFile holds the pending file between launch and result and is saved under
 * photo_path so it survives recreation. The click listeners and callbacks in this package reach
 * into the package-private fields directly.
 */
package io.aida.plato.activities.timeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.yalantis.ucrop.UCrop;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.NotificationRepository;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

import org.rics.india.R;

public class SendNotificationActivity extends ModalActivity {

    /**
     * Built in onCreate for the current level; PostClickListener sends through it.
     */
    NotificationRepository sender;

    /**
     * File the camera writes into, or the cache copy of a picked image; it is cleared once its
     * path has been moved into imagePath or the file has been deleted.
     */
    private File photoFile;

    /**
     * Set only after imagePath holds a file; it gates startCrop and decides whether
     * PostClickListener attaches a file.
     */
    boolean hasImage;

    /**
     * Path of the image to crop and send; the crop writes its output back to this same path.
     */
    String imagePath;

    TextView messageInput;

    private ImageView cropPreview;

    private ImageView cameraView;

    private View imageContainer;

    private Button postButton;

    /**
     * Shown by PostClickListener while sending and hidden by NotificationSendCallback on failure.
     */
    View overlay;

    private View container;

    BottomSheetLayout bottomSheet;

    /**
     * Camera drawable tinted with the text-on-card color once in onCreate and applied in
     * onRefreshContent.
     */
    private Bitmap previewBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file so that a capture result arriving after the activity
        // was recreated can still find the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_path"));
        }
        sender = new NotificationRepository(this, level);
        previewBitmap =
                ImageUtils.tintedBitmap(this, R.drawable.camera, levelHelper.textOnCardColor());
        hideActionButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending file is saved; when it is null, nothing is written and onCreate restores
        // nothing.
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    /**
     * Makes an empty, UUID-named .png in appDirectory, creating missing parent directories first,
     * so the camera has a file to write into; an IOException goes back to launchCamera.
     */
    private File createImageFile(File appDirectory) throws IOException {
        File image = new File(appDirectory, UUID.randomUUID().toString() + ".png");
        image.getParentFile().mkdirs();
        image.createNewFile();
        return image;
    }

    @Override protected int getLayoutRes() {
        return R.layout.timeline_post_message;
    }

    @Override protected String getScreenTitle() {
        return "Send Notification";
    }

    @Override public void onLoadContent() {
        messageInput = (TextView) findViewById(R.id.message);
        cropPreview = findViewById(R.id.cropImageView);
        cameraView = findViewById(R.id.camera);
        messageInput = (TextView) findViewById(R.id.message);
        overlay = findViewById(R.id.overlay);
        container = findViewById(R.id.container);
        imageContainer = findViewById(R.id.image_container);
        bottomSheet = findViewById(R.id.bottomsheet);
        postButton = (Button) findViewById(R.id.post);
    }

    @Override public void onRefreshContent() {
        levelHelper.applyCardTextColors(Arrays.asList(messageInput));
        levelHelper.applyPrimaryButtons(Arrays.asList(postButton));
        levelHelper.applyCardColor(container);
        imageContainer.setBackgroundColor(
                ImageUtils.withAlpha(levelHelper.secondaryColor(), 0.3f));
        cameraView.setImageBitmap(previewBitmap);
        messageInput.setHint(featureHelper.getString("post.message.hint"));
        postButton.setText(featureHelper.getString("post.labels.post"));
        // The button is enabled again on every refresh.
        postButton.setEnabled(true);
    }

    @Override public void onLoadStart() {
        cropPreview.setVisibility(View.INVISIBLE);
        imageContainer.setVisibility(View.GONE);
        imageContainer.setVisibility(View.VISIBLE);
        // While hasImage is false this call does nothing, so a first load only shows the camera
        // placeholder.
        startCrop();
        cameraView.setOnClickListener(new PhotoClickListener(this));
        postButton.setOnClickListener(new PostClickListener(this));
    }

    /**
     * Writes the bitmap to a new temp file in the cache directory and records that file in
     * photoFile. Callers read photoFile afterwards, so the assignment is the real result; the same
     * bitmap is returned unchanged.
     */
    private Bitmap saveBitmapToCache(Bitmap bitmap) throws IOException {
        File dir = getCacheDir();
        File image = File.createTempFile(UUID.randomUUID().toString(), "png", dir);
        FileUtils.saveBitmap(bitmap, image);
        photoFile = new File(image.getPath());
        return bitmap;
    }

    private void startCrop() {
        // Cropping starts only once an image path is known; it then replaces the placeholder with
        // the preview.
        if (hasImage) {
            imageContainer.setVisibility(View.VISIBLE);
            cropPreview.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.GONE);
            if (imagePath == null || !new File(imagePath).exists()) {
                Toaster.showError(this, featureHelper.getString("post.message.image_not_found"));
                closeScreen();
            }
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(levelHelper.primaryColor());
            options.setActiveWidgetColor(levelHelper.primaryDarkColor());
            options.setStatusBarColor(levelHelper.textOnPrimaryColor());
            options.setToolbarWidgetColor(levelHelper.textOnCardColor());
            // The square crop overwrites the source image in place
            UCrop crop = UCrop.of(Uri.fromFile(new File(imagePath)),
                    Uri.fromFile(new File(imagePath)));
            // A 1:1 ratio forces a square crop. The result comes back to onActivityResult under
            // UCrop.REQUEST_CROP.
            crop.withAspectRatio(1.0F, 1.0F);
            crop.withOptions(options);
            crop.start(this);
        }
    }

    /**
     * Creates the target file before launching so the camera app writes to a known file through
     * its content Uri. If the file cannot be made, an error is shown and the camera is never
     * started. The result returns under request code 1000.
     */
    final void launchCamera() {
        try {
            photoFile = createImageFile(FileUtils.getImageDirectory(this, level));
        } catch (IOException ex) {
            Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentBuilder b = new IntentBuilder(takePictureIntent);
        b.put(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(this, photoFile));
        b.apply();
        startActivityForResult(takePictureIntent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop outcome. A RESULT_CANCELED from the crop closes the screen, and the branches
        // below still run afterwards.
        if (resultCode == RESULT_OK && requestCode ==
                UCrop.REQUEST_CROP) {
            Uri resultUri = UCrop.getOutput(data);
            // With the same source and destination Uri, the output is the cropped file now at
            // imagePath.
            cropPreview.setImageURI(resultUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toaster.showError(this, featureHelper.getString("post.message.crop_image_failed"));
            closeScreen();
        } else if (resultCode == RESULT_CANCELED && requestCode == UCrop.REQUEST_CROP) {
            closeScreen();
        }

        // Camera result. On success the prepared file becomes imagePath and cropping starts;
        // otherwise the empty file made by launchCamera is deleted. In both cases photoFile is
        // cleared because nothing is pending any more.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                imagePath = photoFile.getAbsolutePath();
                hasImage = true;
                startCrop();
            } else {
                if (photoFile != null) {
                    photoFile.delete();
                }
            }
            photoFile = null;
        }
        // Request 1001: the returned data Uri is decoded into a bitmap and copied to the cache
        // through saveBitmapToCache, and that copy is what gets cropped. A cancel is silent. Any
        // other non-OK code, or an IOException while decoding or writing, shows the image error.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri returnUri = data.getData();
                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), returnUri);
                    saveBitmapToCache(bitmap);
                    // Must come after saveBitmapToCache, since that call is what assigns
                    // photoFile.
                    imagePath = photoFile.getAbsolutePath();
                    hasImage = true;
                    startCrop();
                    photoFile = null;
                } catch (IOException e) {
                    Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
                    e.printStackTrace();
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            }
        }
    }

    /**
     * Builds the pick_image menu sheet, replaces its item titles with strings from featureHelper,
     * and sends clicks to PickImageMenuListener.
     */
    final void showPickerMenu() {
        MenuSheetView menu = new MenuSheetView(this, MenuSheetView.MenuType.LIST,
                featureHelper.getString("timeline.labels.upload_photo"),
                new PickImageMenuListener(this));
        menu.inflateMenu(R.menu.pick_image);
        Menu pickImageMenu = menu.getMenu();
        MenuItem gallery = pickImageMenu.findItem(R.id.from_gallery);
        MenuItem photo = pickImageMenu.findItem(R.id.take_photo);
        gallery.setTitle(featureHelper.getString("timeline.labels.from_gallery"));
        photo.setTitle(featureHelper.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(menu);
    }

    @Override protected void onActionClicked() {

    }

    @Override
    public void closeScreen() {
        super.closeScreen();
    }
}
