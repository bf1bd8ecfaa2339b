/*
 * Shows a feature's timeline and turns photo and video picks into new posts. onCreate builds
 * TimelineSettings, TimelineApi and StringResolver from the feature_id argument. setupViews loads
 * through TimelineLoadCallback, and each onShow refetches through onRefreshComplete and
 * PostsCallback. Media results in onActivityResult open NewPostActivity with a path, level,
 * post-type flag and feature_id, while photoFile carries the camera file across recreation through
 * photo_path. While the view exists, the fragment is on the EventBus and its events replace or
 * remove adapter items.
 */
package io.aida.plato.activities.timeline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.api.TimelineApi;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.NotificationItem;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.model.ProfileEntry;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.rics.india.R;

public class TimelineFragment extends BaseStarterFragment {

    /**
     * Result of NewPostActivity for every media branch below; RESULT_OK only sets postSubmitted.
     */
    private static final int REQUEST_CREATE_POST = 1002;

    /**
     * Request code launchCamera uses for the capture; the result forwards photoFile.
     */
    private static final int CREATE_IMAGE_POST = 1000;

    /**
     * Result whose Intent carries a video_path extra.
     */
    private static final int CREATE_VIDEO_POST = 1012;

    /**
     * Result whose data Uri is resolved to a local video file through FileUtils.getPath.
     */
    private static final int IMPORT_VIDEO_POST = 1013;

    /**
     * Result whose data Uri is decoded as an image bitmap and copied to the cache.
     */
    private static final int REQUEST_TAKE_PHOTO = 1001;

    private FloatingActionButton postButton;

    private FloatingActionButton cameraButton;

    private FloatingActionButton videoButton;

    private FloatingActionButton adminButton;

    private FloatingActionButton privateMessageButton;

    private View loadingContainer;

    /**
     * Camera file made by launchCamera, or the cache copy made by saveBitmapToCache; it is cleared
     * once handed on or deleted.
     */
    private File photoFile;

    private StringResolver stringResolver;

    /**
     * Each use here checks it for null first, since events or onHide can arrive before it is set.
     */
    TimelineAdapter postList;

    View overlay;

    FloatingActionsMenu menuButton;

    RecyclerView recyclerView;

    /**
     * Becomes true when NewPostActivity returns RESULT_OK.
     */
    boolean postSubmitted = false;

    /**
     * Read from the fragment arguments in onCreate and passed to TimelineApi and to every
     * NewPostActivity launch.
     */
    String featureId;

    TimelineApi loader;

    LinearLayoutManager layoutManager;

    /**
     * Posting options built from the feature's attributes. onLoaded reads the private-message flag
     * for every user and the rest for non-admins only.
     */
    TimelineSettings permissions;

    BottomSheetLayout bottomSheet;

