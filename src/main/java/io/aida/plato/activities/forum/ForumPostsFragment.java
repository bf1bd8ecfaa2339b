/*
 * Lists a forum category's posts and lets users start new text or photo posts. onCreate reads the
 * feature id and the category JSON from the arguments, builds posting settings from the feature's
 * attributes, and makes a PostsLoader scoped to that category. Request code 1000 is a camera
 * capture and 1001 a picked image; both hand a saved image path to NewPostActivity under code
 * 1002. A successful 1002 sets needsReload so that a later load reapplies the adapter filter.
 * While the view exists, the event bus delivers ContentEvent to replace a post and ItemEvent to
 * add one.
 */
package io.aida.plato.activities.forum;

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

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.activities.posts.ItemEvent;
import io.aida.plato.activities.posts.NewPostActivity;
import io.aida.plato.api.PostsLoader;
import io.aida.plato.components.floatingactionbutton.FloatingActionButton;
import io.aida.plato.components.floatingactionbutton.FloatingActionsMenu;
import io.aida.plato.components.refresh.RefreshCompleteHandler;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.CompanyCategory;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.TimelinePost;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.rics.india.R;

public class ForumPostsFragment extends BaseStarterFragment {

    /**
     * Package-visible fields here are read by the listener and callback classes of this package,
     * such as PickImageMenuListener and ForumPostsRefreshCallback.
     */
    FloatingActionsMenu actionsMenu;

    RecyclerView list;

    BottomSheetLayout bottomSheet;

    View overlay;

    private FloatingActionButton postButton;

    private FloatingActionButton cameraButton;

    /**
     * May still be null when bus events arrive, so both onEvent handlers check it before use.
     */
    PostCardAdapter adapter;

    /**
     * Path of the image on its way to the new-post screen; kept in the saved state because the
     * fragment may be recreated while the camera app is in front.
     */
    private File imageFile;

    PostsLoader postsLoader;

    CompanyCategory category;

    /**
     * Feature id from the arguments; it picks the feature's posting settings and is passed to the
     * loader and to NewPostActivity.
     */
    String featureId33;

    private View loadingContainer;

    private StringResolver strings;

    private ForumPostSettings permissions;

    LinearLayoutManager layoutManager;

