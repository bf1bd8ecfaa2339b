/*
 * Composes a private message with text and an optional image, then sends it through
 * PrivateMessageRepository. The camera button opens a bottom-sheet menu whose choice leads to
 * takePhoto or pickImage, and both come back through onActivityResult, which attaches the image
 * with setImage. photoFile holds the camera target across that round trip and is kept in the saved
 * instance state in case the activity is recreated while the camera app is open. Sending disables
 * the button and shows the overlay, and hideOverlay reverses both.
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

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;

import org.rics.india.R;

import java.io.File;
import java.io.IOException;

import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.api.PrivateMessageRepository;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.Toaster;

/**
 * Private message to the organisers: text and an optional photo from the gallery or the camera.
 */
public class PostPrivateMessageActivity extends ModalActivity {
    /**
     * Request codes matched in onActivityResult; the two must differ so the results can be told
     * apart.
     */
    static final int TAKE_PHOTO = 1000;
    static final int PICK_IMAGE = 1001;

    private PrivateMessageRepository messageRepository;
    private EditText messageText;
    private ImageView imageView;
    private ImageView cameraButton;
    private Button postButton;
    View overlay;
    BottomSheetLayout bottomSheet;
    /**
     * The attachment that is sent: null until setImage runs, and passed to sendMessage as is.
     */
    private File imageFile;
    /**
     * The camera's output file, created before the camera is launched and cleared as soon as its
     * result arrives.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera path so that, after a recreation, onActivityResult can still
        // attach or delete the file.
        if (savedInstanceState != null && savedInstanceState.getString("photo_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_path"));
        }
        messageRepository = new PrivateMessageRepository(this, level);
        hideActionButton();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.new_post;
    }

    @Override
    protected String getScreenTitle() {
        return featureHelper.getString("contact_organiser.labels.title");
    }

    @Override
    protected void onActionClicked() {
        enableCloseAction();
    }

    @Override
    public void onLoadContent() {
        // The shared new_post layout has a title and a video progress bar that this screen does
        // not use.
        findViewById(R.id.title).setVisibility(View.GONE);
        findViewById(R.id.video_progress).setVisibility(View.GONE);
        messageText = (EditText) findViewById(R.id.message);
        imageView = (ImageView) findViewById(R.id.image);
        cameraButton = (ImageView) findViewById(R.id.camera);
        postButton = (Button) findViewById(R.id.post);
        overlay = findViewById(R.id.overlay);
        bottomSheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
    }

    @Override
    public void onLoadStart() {
        messageText.setHint(featureHelper.getString("contact_organiser.labels.message"));
        postButton.setText(featureHelper.getString("contact_organiser.labels.send"));
        // The preview stays hidden until setImage shows it.
        imageView.setVisibility(View.GONE);
        cameraButton.setOnClickListener(new PrivateMessageClickListener(this));
        postButton.setOnClickListener(new SendClickListener());
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyPrimaryButtons(java.util.Arrays.asList(postButton));
    }

    /**
     * Undoes what SendClickListener does, so the user can edit the message and send again.
     */
    final void hideOverlay() {
        overlay.setVisibility(View.GONE);
        postButton.setEnabled(true);
    }

    /**
     * The menu is built anew on each call, and its title and both item titles come from feature
     * strings.
     */
    final void showImagePicker() {
        MenuSheetView menu = new MenuSheetView(this, MenuSheetView.MenuType.LIST,
                featureHelper.getString("timeline.labels.upload_photo"), new PrivateMessageMenuClickListener(this));
        menu.inflateMenu(R.menu.pick_image);
        menu.getMenu().findItem(R.id.from_gallery).setTitle(featureHelper.getString("timeline.labels.from_gallery"));
        menu.getMenu().findItem(R.id.take_photo).setTitle(featureHelper.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(menu);
    }

    final void takePhoto() {
        try {
            // The file must exist before launch because the camera writes into it; if it cannot be
            // created, an error toast is shown and the camera is not started.
            photoFile = FileUtils.createImageFile(this, level);
        } catch (IOException e) {
            Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(this, photoFile));
        startActivityForResult(intent, TAKE_PHOTO);
    }

    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * Records the file as the attachment and shows it in the preview.
     */
    private void setImage(File file) {
        imageFile = file;
        imageView.setImageURI(Uri.fromFile(file));
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is saved only while a camera capture is pending.
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the captured photo becomes the attachment; on cancel or failure the unused
        // file is deleted. Either way photoFile is cleared so a later result cannot reuse it.
        if (requestCode == TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                setImage(photoFile);
            } else if (photoFile != null) {
                photoFile.delete();
            }
            photoFile = null;
        } else if (requestCode == PICK_IMAGE) {
            // The picked image is decoded to a bitmap and written to a new image file, so the
            // attachment is always a local file. An IO failure, or an OK result with no data,
            // shows the error toast, and a cancelled pick does nothing.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    File file = FileUtils.createImageFile(this, level);
                    FileUtils.saveBitmap(bitmap, file);
                    setImage(file);
                } catch (IOException e) {
                    Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
                }
            } else if (resultCode == RESULT_OK) {
                Toaster.showError(this, featureHelper.getString("global.message.image_setting_failure"));
            }
        }
    }

    private class SendClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The button is disabled and the overlay shown before the request, so a second tap
            // cannot send the message twice while it is pending.
            postButton.setEnabled(false);
            overlay.setVisibility(View.VISIBLE);
            // The text is sent exactly as typed, possibly empty, with imageFile possibly null and
            // null as the third argument.
            messageRepository.sendMessage(messageText.getText().toString(), imageFile, null, new PrivateMessageSendCallback(PostPrivateMessageActivity.this));
        }
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
    }
}
