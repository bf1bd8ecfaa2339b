/*
 * Fragment that lists an event's notes and lets the user add photo and audio notes. bindViews
 * finds the views, onLoadStart hides the recording panel and asks AccessChecker to run either the
 * listener wiring or the locked-input setup, setupViews loads the notes into the list, and
 * onRefreshContent applies theme colours and the hint. takePhoto and startRecording each create a
 * new file in mediaFile, and the camera result returns to onActivityResult, which stores a photo
 * note and reloads the list. mediaFile is the state shared with the listeners, and it survives
 * recreation through the saved instance state.
 */
package io.aida.plato.activities.event_calendars;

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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import io.aida.plato.activities.agenda.NotesAdapter;
import io.aida.plato.api.EmptyPathApi;
import io.aida.plato.model.Event;
import io.aida.plato.model.Post;
import io.aida.plato.model.PostList;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.AccessChecker;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;
import org.rics.india.R;

public class EventNotesFragment extends BaseStarterFragment {

    /**
     * Repository for this feature's notes: AgendaListSetup reads from it and onActivityResult
     * saves into it.
     */
    EmptyPathApi notesRepository;
    RecyclerView listView;
    EditText noteInput;
    NotesAdapter notesAdapter;
    /**
     * Starts empty so the field holds a list before the first load replaces it.
     */
    PostList notes = new PostList();
    ImageView micButton;
    ImageView cameraButton;
    /**
     * File that the current photo or recording is written to, or null when no capture is under
     * way.
     */
    File mediaFile;
    ImageView cancelRecordingButton;
    ImageView doneRecordingButton;
    View recordingContainer;
    View editContainer;
    Event eventItem;

    protected StringResolver translations;

    /**
     * Loading runs only through AccessChecker.runIfSignedIn, and AgendaListSetup builds a new
     * adapter each time, so a reload replaces the list rather than updating it.
     */
    final void loadNotes() {
        AccessChecker.runIfSignedIn(getActivity(), level, new AgendaListSetup(this));
    }

    /**
     * The image file is created before the camera starts so the camera app has a content URI to
     * write into; if creation fails, no intent is sent.
     */
    final void takePhoto() {
        try {
            mediaFile = createImageFile(FileUtils.getMediaDir(getActivity(), level));
        } catch (IOException ex) {
            Toaster.showError(getActivity(), translations.getString("notes.message.note_save_error"));
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentBuilder builder = new IntentBuilder(takePictureIntent);
        builder.put(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(getActivity(), mediaFile));
        builder.apply();

        // A nested fragment launches through its parent, so the result arrives there and has to
        // reach this fragment's onActivityResult with request code 1000.
        Fragment ourParent = getParentFragment();
        if (ourParent != null) {
            ourParent.startActivityForResult(takePictureIntent, 1000);
        } else {
            getActivity().startActivityForResult(takePictureIntent, 1000);
        }
    }

    /**
     * The recording panel replaces the editor before any file or recorder exists.
     */
    final void startRecording() {

        editContainer.setVisibility(View.GONE);
        recordingContainer.setVisibility(View.VISIBLE);

        try {
            mediaFile = createAudioFile(FileUtils.getMediaDir(getActivity(), level));
        } catch (IOException ex) {
            Toaster.showError(getActivity(), translations.getString("notes.message.note_save_error"));
            return;
        }

        // MediaRecorder needs the audio source before the output format, and the format before the
        // output file and encoder; any other order throws IllegalStateException.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(mediaFile.getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            // If prepare fails, the recorder is released and nulled so onDestroy does not release
            // it again, and the editor comes back.
            recorder.prepare();
        } catch (IOException e) {
            Log.e("EventNotesFragment", "prepare() failed");
            recorder.release();
            recorder = null;
            recordingContainer.setVisibility(View.GONE);
            editContainer.setVisibility(View.VISIBLE);
            Toaster.showError(getActivity(), translations.getString("notes.message.note_save_error"));
            return;
        }

        // Recording runs until stopRecording is called.
        recorder.start();
    }

    /**
     * Requires a recorder started by startRecording; nulling it afterwards lets onDestroy skip it.
     */
    final void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    private MediaRecorder recorder = null;

    private MediaPlayer player = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result that arrives before the views are ready is dropped, including a captured photo.
        if (isReady() == false) return;