    /**
     * Set after NewPostActivity returns OK; ForumPostsRefreshCallback reapplies the adapter filter
     * on its next non-refresh load and clears the flag.
     */
    boolean needsReload = false;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_posts;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        featureId33 = arguments.getString("feature_id");
        // The id must match a feature in the cached organisation, because its attributes are read
        // straight away.
        SiteFeature feature = level.createStore(getActivity()).getCachedOrganisation().getFeatures().findById(this.featureId33);
        permissions = new ForumPostSettings(feature.getAttributes());
        // The category arrives as a JSON string, and its id scopes the loader to that category.
        category = new CompanyCategory(JsonUtils.parseObject(arguments.getString("category")));
        postsLoader = new PostsLoader(getActivity(), featureId33, level,category.getId());
        strings = new StringResolver(getActivity(),level);
        // Restores the pending image path saved by onSaveInstanceState, so a camera result can
        // still find its file.
        if (bundle != null && bundle.getString("image_file_path") != null) {
            imageFile = new File(bundle.getString("image_file_path"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imageFile != null) {
            outState.putString("image_file_path", imageFile.getAbsolutePath());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so bus events reach the fragment only
        // while its view exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Replaces an existing item with an updated post, such as one rebuilt after a vote or a
     * comment; events of any type other than Post are ignored.
     */
    public void onEvent(ContentEvent event) {
        TimelinePost post = null;
        if (event.type.equals("Post")) {
            post = new TimelinePost(JsonUtils.parseObject(event.text));
        }
        if (adapter != null && post != null) {
            adapter.replaceItem(post);
        }
    }


    @Override
    public void onLoadContent() {
        postButton = (FloatingActionButton) getView().findViewById(R.id.post_btn);
        cameraButton = (FloatingActionButton) getView().findViewById(R.id.camera_btn);
        overlay = getView().findViewById(R.id.overlay);
        actionsMenu = (FloatingActionsMenu) getView().findViewById(R.id.timeline_posts);
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingContainer.setVisibility(View.GONE);
        list = (RecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(getView());
        actionsMenu.setmAddButtonColorNormal(levelHelper.secondaryColor());
        postButton.setColorNormal(levelHelper.secondaryColor());
        postButton.setIconDrawable(
                new BitmapDrawable(getActivity().getResources(),
                        ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_post,
                                levelHelper.textOnSecondaryColor())));
        cameraButton.setColorNormal(levelHelper.secondaryColor());
        cameraButton.setIconDrawable(new BitmapDrawable(getActivity().getResources(),
                ImageUtils.tintedBitmap(getActivity(), R.drawable.floating_camera,
                        levelHelper.textOnSecondaryColor())));

        postButton.setTitle(this.strings.getString("timeline.labels.message"));
        cameraButton.setTitle(this.strings.getString("timeline.labels.photo"));
    }

    @Override
    public void onShow() {
        // Runs the refresh path with a null handler, which the reload callbacks treat as a first
        // load that appends rather than replaces.
        onRefreshComplete(null);
    }

    /**
     * The sheet's item titles are replaced with localised strings, and the chosen item goes to
     * PickImageMenuListener.
     */
    final void showImagePicker(){
        MenuSheetView sheetMenu = new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST,
                strings.getString("timeline.labels.upload_photo"), new PickImageMenuListener(this));
        sheetMenu.inflateMenu(R.menu.pick_image);
        Menu menu = sheetMenu.getMenu();
        MenuItem item1 = menu.findItem(R.id.from_gallery);
        MenuItem item2 = menu.findItem(R.id.take_photo);
        item1.setTitle(this.strings.getString("timeline.labels.from_gallery"));
        item2.setTitle(this.strings.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(sheetMenu);
    }

    final void launchCamera(){
        try {
            // The target file is created first so a Uri for it can go in the intent's "output" extra.
            // If creation fails, an error toast is shown and no camera is started.
            File temporaryFile = createImageFile(FileUtils.getImageDirectory(getActivity(), this.level));
            imageFile = temporaryFile;
        } catch (IOException unused) {
            Toaster.showError(getActivity(), strings.getString("global.message.image_setting_failure"));
            return;
        }
        // The output extra names where the camera app writes the full-size photo, as a content Uri
        // for the file created above.
        Intent cam_intent = new Intent("android.media.action.IMAGE_CAPTURE");
        IntentBuilder builder = new IntentBuilder(cam_intent);
        builder.put("output", FileUtils.getContentUri(getActivity(), imageFile));
        builder.apply();
        // Code 1000 routes the result to the camera branch of onActivityResult.
        startActivityForResult(cam_intent, 1000);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that arrive while isReady() is false are dropped, including any temp-file
        // cleanup.
        if (isReady()) {
            if (requestCode == 1000) {
                // On OK the photo path goes to NewPostActivity as an image post for this category;
                // on any other result the unused temp file is deleted.
                if (resultCode == Activity.RESULT_OK) {
                    final Intent intent2 = new Intent(getActivity(), NewPostActivity.class);
                    IntentBuilder builder = new IntentBuilder(intent2);
                    builder.put("path", imageFile.getAbsolutePath());
                    builder.put("level", level);
                    builder.put("post_Image", true);
                    builder.put("show_title", true);
                    builder.put("category_id",category.getId());
                    builder.put("feature_id",featureId33);
                    builder.apply();
                    startActivityForResult(intent2, 1002);
                } else {
                    if (imageFile != null) {
                        imageFile.delete();
                    }
                }
                // Cleared in both cases so a later result cannot reuse this path; on OK the editor
                // already has it as an extra.
                imageFile = null;
            }else if(requestCode == 1002){
                if(resultCode == Activity.RESULT_OK){
                    // Only marks the list for a filter pass; the list itself changes on the next
                    // load.
                    this.needsReload = true;
                }
            }
            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    Uri data2 = intent.getData();
                    try {
                        // The picked image is decoded and written as a temp file in the app cache,
                        // and saveBitmap points imageFile at it.
                        saveBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data2));
                        Intent intent3 = new Intent(getActivity(), NewPostActivity.class);
                        IntentBuilder builder = new IntentBuilder(intent3);
                        builder.put("path", imageFile.getAbsolutePath());
                        builder.put("level", level);
                        builder.put("post_Image", true);
                        builder.put("show_title",true);
                        builder.put("category_id",this.category.getId());
                        builder.put("feature_id",this.featureId33);

                        builder.apply();
                        startActivityForResult(intent3, 1002);
                        // Cleared only after the editor is started; if decoding fails, imageFile
                        // keeps its previous value.
                        imageFile = null;
                    } catch (IOException e) {
                        Toaster.showError(getActivity(), this.strings.getString("global.message.image_setting_failure"));
                        e.printStackTrace();
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    // A cancelled pick (RESULT_CANCELED) shows no error.
                    Toaster.showError(getActivity(), strings.getString("global.message.image_setting_failure"));
                }
            }
        }
    }




