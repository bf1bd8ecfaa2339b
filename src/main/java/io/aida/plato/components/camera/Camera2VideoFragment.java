/*
 * Runs one Camera2 record-and-review cycle across the fragment lifecycle. onResume starts a
 * background handler thread and opens the camera at once, or once the TextureView surface appears.
 * A record tap replaces the preview session with one that feeds both the screen and the
 * MediaRecorder held in recordingTimer. Stopping closes that session and finalises the file at
 * videoPath, then switches to review if a file exists; onResume then skips reopening the camera.
 * cameraOpenCloseLock keeps opening and closing apart. onPause stops any recording, closes the
 * device and joins the thread, in that order.
 */
package io.aida.plato.components.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.Toaster;

import org.rics.india.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Camera2 video recorder hosted by CameraActivity: a live preview, a record/stop button, a
 * camera switch and a countdown to max_video_length seconds. A finished recording is shown for
 * review with save (returns video_path to the caller) and retake.
 */
public class Camera2VideoFragment extends Fragment implements View.OnClickListener {

    AutoFitTextureView textureView;
    View recordControls;
    ImageView recordButton;
    TextView timerText;
    VideoView videoResultView;
    View saveButton;

    CameraDevice cameraDevice;
    CameraCaptureSession captureSession;
    /**
     * openCamera reads this id on every open, so changing it and reopening selects a different
     * camera.
     */
    String cameraId = "0";
    /**
     * A single permit. openCamera takes it before opening, and closeCamera holds it while
     * releasing the device and the recorder.
     */
    final Semaphore cameraOpenCloseLock = new Semaphore(1);
    boolean isRecording;
    /**
     * Once set, onResume no longer reopens the camera, so the playback keeps the screen.
     */
    boolean reviewMode;
    String videoPath;
    int maxVideoLength;
    /**
     * Holds the MediaRecorder. It is created on each camera open, prepared for each take, reset
     * after each stop and released in closeCamera.
     */
    MediaRecorder recordingTimer;
    CountDownTimer countdownTimer;

    private Size previewSize;
    private Size videoSize;
    private Integer sensorOrientation;
    /**
     * Rebuilt for each session: the preview template in createCameraPreviewSession and the record
     * template in startRecording. updatePreview uses whichever was built last.
     */
    private CaptureRequest.Builder previewBuilder;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;

    public static Camera2VideoFragment newInstance(Bundle arguments) {
        Camera2VideoFragment fragment = new Camera2VideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * stopRecording clears this same window flag.
     */
    static void keepScreenOn(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera2_video, container, false);
        textureView = (AutoFitTextureView) view.findViewById(R.id.texture);
        recordControls = view.findViewById(R.id.record_container);
        recordButton = (ImageView) view.findViewById(R.id.camera_btn);
        timerText = (TextView) view.findViewById(R.id.timer);
        videoResultView = (VideoView) view.findViewById(R.id.video);
        saveButton = view.findViewById(R.id.save);
        // getInt returns 0 when the argument is missing.
        maxVideoLength = getArguments().getInt("max_video_length");

        recordButton.setOnClickListener(this);
        // The switch, retake and save buttons each get a listener holding this fragment; only the
        // record button is handled by onClick here.
        view.findViewById(R.id.switch_camera).setOnClickListener(new CameraSwitchClickListener(this));
        view.findViewById(R.id.retake_video).setOnClickListener(new ResetViewClickListener(this));
        saveButton.setOnClickListener(new SaveVideoClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh thread is made on each resume. Capture sessions and repeating requests are given
        // its handler, which keeps that work off the main thread.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        if (!reviewMode) {
            reopenCamera();
        }
    }

