package io.aida.plato.activities.posts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import io.aida.plato.activities.splash.AppStartTest;
import io.aida.plato.activities.splash.LocalServerTest;
import java.io.File;
import java.io.OutputStream;
import org.junit.Test;
import org.rics.india.R;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** A new post's photo: the camera is handed a content Uri (a file Uri may not leave the app from Android 7 on), and the photo it writes there shows on the form. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the form decodes the photo into its image view
public class NewPostPhotoTest extends LocalServerTest {
    @Test
    public void cameraWritesThePhotoThroughAContentUri() throws Exception {
        Activity timeline = AppStartTest.openFeature(AppStartTest.signIn(), "feature-timeline");
        timeline.findViewById(R.id.post_btn).performClick();
        NewPostActivity newPost = (NewPostActivity) AppStartTest.follow(timeline, NewPostActivity.class, 10000);
        newPost.takePhoto();
        ShadowActivity.IntentForResult camera = shadowOf(newPost).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (OutputStream out = newPost.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(newPost).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(newPost.findViewById(R.id.image).getVisibility() == android.view.View.VISIBLE && new File(newPost.imagePath).length() > 0);
    }
}
