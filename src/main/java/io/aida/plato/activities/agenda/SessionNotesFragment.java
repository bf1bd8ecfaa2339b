/*
 * Notes screen for one session. It reads the session JSON and feature id from its arguments, loads
 * notes through an ExtendedListLoader, and lets the user add photo and audio notes. onLoadContent
 * looks up the views, and onLoadStart binds them through AccessChecker to either NotesViewBinder
 * or LoggedOutNotesBinder. setupViews starts the first notes refresh. For a photo, a new file is
 * created and filled by the camera app under request code 1000, then resized and saved as a note
 * in onActivityResult. Audio is recorded with MediaRecorder into a .3gp file. The photo and audio
 * paths share photoFile, which holds whichever file was allocated last.
 */
package io.aida.plato.activities.agenda;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.api.ExtendedListLoader;
import io.aida.plato.components.transformation.AspectScaleTransformation;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.model.EventSession;
import io.aida.plato.model.Post;
import io.aida.plato.model.PostList;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Task;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;
import org.rics.india.R;

public class SessionNotesFragment extends BaseStarterFragment {

    EventSession sessionItem;
    RecyclerView recyclerView;
    ExtendedListLoader notesStore;
    NotesAdapter progressBar;
    View recordingContainer;
    View editContainer;
    EditText notesInput;
    ImageView micButton;
    ImageView cameraButton;
    ImageView doneRecordingButton, cancelRecordingButton;
    PostList pendingNotes = new PostList();
    /**
     * File for the photo or recording in progress; onActivityResult reads it after the camera
     * returns and sets it to null once the note is stored.
     */
    File photoFile;
    protected StringResolver strings;

    /**
     * Called from setupViews and again after each saved photo; it runs NotesLoadTask through
     * AccessChecker for this level.
     */
    final void refreshNotes() {
        final Task refreshTask = new NotesLoadTask(this);
        AccessChecker.checkAccess(getActivity(), level, refreshTask);
    }

    final void takePhoto() {

        try {
            // An empty .png is created first as the camera's target; if that fails, a toast is
            // shown and no capture starts.
            photoFile = createImageFile(FileUtils.getMediaDir(getActivity(), level));
        } catch(IOException e) {
            Toaster.show(getActivity(), strings.getString("notes.message.create_image_space_failed"));
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        IntentBuilder builder = new IntentBuilder(takePictureIntent);
        // EXTRA_OUTPUT tells the camera app to write the full image to this file's content URI.
        builder.put(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(getActivity(), photoFile));
        builder.apply();

        // The result is delivered to the parent fragment when there is one
        Fragment fragment = getParentFragment();
        // 1000 is the code onActivityResult checks. With no parent fragment the activity receives
        // the result, and SessionNotesModalActivity passes it on to this fragment.
        if(fragment != null) {
            fragment.startActivityForResult(takePictureIntent, 1000);
        } else {
            getActivity().startActivityForResult(takePictureIntent, 1000);
        }

    }

    /**
     * Non-null only while a recording is running; onDestroy releases it if it is still set.
     */
    private MediaRecorder recorder = null;
    private MediaPlayer   player = null;

    /**
     * Swaps the editor for the recording controls before the output file is allocated, and swaps
     * back if the recorder cannot start.
     */
    final void startRecording() {
        editContainer.setVisibility(View.GONE);
        recordingContainer.setVisibility(View.VISIBLE);

        try {
            photoFile = createVideoFile(FileUtils.getMediaDir(getActivity(), level));
        } catch(IOException e) {
            Toaster.show(getActivity(), strings.getString("global.message.unable_to_allocate_space"));
            return;
        }

        // MediaRecorder needs this order: audio source, output format, then output file and
        // encoder, and only then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(photoFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e("SessionNotesFragment", "recording could not start");
            recorder.release();
            recorder = null;
            recordingContainer.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            return;
        }
    }