    @Override
    protected void onLoaded() {
        // Admins see every post button regardless of the feature settings.
        Attendee attendee = this.me.getCurrentUser();
        if(attendee != null && attendee.isAdmin()){
            this.actionsMenu.setVisibility(View.VISIBLE);
            this.postButton.setVisibility(View.VISIBLE);
            this.cameraButton.setVisibility(View.VISIBLE);
        }else {
            if (!this.permissions.hasPostContent()) {
                // INVISIBLE keeps the menu's space in the layout, while GONE on a single button
                // removes it from the menu.
                this.actionsMenu.setVisibility(View.INVISIBLE);
            }
            if (!this.permissions.isPostTextEnabled()) {
                this.postButton.setVisibility(View.GONE);
            }
            if (!this.permissions.isPostImageEnabled()) {
                this.cameraButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setupViews() {
        // The first load of the category's posts goes through PostsLoadedCallback.
        this.postsLoader.loadAll(new PostsLoadedCallback(this,this));
    }

    @Override
    public void onLoadStart() {
        bindListeners();
        eventHandler.attach(this, levelHelper);
    }

    private void bindListeners(){
        this.actionsMenu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(this));
        postButton.setOnClickListener(new NewPostClickListener(this));
        cameraButton.setOnClickListener(new RefreshClickListener(this));
    }

    /**
     * Adds a newly created post to the list; like the ContentEvent handler, it ignores types other
     * than Post.
     */
    public void onEvent(ItemEvent event) {
        TimelinePost post = null;
        if (event.type.equals("Post")) {
            post = new TimelinePost(JsonUtils.parseObject(event.text));
        }
        if (adapter != null && post != null) {
            adapter.addItem(post);
        }
    }

    /**
     * Writes the bitmap to a uniquely named cache file and points imageFile at it; the bitmap is
     * returned unchanged.
     */
    private Bitmap saveBitmap(Bitmap bitmap) throws IOException {
        File cache_dir = getActivity().getCacheDir();
        File temp = File.createTempFile(UUID.randomUUID().toString(), "png", cache_dir);
        FileUtils.saveBitmap(bitmap, temp);
        this.imageFile = new File(temp.getPath());
        return bitmap;
    }

    /**
     * A random UUID prefix gives each capture its own file in the image directory.
     */
    private File createImageFile(File storageDir) throws IOException {
        return File.createTempFile(java.util.UUID.randomUUID().toString(), "png", storageDir);
    }

    @Override
    public void onRefreshComplete(RefreshCompleteHandler handler) {
        // Fetches first; ForumPostsReloadCallback then completes the handler and, on success,
        // loads all posts into the adapter.
        this.postsLoader.fetch(new ForumPostsReloadCallback(this, handler));
    }
}