    @Override
    public void onPause() {
        // This must come before closeCamera. closeCamera releases the recorder and nulls
        // recordingTimer, after which stopRecording would skip stop() and the file would not be
        // finalised.
        if (isRecording) {
            stopRecording();
        }
        closeCamera();
        // quitSafely lets already queued work finish, and join waits for the thread to end before
        // the handler references are dropped.
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than lost, and the pause still completes.
            Thread.currentThread().interrupt();
        }
        // onResume creates a new thread and handler, so the old ones are not kept.
        backgroundThread = null;
        backgroundHandler = null;
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // A tap while recording stops and goes to review; any other tap starts a recording.
        if (isRecording) {
            stopRecording();
            showVideoResult();
        } else {
            startRecording();
        }
    }

    void reopenCamera() {
        // If the surface already exists, the camera opens with its current size. Otherwise a
        // PreviewSurfaceListener is installed so opening can wait for the texture.
        if (textureView.isAvailable()) {
            openCamera(textureView.getWidth(), textureView.getHeight());
        } else {
            textureView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        }
    }

    void openCamera(int width, int height) {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The wait is bounded at 2.5 seconds. If a close still holds the permit, opening fails
            // with an exception instead of blocking the caller.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Kept for setUpMediaRecorder, which combines it with the display rotation to compute
            // the orientation hint.
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
            // The preview size is chosen with the video size's aspect ratio, so the previewed
            // frame matches the recorded one.
            previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height, videoSize);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
            } else {
                // Camera sizes are given in the sensor's landscape orientation, so in portrait the
                // width and height are swapped for the view.
                textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            }
            configureTransform(width, height);
            // A new recorder is made for each open, and closeCamera releases the previous one.
            recordingTimer = new MediaRecorder();
            manager.openCamera(cameraId, new CameraStateCallback(this), null);
        } catch (CameraAccessException | SecurityException e) {
            // The permit is handed back after a failure so later opens and closes are not blocked.
            // The activity then finishes because nothing can be recorded.
            cameraOpenCloseLock.release();
            Toaster.show(activity, "Cannot access the camera.");
            activity.finish();
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
        }
    }

    void closeCamera() {
        try {
            // An unbounded wait, so a close waits for the permit to be free before releasing
            // anything.
            cameraOpenCloseLock.acquire();
            closePreviewSession();
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != recordingTimer) {
                recordingTimer.release();
                recordingTimer = null;
            }
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraOpenCloseLock.release();
        }
    }

    void createCameraPreviewSession() {
        // Returns at once until the device, the texture and the preview size all exist.
        if (null == cameraDevice || !textureView.isAvailable() || null == previewSize) {
            return;
        }
        try {
            // A device runs one capture session at a time, so any previous session is closed
            // before a new one is built.
            closePreviewSession();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer is sized to previewSize, which is the size configureTransform's scaling
            // assumes.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface previewSurface = new Surface(texture);
            previewBuilder.addTarget(previewSurface);
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface), new PreviewSessionCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    void updatePreview() {
        if (null == cameraDevice) {
            return;
        }
        try {
            // Auto mode leaves exposure, focus and white balance to the device for every repeated
            // frame.
            previewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
            // captureSession is not checked for null here, so this must run only after a session
            // exists.
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales and rotates the preview so it fills the view in the current display rotation.
     */
    void configureTransform(int viewWidth, int viewHeight) {
        Activity activity = getActivity();
        if (null == textureView || null == previewSize || null == activity) {
            return;
        }
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because previewSize is in sensor orientation.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // Only the 90 and 270 degree display rotations get a transform; at 0 and 180 degrees the
        // matrix stays identity.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // Example: a 1920x1080 view with a 1440x1080 preview gives max(1080/1080, 1920/1440),
            // which is about 1.333. The preview is scaled up so it covers the whole view.
            float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            // ROTATION_90 is 1 and ROTATION_270 is 3, which gives rotations of -90 and +90
            // degrees.
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    private void startRecording() {
        if (null == cameraDevice || !textureView.isAvailable() || null == previewSize) {
            return;
        }
        try {
            // The preview session is closed and the recorder prepared first, because the
            // recorder's surface is only available after prepare.
            closePreviewSession();
            setUpMediaRecorder();
            SurfaceTexture texture = textureView.getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // The record template with two targets sends every frame both to the screen and to the
            // recorder.
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            previewBuilder.addTarget(previewSurface);
            Surface recorderSurface = recordingTimer.getSurface();
            surfaces.add(recorderSurface);
            previewBuilder.addTarget(recorderSurface);
            cameraDevice.createCaptureSession(surfaces, new RecordingSessionCallback(this), backgroundHandler);
        } catch (CameraAccessException | IOException e) {
            e.printStackTrace();
            // On failure the recorder is reset to idle and the plain preview is rebuilt, so
            // another take can be tried.
            recordingTimer.reset();
            Toaster.show(getActivity(), "Cannot start recording.");
            createCameraPreviewSession();
        }
    }

    void stopRecording() {
        // Cleared first, so onClick and onPause treat the fragment as idle from here on.
        isRecording = false;
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        Activity activity = getActivity();
        if (null != activity) {
            // Removes keepScreenOn's flag so the display can sleep again.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            recordButton.setImageBitmap(ImageUtils.decodeResource(activity.getResources(), R.drawable.camera));
        }
        // The capture session is closed before stop(), so no more frames reach the recorder's
        // surface.
        closePreviewSession();
        if (null != recordingTimer) {
            try {
                recordingTimer.stop();
            } catch (RuntimeException e) {
                // Stopped before any frame was written: nothing was recorded.
                new File(videoPath).delete();
                // A null videoPath makes showVideoResult go back to the live preview instead of
                // review.
                videoPath = null;
            }
            // reset returns the recorder to idle so setUpMediaRecorder can configure it again for
            // the next take.
            recordingTimer.reset();
        }
    }

    /**
     * Review mode: the live controls hide and the recording plays in a loop, with save shown.
     */
    void showVideoResult() {
        // There is no file either because nothing was recorded or because the stop failed, so the
        // live preview is restored.
        if (null == videoPath) {
            createCameraPreviewSession();
            return;
        }
        reviewMode = true;
        recordControls.setVisibility(View.GONE);
        textureView.setVisibility(View.GONE);
        videoResultView.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        videoResultView.setVideoPath(videoPath);
        // Looping is set in the prepared callback, because the player only exists once preparation
        // has finished.
        videoResultView.setOnPreparedListener(mp -> mp.setLooping(true));
        videoResultView.start();
    }

    private void setUpMediaRecorder() throws IOException {
        Activity activity = getActivity();
        recordingTimer.setAudioSource(MediaRecorder.AudioSource.MIC);
        recordingTimer.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recordingTimer.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // Each take gets a new file in the app's external files directory, named by the current
        // time in milliseconds.
        videoPath = new File(activity.getExternalFilesDir(null), System.currentTimeMillis() + ".mp4").getAbsolutePath();
        recordingTimer.setOutputFile(videoPath);
        recordingTimer.setVideoEncodingBitRate(10000000);
        recordingTimer.setVideoFrameRate(30);
        // videoSize came from the MediaRecorder output sizes in openCamera, so it is a size the
        // recorder accepts.
        recordingTimer.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
        recordingTimer.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recordingTimer.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation * 90;
        if (sensorOrientation != null) {
            // Example: a sensor at 90 with display rotation 0 gives (90 - 0 + 360) % 360 = 90;
            // with rotation 1 (90 degrees) it gives 0. The added 360 keeps the result
            // non-negative.
            recordingTimer.setOrientationHint((sensorOrientation - degrees + 360) % 360);
        }
        // prepare must follow all the setters above, and after it the recorder's surface can be
        // fetched.
        recordingTimer.prepare();
    }

    /**
     * Nulled after closing, so repeated calls do nothing and other methods can tell that no
     * session is open.
     */
    private void closePreviewSession() {
        if (null != captureSession) {
            captureSession.close();
            captureSession = null;
        }
    }

    /**
     * The largest 4:3 size up to 1080 pixels wide, else the last size offered.
     */
    private static Size chooseVideoSize(Size[] choices) {
        for (Size size : choices) {
            // Integer arithmetic: 1440x1080 passes because 1080*4/3 = 1440, while 1280x720 fails
            // because 720*4/3 = 960. The first match in array order is returned.
            if (size.getWidth() == size.getHeight() * 4 / 3 && size.getWidth() <= 1080) {
                return size;
            }
        }
        return choices[choices.length - 1];
    }

    /**
     * The smallest size with the video's aspect ratio that is at least the view's size, else the
     * first size offered.
     */
    private static Size chooseOptimalSize(Size[] choices, int width, int height, Size aspectRatio) {
        Size best = null;
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for (Size option : choices) {
            // Example: with a 1440x1080 video and a 1280x960 view, both 1440x1080 and 1920x1440
            // match the ratio (1920*1080/1440 = 1440) and cover the view.
            if (option.getHeight() == option.getWidth() * h / w && option.getWidth() >= width && option.getHeight() >= height) {
                // The areas are compared in long arithmetic, and the smaller one wins: 1440x1080
                // beats 1920x1440.
                if (best == null || (long) option.getWidth() * option.getHeight() < (long) best.getWidth() * best.getHeight()) {
                    best = option;
                }
            }
        }
        return best != null ? best : choices[0];
    }
}