    /**
     * Precondition: a recording started by startRecording is running. stop finishes the file
     * before the recorder is released and the field is cleared.
     */
    final void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    @Override
    public void onDestroy() {
        // Frees a recorder that is still running when the fragment is destroyed.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that arrive while the fragment is not ready are ignored.
        if(!isReady()) {
            return;
        }

        // Matches the request code used by takePhoto.
        if(requestCode == 1000) {

            if(resultCode == Activity.RESULT_OK) {

                try {
                    // Shrink the captured photo in place, then store it as a note
                    Bitmap image = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    // Overwrites photoFile with the scaled image, so the note below points at the
                    // smaller file.
                    saveResizedPhoto(image);
                    JsonBuilder builder = new JsonBuilder();
                    builder.put("text", "");
                    builder.put("photo", photoFile.getAbsolutePath());
                    // Stored in whole seconds; for example, 123456 ms becomes 123.
                    builder.put("time", new Date().getTime()/1000L);
                    builder.put("item_id", sessionItem.getIdentity());
                    JSONObject noteObject = builder.build();
                    Post note = new Post(noteObject);

                    // Saved with a null callback; refreshNotes below reloads the list instead of
                    // waiting for a reply.
                    notesStore.saveAndSync(note, null);

                    Snackbar.make(getView(), strings.getString("notes.message.note_saved"), Snackbar.LENGTH_LONG).show();
                    refreshNotes();
                    photoFile = null;
                } catch(IOException e) {
                    Toaster.show(getActivity(), strings.getString("global.message.image_setting_failure"));
                    e.printStackTrace();
                }
            } else {
                Toaster.show(getActivity(), strings.getString("global.message.image_setting_failure"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry "session" JSON and "feature_id", as SessionNotesModalActivity
        // puts them.
        Bundle args = getArguments();
        String featureId = args.getString("feature_id");
        sessionItem = new EventSession(JsonUtils.parseObject(args.getString("session")));
        notesStore = new ExtendedListLoader(getActivity(), featureId, level);
        strings = new StringResolver(getActivity(), level);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.session_notes;
    }

    @Override
    public void onLoadContent() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
        notesInput = (EditText) getView().findViewById(org.rics.india.R.id.text);
        micButton = (ImageView) getView().findViewById(R.id.mic);
        cameraButton = (ImageView) getView().findViewById(R.id.camera);
        doneRecordingButton = (ImageView) getView().findViewById(R.id.done_recording);
        cancelRecordingButton = (ImageView) getView().findViewById(R.id.cancel_recording);
        editContainer = getView().findViewById(R.id.edit_container);
        recordingContainer = getView().findViewById(R.id.recording_container);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyCardColor(editContainer);
        levelHelper.applyCardColor(recordingContainer);
        levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{notesInput}));
        notesInput.setHint(strings.getString("notes.labels.notes_hint"));
    }

    @Override
    protected void setupViews() {
        refreshNotes();
        showContent();
    }

    @Override
    public void onLoadStart() {
        recordingContainer.setVisibility(View.GONE);
        // Logged-in users can take notes; everyone else is asked to log in
        AccessChecker.checkAccess(getActivity(), level, new NotesViewBinder(this), new LoggedOutNotesBinder(this));

    }


    @Override
    public void onShow() {

    }

    @Override
    public void onDestroyView() {
        // Recycles the note rows, so NotesAdapter releases their audio players.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    private Bitmap saveResizedPhoto(Bitmap image) throws IOException{
        // Scales the photo through AspectScaleTransformation with 640, writes the result over
        // photoFile and returns the scaled bitmap.
        AspectScaleTransformation resizeTransformation = new AspectScaleTransformation(640);
        Bitmap resizedBitmap = resizeTransformation.transform(image);
        FileUtils.saveBitmap(resizedBitmap, photoFile.getAbsoluteFile());
        return resizedBitmap;
    }

    private File createVideoFile(File storeDir) throws IOException {
        // A random UUID name keeps files from colliding, mkdirs creates the media directory if
        // needed, and createNewFile reserves the empty file.
        File file = new File(storeDir, UUID.randomUUID().toString() + ".3gp");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private File createImageFile(File storeDir) throws IOException {
        File file = new File(storeDir, UUID.randomUUID().toString() + ".png");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }
}
