/*
 * Lets the user supply an image either from the camera, after camera permission, or from the
 * document picker, after storage read permission, with each path gated by a Dexter listener. The
 * choice comes from a bottom-sheet menu or from a direct call. handleResult takes a picked image
 * and crops a saved copy, while cropImage crops a captured photo; both open uCrop with theme
 * colours and the fixed aspect ratio. photoFile is the shared state: captureImage and saveBitmap
 * set it, and both crop steps read it, so cropImage must follow a capture.
 */
package io.aida.plato.fields;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import io.aida.plato.OrganisationKey;
import io.aida.plato.base.StringResolver;
import io.aida.plato.base.ThemeStyler;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;

import org.rics.india.R;

public final class ImagePicker {
    /**
     * The image file that the next crop reads and overwrites.
     */
    private File photoFile;
    private final OrganisationKey level;
    private final Activity activity;
    private final BottomSheetLayout bottomSheet;
    private final AspectRatio aspectRatio;
    /**
     * Supplies the uCrop toolbar, widget and status bar colours for this level.
     */
    private final ThemeStyler cropSettings;
    /**
     * Resolves localised toast and menu texts for this level.
     */
    private final StringResolver translator;

    /**
     * Copies the picked image into a new PNG under the level's image directory, then opens uCrop
     * on that copy, using the same file as source and destination. Any IOException while reading
     * or saving shows the localised failure toast and starts no crop.
     */
    public final void handleResult(Intent data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        Uri resultUri = data.getData();

        try {
            //Getting the Bitmap from Gallery
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), resultUri);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            // Must run before the crop, because it sets photoFile, which the next lines read.
            this.saveBitmap(bitmap);
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(cropSettings.primaryColor());
            options.setActiveWidgetColor(cropSettings.secondaryColor());
            options.setStatusBarColor(cropSettings.primaryDarkColor());
            options.setToolbarWidgetColor(cropSettings.textOnPrimaryColor());
            Uri uri = Uri.fromFile(new File(this.photoFile.getAbsolutePath()));
            UCrop.of(uri, uri).withAspectRatio(this.aspectRatio.getRatioX(), this.aspectRatio.getRatioY()).withOptions(options).start(this.activity);
        } catch (IOException e) {
            Toaster.show(this.activity, this.translator.getString("global.message.image_setting_failure"));
            e.printStackTrace();
        }

    }

    /**
     * Nothing is launched here; only after Dexter reports the grant does FilePermissionListener
     * start the chooser with this type and request code.
     */
    private final void pickFile(int requestCode, String type) {
        Dexter.withActivity(this.activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new FilePermissionListener(this, type, requestCode)).check();
    }

    /**
     * Returns a new random-named .png under dir after creating its parent directories and an empty
     * file. An IOException there is ignored, so the File is returned either way.
     */
    private final File createImageFile(File dir) {
        File img = new File(dir, UUID.randomUUID().toString() + ".png");

        try {
            img.getParentFile().mkdirs();
            img.createNewFile();
        } catch (IOException ignored) {
        }

        return img;
    }

    /**
     * Writes the bitmap as a new random-named .png in the level's image directory and records it
     * as photoFile. An IOException from the directory lookup is passed to the caller, and the
     * input bitmap is returned unchanged.
     */
    private final Bitmap saveBitmap(Bitmap bitmap) throws IOException {
        File dir;
        try {
            dir = FileUtils.getImageDirectory(this.activity, this.level);
        } catch (IOException e) {
            throw e;
        }

        File img = new File(dir, UUID.randomUUID().toString() + ".png");
        FileUtils.saveBitmap(bitmap, img);
        this.photoFile = new File(img.getPath());
        return bitmap;
    }

    public final BottomSheetLayout getBottomSheet() {
        return this.bottomSheet;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * false goes straight to the camera permission request. true shows a bottom sheet offering
     * gallery or camera, whose taps go to PickImageMenuListener.
     */
    public final void showPicker(boolean fromGallery) {
        if (!fromGallery) {
            this.requestCameraPermission();
        } else {
            MenuSheetView popUp = new MenuSheetView(this.activity, MenuSheetView.MenuType.LIST, this.translator.getString("profile.labels.new_profile_pic"), new PickImageMenuListener(this));
            popUp.inflateMenu(R.menu.pick_image);
            Menu menu = popUp.getMenu();
            MenuItem gallery = menu.findItem(R.id.from_gallery);
            MenuItem take = menu.findItem(R.id.take_photo);
            // Throws if the inflated menu has no such item; the inflated titles are then replaced
            // with localised strings.
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(gallery, "gallery");
            gallery.setTitle(this.translator.getString("timeline.labels.from_gallery"));
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(take, "take");
            take.setTitle(this.translator.getString("timeline.labels.take_photo"));
            this.bottomSheet.showWithSheetView(popUp);
        }

    }

    /**
     * On a grant, CameraPermissionListener calls onCameraGranted, which runs captureImage.
     */
    private final void requestCameraPermission() {
        Dexter.withActivity(this.activity).withPermission(Manifest.permission.CAMERA).withListener(new CameraPermissionListener(this)).check();
    }

    /**
     * Creates the target file and stores it as photoFile before the camera starts, then asks the
     * camera app to write into that file through the "output" extra. The result returns to the
     * activity under request code 1000. If the image directory can't be obtained, a toast is shown
     * and no camera is started.
     */
    private final void captureImage() {
        File dir;
        try {
            dir = FileUtils.getImageDirectory(this.activity, this.level);
        } catch (IOException e) {
            Toaster.show(this.activity, this.translator.getString("global.message.image_setting_failure"));
            return;
        }

        File img = this.createImageFile(dir);
        this.photoFile = img;
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        IntentBuilder intentBuilder = new IntentBuilder(takePictureIntent);
        Uri uri = FileUtils.getContentUri(this.activity, img);
        intentBuilder.put("output", uri);
        intentBuilder.apply();
        int CAPTURE_IMAGE = 1000;
        this.activity.startActivityForResult(takePictureIntent, CAPTURE_IMAGE);
    }

    /**
     * Crops photoFile in place, since the source and destination Uris name the same file. Any
     * exception, including a null photoFile, shows the failure toast instead of propagating.
     */
    public final void cropImage() {
        try {
            UCrop.Options options = new UCrop.Options();
            options.setToolbarColor(this.cropSettings.primaryColor());
            options.setActiveWidgetColor(this.cropSettings.secondaryColor());
            options.setStatusBarColor(this.cropSettings.primaryDarkColor());
            options.setToolbarWidgetColor(this.cropSettings.textOnPrimaryColor());
            Uri uri = Uri.fromFile(new File(this.photoFile.getAbsolutePath()));
            Uri destinationUri = Uri.fromFile(new File(this.photoFile.getAbsolutePath()));
            UCrop.of(uri, destinationUri).withAspectRatio(this.aspectRatio.getRatioX(), this.aspectRatio.getRatioY()).withOptions(options).start(this.activity);
        } catch (Exception e) {
            Toaster.show(this.activity, this.translator.getString("global.message.image_setting_failure"));
            e.printStackTrace();
        }

    }

    /**
     * Throws if any argument is null; colours and strings are then bound to the given level.
     */
    public ImagePicker(OrganisationKey level, Activity activity, BottomSheetLayout bottomsheet, AspectRatio aspectRatio) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(level, "level");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bottomsheet, "bottomsheet");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(aspectRatio, "aspectRatio");
        this.level = level;
        this.activity = activity;
        this.bottomSheet = bottomsheet;
        this.aspectRatio = aspectRatio;
        this.cropSettings = new ThemeStyler(this.activity, this.level);
        this.translator = new StringResolver(this.activity, this.level);
    }

    /**
     * These static entry points let the listeners in this package reach the private camera and
     * file steps.
     */
    public static final void startCameraFlow(ImagePicker $this) {
        $this.requestCameraPermission();
    }

    public static final void onCameraGranted(ImagePicker $this) {
        $this.captureImage();
    }

    public static final void pickFileFrom(ImagePicker $this, int requestCode, String type) {
        $this.pickFile(requestCode, type);
    }
}