    /**
     * Each listener receives this fragment. The buttons must already have been found by
     * onLoadContent, or the setOnClickListener calls fail.
     */
    private void bindFabListeners() {
        menuButton.setOnFloatingActionsMenuUpdateListener(new FabVisibilityListener(this));
        postButton.setOnClickListener(new CreatePostClickListener(this));
        privateMessageButton.setOnClickListener(new PrivateMessageClickListener(this));
        adminButton.setOnClickListener(new AdminModalClickListener(this));
        cameraButton.setOnClickListener(new RefreshClickListener(this));
        videoButton.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Makes the target file first so the camera app writes to a known file through its content
     * Uri. If the file cannot be made, an error is shown and nothing launches. The result returns
     * as CREATE_IMAGE_POST.
     */
    final void launchCamera() {
        try {
            photoFile = createImageFile(FileUtils.getImageDirectory(getActivity(), level));
        } catch (IOException ex) {
            Toaster.showError(getActivity(), stringResolver.getString("global.message.image_setting_failure"));
            return;
        }
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentBuilder b = new IntentBuilder(takePictureIntent);
        b.put(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(getActivity(), photoFile));
        b.apply();
        startActivityForResult(takePictureIntent, CREATE_IMAGE_POST);
    }

    /**
     * Asks Dexter for CAMERA and RECORD_AUDIO together; VideoPermissionListener gets the combined
     * outcome.
     */
    final void requestCameraPermission() {
        Dexter.withActivity(this.getActivity())
                .withPermissions(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .withListener(new VideoPermissionListener(this))
                .check();
    }

    /**
     * Same pick_image sheet as the notification screen, with titles from stringResolver; clicks go
     * to BottomSheetMenuListener holding this fragment.
     */
    final void showUploadMenu() {
        MenuSheetView menu = new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST,
                stringResolver.getString("timeline.labels.upload_photo"), new BottomSheetMenuListener(this));
        menu.inflateMenu(R.menu.pick_image);
        Menu pickImageMenu = menu.getMenu();
        MenuItem gallery = pickImageMenu.findItem(R.id.from_gallery);
        MenuItem photo = pickImageMenu.findItem(R.id.take_photo);
        gallery.setTitle(stringResolver.getString("timeline.labels.from_gallery"));
        photo.setTitle(stringResolver.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(menu);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isReady()) {
            // Camera capture. On success photoFile is forwarded as an image post; otherwise the
            // empty file from launchCamera is deleted. In both cases photoFile is then cleared.
            if (requestCode == CREATE_IMAGE_POST) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent createPostIntent = new Intent(getActivity(), NewPostActivity.class);
                    IntentBuilder b = new IntentBuilder(createPostIntent);
                    // photoFile must be set here; after recreation it is restored from photo_path
                    // in onCreate.
                    b.put("path", photoFile.getAbsolutePath());
                    b.put("level", level);
                    b.put("post_Image", true);
                    b.put("feature_id", featureId);
                    b.apply();
                    startActivityForResult(createPostIntent, REQUEST_CREATE_POST);
                } else {
                    if (photoFile != null) {
                        photoFile.delete();
                    }
                }
                photoFile = null;
            } else if (requestCode == REQUEST_CREATE_POST) {
                if (resultCode == Activity.RESULT_OK) {
                    postSubmitted = true;
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri returnUri = data.getData();
                    Bitmap bitmap;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), returnUri);
                        // Sets photoFile to the cache copy, whose path the intent below reads.
                        saveBitmapToCache(bitmap);
                        Intent createPostIntent = new Intent(getActivity(), NewPostActivity.class);
                        IntentBuilder b = new IntentBuilder(createPostIntent);
                        b.put("path", photoFile.getAbsolutePath());
                        b.put("level", level);
                        b.put("post_Image", true);
                        b.put("feature_id", featureId);
                        b.apply();
                        startActivityForResult(createPostIntent, REQUEST_CREATE_POST);
                        photoFile = null;
                    } catch (IOException e) {
                        Toaster.showError(getActivity(), stringResolver.getString("global.message.image_setting_failure"));
                        e.printStackTrace();
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    Toaster.showError(getActivity(), stringResolver.getString("global.message.image_setting_failure"));
                }
            } else if (requestCode == CREATE_VIDEO_POST) {
                if (resultCode == Activity.RESULT_OK) {
                    Intent createPostIntent = new Intent(getActivity(), NewPostActivity.class);
                    IntentBuilder b = new IntentBuilder(createPostIntent);
                    // The path comes from the result Intent's own video_path extra, not from a
                    // file this fragment created.
                    b.put("video_path", data.getStringExtra("video_path"));
                    b.put("level", level);
                    b.put("post_video", true);
                    b.put("feature_id", featureId);
                    b.apply();
                    startActivityForResult(createPostIntent, REQUEST_CREATE_POST);
                } else {
                    Toaster.showError(getActivity(), "Unable to access video");
                }
            } else if (requestCode == IMPORT_VIDEO_POST) {
                if (resultCode == Activity.RESULT_OK) {
                    // A content URI's content is copied to a local file; a file URI gives its path.
                    Uri returnUri = data.getData();
                    File in;
                    try {
                        in = new File(FileUtils.getPath(getActivity(), returnUri));
                    } catch (IOException e) {
                        Toaster.showError(getActivity(), "Unable to access video");
                        return;
                    }
                    Intent createPostIntent = new Intent(getActivity(), NewPostActivity.class);
                    IntentBuilder b = new IntentBuilder(createPostIntent);
                    b.put("video_path", in.getAbsolutePath());
                    b.put("level", level);
                    b.put("post_video", true);
                    b.put("feature_id", featureId);
                    b.apply();
                    startActivityForResult(createPostIntent, REQUEST_CREATE_POST);
                } else {
                    Toaster.showError(getActivity(), "Unable to access video");
                }
            }
        }
    }

    /**
     * Requires arguments that carry feature_id and a cached organisation that contains that
     * feature, because both lookups are used without checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file so that a capture result arriving after recreation can
        // still be forwarded.
        if (savedInstanceState != null && savedInstanceState.getString("photo_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_path"));
        }
        featureId = getArguments().getString("feature_id");
        SiteFeature feature = level.createStore(getActivity()).getCachedOrganisation().getFeature(featureId);
        permissions = new TimelineSettings(feature.getAttributes());
        loader = new TimelineApi(getActivity(), featureId, level);
        stringResolver = new StringResolver(getActivity(), level);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending file is saved; when it is null, onCreate restores nothing.
        if (photoFile != null) {
            outState.putString("photo_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.timeline;
    }

    @Override public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so events stop once the
        // view is gone.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers each ContentEvent here while the fragment is registered. Post and
     * Notification payloads are parsed from the event's JSON text, Profile gives an empty
     * ProfileEntry, and any other type leaves item null so nothing changes.
     */
    public void onEvent(ContentEvent evt) {
        io.aida.plato.model.Identifiable item = null;
        if (evt.type.equals("Post")) {
            item = new TimelinePost(JsonUtils.parseObject(evt.text));
        } else if (evt.type.equals("Notification")) {
            item = new NotificationItem(JsonUtils.parseObject(evt.text));
        } else if (evt.type.equals("Profile")) {
            item = new ProfileEntry();
        }
        if (postList != null && item != null) {
           postList.replaceItem(item);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, so event handlers can touch the adapter and views.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadContent() {
        bottomSheet = getView().findViewById(R.id.bottomsheet);
        postButton = (FloatingActionButton) getView().findViewById(R.id.post_btn);
        cameraButton = (FloatingActionButton) getView().findViewById(R.id.camera_btn);
        videoButton = (FloatingActionButton) getView().findViewById(R.id.video_btn);
        adminButton = (FloatingActionButton) getView().findViewById(R.id.admin_btn);
        privateMessageButton = (FloatingActionButton) getView().findViewById(R.id.private_msg_btn);
        overlay = getView().findViewById(R.id.overlay);
        menuButton = (FloatingActionsMenu) getView().findViewById(R.id.timeline_posts);
        loadingContainer = getView().findViewById(R.id.loading_container);
        // The loading container starts hidden.
        loadingContainer.setVisibility(View.GONE);
        recyclerView = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        // Every button gets the primary color and an icon bitmap tinted with the text-on-card
        // color.
        levelHelper.applyGradientBackground(getView());
        menuButton.setmAddButtonColorNormal(levelHelper.primaryColor());
        menuButton.setmAddButtonPlusColor(levelHelper.textOnCardColor());
        postButton.setColorNormal(levelHelper.primaryColor());
        postButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_post,
                                levelHelper.textOnCardColor())));
        adminButton.setColorNormal(levelHelper.primaryColor());
        adminButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_admin,
                                levelHelper.textOnCardColor())));
        cameraButton.setColorNormal(levelHelper.primaryColor());
        cameraButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_camera,
                                levelHelper.textOnCardColor()))
        );
        videoButton.setColorNormal(levelHelper.primaryColor());
        videoButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_video,
                                levelHelper.textOnCardColor()))
        );
        privateMessageButton.setColorNormal(levelHelper.primaryColor());
        privateMessageButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_pvt_mg,
                                levelHelper.textOnCardColor())));
        postButton.setTitle(stringResolver.getString("timeline.labels.message"));
        cameraButton.setTitle(stringResolver.getString("timeline.labels.photo"));
        videoButton.setTitle(stringResolver.getString("timeline.labels.video"));
        // The two literals join to the key timeline.labels.admin.
        adminButton.setTitle(stringResolver.getString("timeline.labels"
                                                              + ".admin"));
        privateMessageButton.setTitle(
                stringResolver.getString("timeline.labels.private_message"));
    }

    @Override
    protected void onLoaded() {
        // The private-message button is set both ways for every user, admins included, so it
        // always follows the settings.
        if (!permissions.isPostPrivateMessage()) {
            privateMessageButton.setVisibility(View.GONE);
        } else {
            privateMessageButton.setVisibility(View.VISIBLE);
        }
        Attendee me = this.me.getCurrentUser();
        // Admins always get every posting option
        if (me != null && me.isAdmin()) {
            menuButton.setVisibility(View.VISIBLE);
            postButton.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.VISIBLE);
            videoButton.setVisibility(View.VISIBLE);
            adminButton.setVisibility(View.VISIBLE);
        } else {
            // Non-admin branch only hides, so allowed buttons keep the visibility they already
            // had. The whole menu becomes INVISIBLE, keeping its space, when posting is off, while
            // single buttons become GONE. For example, canPost true, isPostText false and
            // isPostImage true leave the menu, hide postButton, leave cameraButton and always hide
            // adminButton.
            if (!permissions.canPost()) {
                menuButton.setVisibility(View.INVISIBLE);
            }
            if (!permissions.isPostText()) {
                postButton.setVisibility(View.GONE);
            }
            if (!permissions.isPostImage()) {
                cameraButton.setVisibility(View.GONE);
            }
            if (!permissions.isPostVideo()) {
                videoButton.setVisibility(View.GONE);
            }
            adminButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews() {
        // First load goes through TimelineLoadCallback, which is given this fragment in both
        // arguments.
        loader.load(new TimelineLoadCallback(this, this));
    }

    @Override public void onHide() {
        super.onHide();
        // Skipped when no adapter exists yet.
        if (postList != null) {
            postList.loadMoreIfNeeded();
        }
    }

    @Override public void onShow() {
        // Every show refetches the feed; the null handler means there is no refresh indicator to
        // complete, which PostsCallback allows.
        onRefreshComplete(null);
    }

    @Override
    public void onLoadStart() {
        bindFabListeners();
        // Listeners are bound before eventHandler is attached to this fragment.
        eventHandler.attach(this, levelHelper);
    }

    /**
     * Makes an empty, UUID-named .png in appDirectory, creating missing parent directories first;
     * an IOException goes back to launchCamera.
     */
    private File createImageFile(File appDirectory) throws IOException {
        File image = new File(appDirectory, UUID.randomUUID().toString() + ".png");
        image.getParentFile().mkdirs();
        image.createNewFile();
        return image;
    }

    /**
     * Only Post events are parsed and removed from the adapter; any other ItemEvent type leaves
     * item null and is ignored.
     */
    public void onEvent(ItemEvent evt) {
        TimelinePost item = null;
        if (evt.type.equals("Post")) {
            item = new TimelinePost(JsonUtils.parseObject(evt.text));
        }
        if (postList != null && item != null) {
            postList.removeItem(item);
        }
    }

    /**
     * Writes the bitmap to a new temp file in the activity's cache directory and records it in
     * photoFile. The REQUEST_TAKE_PHOTO branch reads that field, and the same bitmap is returned
     * unchanged.
     */
    private Bitmap saveBitmapToCache(Bitmap bitmap) throws IOException {
        File dir = getActivity().getCacheDir();
        File image = File.createTempFile(UUID.randomUUID().toString(), "png", dir);
        FileUtils.saveBitmap(bitmap, image);
        photoFile = new File(image.getPath());
        return bitmap;
    }

    /**
     * Fetches the feed; PostsCallback completes the handler, if any, and reloads through the
     * loader only when the fetch succeeded.
     */
    @Override public void onRefreshComplete(RefreshCompleteHandler handler) {
        loader.fetch(new PostsCallback(this, handler));
    }
}
