/*
 * Screen for writing a new blog post with an optional image. The camera button opens a sheet
 * offering gallery or camera; either source ends in a 16:9 crop whose output becomes imageFile,
 * shown in cropView. The action button validates the title, shows an overlay and submits title,
 * content and image through BlogRepository.create, with BlogSubmitCallback hiding the overlay and
 * closing the screen on success. onLoadContent must run before onLoadStart, because the latter
 * uses views that only the former looks up.
 */
package io.aida.plato.activities.blog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.yalantis.ucrop.UCrop;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.BlogRepository;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.rics.india.R;

public class PostNewBlogActivity extends ModalActivity {

    private BlogRepository loader;

    private ImageView cameraButton;

    private File imageFile;

    private EditText titleInput;

    private EditText contentInput;

    private ImageView cropView;

    private String featureId;

    /**
     * Package-private so PickerMenuListener can check and dismiss the sheet.
     */
    BottomSheetLayout bottomSheet;

    /**
     * Covers the form while a submission is in flight; shown by refresh and hidden on a failed
     * validation or by BlogSubmitCallback.
     */
    View overlay;

    private boolean busy = false;

    /**
     * Creates an empty, uniquely named .png file in the level's image directory, making parent
     * directories first; IOException is left to the caller, which shows an error toast.
     */
    private File createImageFile() throws IOException {
        File file = FileUtils.getImageDirectory(this, level);
        File file2 = new File(file, UUID.randomUUID().toString() + ".png");
        file2.getParentFile().mkdirs();
        file2.createNewFile();
        return file2;
    }

    final void showImagePicker() {
        // The sheet title and both item labels come from featureHelper strings rather than the
        // menu resource.
        MenuSheetView sheet = new MenuSheetView(this, MenuSheetView.MenuType.LIST, featureHelper.getString("timeline.labels.upload_photo"), new PickerMenuListener(this));
        sheet.inflateMenu(R.menu.pick_image);
        Menu menu = sheet.getMenu();
        MenuItem item = menu.findItem(R.id.from_gallery);
        MenuItem item2 = menu.findItem(R.id.take_photo);
        item.setTitle(featureHelper.getString("timeline.labels.from_gallery"));
        item2.setTitle(featureHelper.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(sheet);
    }

    final void launchCamera() {
        try {
            // The file must exist before capture, since its content URI is handed to the camera
            // app as the "output" extra; if it cannot be made, an error toast is shown and no
            // camera is started.
            imageFile = createImageFile();
        } catch (IOException e) {
            Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put("output", FileUtils.getContentUri(this, imageFile));
        builder.apply();
        startActivityForResult(intent, 1000);
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("new_blog.action");
    }

    /**
     * Request 1000 is the camera and 1001 the gallery. 69 is handled as a finished crop and result
     * UCrop.RESULT_ERROR as a failed one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The crop screen's toolbar, widgets and status bar take the level's theme colors for both
        // camera and gallery crops.
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(levelHelper.primaryColor());
        options.setActiveWidgetColor(levelHelper.primaryColor());
        options.setStatusBarColor(levelHelper.primaryDarkColor());
        options.setToolbarWidgetColor(levelHelper.textOnPrimaryColor());
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The camera image is cropped in place: source and destination are the same
                // imageFile.
                UCrop crop = UCrop.of(Uri.fromFile(new File(imageFile.getAbsolutePath())), Uri.fromFile(new File(imageFile.getAbsolutePath())));
                crop.withAspectRatio(16.0f, 9.0f);
                crop.withOptions(options);
                crop.start(this);
                return;
            }
            // A cancelled capture deletes the empty file and clears imageFile, so the action
            // submits without an image.
            File file = imageFile;
            if (file != null) {
                file.delete();
                imageFile = null;
                return;
            }
            return;
        }
        if (requestCode != 1001) {
            // A finished crop shows the output URI in cropView; imageFile already holds the
            // cropped image because it was the crop destination.
            if (resultCode == RESULT_OK && requestCode == 69) {
                Uri output = UCrop.getOutput(intent);
                cropView.setImageURI(output);
                cropView.setVisibility(View.VISIBLE);
                return;
            } else if (resultCode == UCrop.RESULT_ERROR) {
                Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            }
            // A crop that is cancelled or fails drops the file, so the post is then submitted
            // without an image.
            if (requestCode == 69 && imageFile != null) {
                imageFile.delete();
                imageFile = null;
            }
            return;
        }
        if (resultCode != RESULT_OK || intent == null) {
            // A cancelled pick shows no error.
            if (resultCode != RESULT_CANCELED) Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        try {
            // A fresh file becomes the crop destination, so the picked image is written into the
            // level's image directory as it is cropped.
            imageFile = createImageFile();
        } catch (IOException e2) {
            Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        UCrop crop2 = UCrop.of(intent.getData(), Uri.fromFile(imageFile));
        crop2.withAspectRatio(16.0f, 9.0f);
        crop2.withOptions(options);
        crop2.start(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is expected to be non-null; the feature id from it builds the loader used by
        // refresh.
        featureId = getIntent().getExtras().getString("feature_id");;
        loader = new BlogRepository(this, featureId,level);

    }

    @Override
    protected void onActionClicked() {
        // The action button submits the post, with the cropped image file if one exists.
        refresh(imageFile);
    }

    @Override
    public void onLoadStart() {
        cropView.setVisibility(View.GONE);
        cameraButton.setOnClickListener(new CameraClickListener(this));
    }

    @Override
    public void onLoadContent() {
        cropView = findViewById(R.id.cropImageView);
        titleInput = findViewById(R.id.blog_title);
        contentInput = findViewById(R.id.blog_content);
        cameraButton = findViewById(R.id.camera);
        bottomSheet = findViewById(R.id.bottomsheet);
        overlay = findViewById(R.id.overlay);
    }

    private void refresh(File imageFile) {
        overlay.setVisibility(View.VISIBLE);

        // A blank title aborts the submission: the overlay is hidden again, a warning toast shown
        // and enableCloseAction called, as BlogSubmitCallback also does on failure. Content may be
        // empty.
        if (StringUtils.isBlank(titleInput.getText().toString())) {
            overlay.setVisibility(View.GONE);
            Toaster.showWarning(this, featureHelper.getString("new_blog.message.validation"));
            enableCloseAction();
        } else {
            // imageFile may be null, when no image was chosen or the crop was dropped.
            loader.create(titleInput.getText().toString(), contentInput.getText().toString(), imageFile, new BlogSubmitCallback(this));
        }
    }

    @Override
    public void onRefreshContent() {


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.blogs_new_blog;
    }
}
