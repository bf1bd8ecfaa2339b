/*
 * Full-screen host activity that copies the integer max_video_length extra from its launching
 * intent into a new bundle and hands that bundle to a Camera2VideoFragment placed in
 * R.id.container.
 */
package io.aida.plato.components.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import org.rics.india.R;

public class CameraActivity extends Activity {
    private Camera2VideoFragment cameraFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras is read without a null check, so the launching intent must carry extras.
        Bundle sourceBundle = getIntent().getExtras();
        //Create fragment bundle, containing max video length parameter
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putInt("max_video_length", sourceBundle.getInt("max_video_length"));

        //Enable full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.camera);

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and cameraFragment is then left null.
        if (null == savedInstanceState) {
            cameraFragment = Camera2VideoFragment.newInstance(fragmentBundle);

            getFragmentManager().beginTransaction()
                    .replace(R.id.container, cameraFragment)
                    .commit();
        }
    }
}