        // 1000 is the request code takePhoto uses for the camera.
        if (requestCode == 1000) {

            // means we took a photo
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The captured file is decoded and written back to mediaFile through FileUtils
                    // before its path goes into the note.
                    saveBitmap(BitmapFactory.decodeFile(mediaFile.getAbsolutePath()));

                    JsonBuilder builder = new JsonBuilder();
                    builder.put("text", "");
                    builder.put("photo", mediaFile.getAbsolutePath());
                    // Time is stored in whole seconds, so 1234567 ms becomes 1234.
                    builder.put("time", new Date().getTime() / 1000);
                    builder.put("item_id", eventItem.getIdentity());
                    JSONObject data1 = builder.build();

                    // A photo note has empty text, and saveAndSync gets null as its second
                    // argument.
                    notesRepository.saveAndSync(new Post(data1), null);
                    Snackbar.make(getView(), translations.getString("notes.message.note_saved"), Snackbar.LENGTH_LONG).show();

                    // refresh the notes
                    loadNotes();

                    // reset the photo file
                    mediaFile = null;

                } catch (IOException ex) {
                    Toaster.showError(getActivity(), translations.getString("notes.message.note_save_error"));
                    ex.printStackTrace();
                }
            }
            else {
                Toaster.showError(getActivity(), translations.getString("notes.message.note_save_error"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must hold feature_id and an event JSON string.
        String featureId = arguments.getString("feature_id");
        this.eventItem = new Event(JsonUtils.parseObject(arguments.getString("event")));
        this.notesRepository = new EmptyPathApi(getActivity(), featureId, level);
        translations = new StringResolver(getActivity(), level);
        // Restores the capture path saved in onSaveInstanceState, so a camera result delivered
        // after recreation still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("media_file") != null) {
            mediaFile = new File(savedInstanceState.getString("media_file"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mediaFile != null) {
            outState.putString("media_file", mediaFile.getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        // Releases a recorder that was still held when the fragment is destroyed during a
        // recording.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onLoadContent() {
    }

    @Override
    public void bindViews() {
        listView = getView().findViewById(R.id.list);
        noteInput = getView().findViewById(org.rics.india.R.id.text);
        micButton = getView().findViewById(R.id.mic);
        cameraButton = getView().findViewById(R.id.camera);
        doneRecordingButton = getView().findViewById(R.id.done_recording);
        cancelRecordingButton = getView().findViewById(R.id.cancel_recording);
        editContainer = getView().findViewById(R.id.edit_container);
        recordingContainer = getView().findViewById(R.id.recording_container);

    }

    @Override
    public void onRefreshContent() {

        // Theme styling and the hint are applied again on every refresh.
        levelHelper.applyGradientBackground(editContainer);
        levelHelper.applyGradientBackground(recordingContainer);
        levelHelper.applyCardTextColors(Arrays.asList(new TextView[]{noteInput}));
        noteInput.setHint(translations.getString("notes.labels.notes_hint"));

    }

    @Override
    protected void setupViews() {

        // load the notes
        loadNotes();

        // show the content
        showContent();
    }

    @Override
    public void onLoadStart() {

        // The recording panel starts hidden, so only the editor shows until the mic is used.
        recordingContainer.setVisibility(View.GONE);

        // ListenerSetup wires the note, camera, mic and recording buttons; LoginStateSetup instead
        // disables the input and sends camera and mic taps to the login dialog.
        AccessChecker.checkAccess(getActivity(), level, new ListenerSetup(this), new LoginStateSetup(this));
    }

    /**
     * Returns the same bitmap; a failed write throws, and onActivityResult reports it as a save
     * error.
     */
    private Bitmap saveBitmap(Bitmap bitmap) throws IOException {
        FileUtils.saveBitmap(bitmap, mediaFile.getAbsoluteFile());
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.event_notes;
    }

    /**
     * A random UUID name keeps notes from overwriting each other; mkdirs creates any missing
     * directories, and createNewFile makes an empty file, returning false if one already exists.
     */
    private File createAudioFile(File outputDir) throws IOException {
        File image = new File(outputDir, UUID.randomUUID().toString() + ".3gp");
        image.getParentFile().mkdirs();
        image.createNewFile();
        return image;
    }

    private File createImageFile(File outputDir) throws IOException {
        // Create an image file name
        File image = new File(outputDir, UUID.randomUUID().toString() + ".png");
        // Same steps as createAudioFile, with a .png extension.
        image.getParentFile().mkdirs();
        image.createNewFile();
        return image;
    }
}
