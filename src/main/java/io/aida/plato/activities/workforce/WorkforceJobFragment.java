/*
 * Drives a stepped form that moves a job through one state transition and then submits it.
 * onCreate reads the job, the transition, the feature id and the role flags from the arguments,
 * then picks that role's field lists from cached job settings. setupList turns those lists into
 * one FieldList shown through a FormItemAdapter. submitJob folds the entered values into a copy of
 * the job and sends it either as a transition log entry or as a new job. Form items call back
 * through EventBus events to ask for a location pick or an image; the results arrive in
 * onActivityResult, and images are uploaded to S3. Views are looked up through a per-view cache
 * that is cleared when the view is destroyed.
 */
package io.aida.plato.activities.workforce;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.crashlytics.android.Crashlytics;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.google.android.gms.location.places.Place;
import com.karumi.dexter.Dexter;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import io.aida.plato.activities.posts.ContentEvent;
import io.aida.plato.api.JobConfigRepository;
import io.aida.plato.api.JobLogRepository;
import io.aida.plato.api.JobRepository;
import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.api.UserService;
import io.aida.plato.components.identity.PlatoCognitoProvider;
import io.aida.plato.model.AdditionalFieldGroupList;
import io.aida.plato.model.AdditionalFieldList;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Attributes;
import io.aida.plato.model.SiteFeature;
import io.aida.plato.model.Job;
import io.aida.plato.model.JobFieldList;
import io.aida.plato.model.JobItem;
import io.aida.plato.model.JobLog;
import io.aida.plato.model.JobSettings;
import io.aida.plato.model.Site;
import io.aida.plato.model.StateTransition;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.collections.CollectionUtils;
import io.aida.plato.fields.FieldList;
import io.aida.plato.fields.FormItem;
import io.aida.plato.fields.FormItemAdapter;
import io.aida.plato.util.json.JsonBuilder;
import io.aida.plato.util.json.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import kotlin.collections.CollectionsKt;

import org.json.JSONObject;
import org.rics.india.R;

/**
 * Arguments must hold "job" and "job_transition" as JSON strings, and the job settings and
 * organisation must already be cached, because onCreate reads all of them without a fallback.
 */
public final class WorkforceJobFragment extends BaseStarterFragment {

    /**
     * Cached job settings for the feature; all three field lists below come from it.
     */
    public JobSettings dataSource;
    public JobRepository jobSubmitter;
    /**
     * The transition being performed; it decides which fields appear and is sent inside a log
     * entry by submitJob.
     */
    public StateTransition jobTransition;
    private JobConfigRepository featureLoader;
    /**
     * The job being edited. A non-empty key makes submitJob log a transition instead of creating a
     * job, and the offline path replaces this field with the merged copy.
     */
    public JobItem job;
    private String featureId64;
    public boolean isCustomer;
    /**
     * When true, setupList shows the store code input and keeps the form hidden until storeId is
     * set.
     */
    private boolean selectStore = false;
    /**
     * Store for the job, seeded from the job itself and written as workforce_store_id on submit;
     * null means no store is chosen yet.
     */
    public String storeId;
    /**
     * buildItems maps these three lists in the order third, first, second; each entry of the
     * second, grouped list counts as one step in updateFinishLabel.
     */
    public AdditionalFieldList firstItems;
    public AdditionalFieldGroupList secondItems;
    public JobFieldList thirdItems;
    /**
     * Cached organisation; it supplies this feature's attributes and the storage settings that
     * uploadImage uses.
     */
    private Site formFields;
    public FormItemAdapter adapter;
    /**
     * Zero-based index of the step shown now. It is pushed into the adapter on every rebuild and
     * compared with the step count to label the finish button.
     */
    public int stepIndex;
    /**
     * Built from the feature attributes; its offlineTransitions flag picks how submitJob saves a
     * transition.
     */
    private WorkforceConfig stepController;

    /**
     * The form item that last raised a location or image event; a place-pick result is written
     * into it.
     */
    public FormItem locationView;

    /**
     * Current form rows, replaced on every setupList call; submitJob reads the entered values from
     * here.
     */
    public FieldList itemList = new FieldList();

    /**
     * Local image waiting to be uploaded. launchCamera sets it before the camera starts and
     * saveBitmap sets it for gallery picks; onActivityResult then reads it.
     */
    private File photoFile;

    /**
     * Maps view ids to views found in the current view hierarchy; created on first use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Maps each config list to form items through its own mapper, which holds this fragment, and
     * concatenates them with plain and additional fields first and groups last.
     */
    private FieldList buildItems() {
        List<FormItem> thirdItems = CollectionUtils.map(this.thirdItems, new FormFieldMapper(this));
        List<FormItem> firstItems = CollectionUtils.map(this.firstItems,
                new JobInputConverter(this));
        // Handed to the group mapper as a one-element array. It is 1 when any plain or additional
        // field exists, else 0; for example, two plain fields and no additional ones give 1. This
        // matches the extra step that updateFinishLabel counts in the same case.
        final int[] isEquipment = new int[1];
        if (thirdItems.size() == 0 && firstItems.size() == 0) {
            isEquipment[0] = 0;
        } else {
            isEquipment[0] = 1;
        }
        List<FormItem> secondItems = CollectionUtils.map(this.secondItems,
                new WorkforceJobMapper(this, isEquipment));
        FieldList fieldList = new FieldList();
        fieldList.addAll(thirdItems);
        fieldList.addAll(firstItems);
        fieldList.addAll(secondItems);
        return fieldList;
    }

    /**
     * Returns a new FieldList holding only the rows of itemList that pass FeatureIdFilter;
     * itemList itself is not changed.
     */
    public FieldList buildDisplayItems() {
        List<FormItem> mappedItems = CollectionUtils.filter(itemList, new FeatureIdFilter(this));
        FieldList fieldList = new FieldList();
        fieldList.addAll(mappedItems);
        return fieldList;
    }

    /**
     * Needs setupList to have run, because it reads the current itemList and, on the online paths,
     * the overlay view.
     */
    public void submitJob() {
        FieldList itemList = this.itemList;
        // The store id is seeded into the builder that fillJson then fills with the form values.
        JsonBuilder storeBuilder = new JsonBuilder();
        storeBuilder.put("workforce_store_id", storeId);
        JSONObject jsonObject = itemList.fillJson(storeBuilder);
        // A fresh parse of the job's JSON text, so the held job is not touched before the send. It
        // is merged with the form JSON and used as the job payload on every path.
        JSONObject updated = JsonUtils.parseObject(job.toString());
        JsonUtils.merge(jsonObject, updated);
        JobLogRepository jobLogRepository = new JobLogRepository(getActivity(), featureId64, level, !isCustomer);
        // A job with a key already exists, so the change is recorded as a log entry carrying the
        // job, the transition and the item id; a job without a key is saved as a new one.
        if (StringUtils.isNotEmpty(job.getKey()))
        {
            JsonBuilder logBuilder = new JsonBuilder();
            logBuilder.put("job", updated);
            logBuilder.put("job_transition", JsonUtils.parseObject(jobTransition.toString()));
            logBuilder.put("item_id", job.getKey());
            JSONObject jsonObject2 = logBuilder.build();
            // Offline mode queues the entry through saveAndSync and closes the screen at once,
            // without waiting for the sync. First the merged job is posted on the event bus as a
            // JOB ContentEvent.
            if (stepController.offlineTransitions()) {
                jobLogRepository.saveAndSync(new JobItem(jsonObject2),
                        new WorkSyncCallback(this));
                job = new JobItem(updated);
                EventBus.getDefault().post(new ContentEvent(job.toString(), "JOB"));
                Activity activity = getActivity();
                activity.finish();
            } else {
                // The overlay is made visible before the request starts; this method never hides
                // it again.
                RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.overlay);
                relativeLayout.setVisibility(View.VISIBLE);
                jobLogRepository.pushToServer(new JobItem(jsonObject2),
                        new JobSaveSuccessCallback(this));
            }
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.overlay);
            relativeLayout.setVisibility(View.VISIBLE);
            // New jobs go through JobRepository, wrapped as a Job, and JobUpdateCallback handles
            // the reply.
            jobSubmitter.save(new Job(updated),
                    new JobUpdateCallback(this));
        }
    }

    /**
     * Asks for camera access through Dexter; StoragePermissionListener receives the outcome.
     */
    public void requestCameraPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new StoragePermissionListener(this)).check();
    }

    /**
     * Asks for fine location on behalf of the form item held in locationView;
     * LocationPermissionListener receives the outcome.
     */
    private void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new LocationPermissionListener(this)).check();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_additional_job_fields_recycler;
    }

    @Override
    protected void setupViews() {
        setupList();
        showContent();
    }

    /**
     * Each branch handles one request code. launchCamera starts code 1000, so any new request
     * started from this fragment needs a code not used here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // place selection result
        if (requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // Stored as "longitude,latitude"; for example, longitude 103.85 and latitude 1.29
                // give "103.85,1.29". The adapter is refreshed so the row shows the new value.
                Place selectedPlace = com.google.android.gms.location.places.ui.PlacePicker.getPlace(getActivity(), data);
                locationView.setValue(String.valueOf(selectedPlace.getLatLng().longitude) + "," +
                        selectedPlace.getLatLng().latitude);
                adapter.notifyDataSetChanged();
            } else {
                Toaster.show(getActivity(),
                      "Error setting place");
            }
        // image picked from the gallery
        } else if (requestCode == 1001) {
            // The picked image is decoded, written again as a PNG in the image directory and
            // uploaded from that local copy instead of from the picker's URI.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
                    saveBitmap(bm);
                    uploadImage(Uri.fromFile(new File(photoFile.getAbsolutePath())));
                } catch (IOException e) {
                    Toaster.show(getActivity(),
                            stringResolver.getString("global.message.image_setting_failure"));
                    e.printStackTrace();
                }
            } else if (resultCode != Activity.RESULT_CANCELED) {
                Toaster.show(getActivity(),
                        stringResolver.getString("global.message.image_setting_failure"));
            }
        // photo taken with the camera
        } else if (requestCode == 1000) {
            // photoFile was created by launchCamera and written by the camera app; any exception
            // while building the URI or starting the upload shows the failure toast.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    uploadImage(Uri.fromFile(new File(photoFile.getAbsolutePath())));
                } catch (Exception e) {
                    Toaster.show(getActivity(),
                            stringResolver.getString("global.message.image_setting_failure"));
                    e.printStackTrace();
                }

            } else {
                Toaster.show(getActivity(),
                        stringResolver.getString("global.message.image_setting_failure"));
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // A crop result is uploaded straight from UCrop's output URI.
            if (resultCode == Activity.RESULT_OK) {
                final Uri resultUri = UCrop.getOutput(data);
                uploadImage(resultUri);
            } else {
                Toaster.show(getActivity(),
                        stringResolver.getString("global.message.image_setting_failure"));
            }
        }
    }

    /**
     * Builds all state from the arguments and from caches. stringResolver is set here because the
     * label and toast code in later steps reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        job = new JobItem(JsonUtils.parseObject(bundle.getString("job")));
        jobTransition = new StateTransition(JsonUtils.parseObject(bundle.getString("job_transition")));
        featureId64 = bundle.getString("feature_id");
        isCustomer = bundle.getBoolean("is_customer", false);
        selectStore = bundle.getBoolean("select_store", false);
        featureLoader = new JobConfigRepository(getActivity(), featureId64, level);
        dataSource = featureLoader.getCached();
        // The field lists depend on the role. Non-customers get the worker additional fields and
        // worker fields, and customers get the opposite set.
        if (!isCustomer)
        {
            firstItems = dataSource.getWorkerAdditionalFields(jobTransition);
            secondItems = dataSource.getGroupsNamedFor(jobTransition);
            thirdItems = dataSource.getWorkerFieldsFor(jobTransition);
        } else {
            firstItems = dataSource.getCustomerAdditionalFields(jobTransition);
            secondItems = dataSource.getGroupsFor(jobTransition);
            thirdItems = dataSource.getFieldsFor(jobTransition);
        }
        // Taken from the job, so a job that already names a store skips the store search in
        // setupList even when select_store is on.
        storeId = job.getJob().getWorkforceStoreId();
        formFields = new OrganisationRepository(getActivity(), level).getCachedOrganisation();
        // The feature must exist in the cached organisation, since its attributes are read without
        // a null check.
        SiteFeature featureById = formFields.getFeature(featureId64);
        Attributes attrs = featureById.getAttributes();
        stepController = new WorkforceConfig(attrs);
        stringResolver = new StringResolver(getActivity(), level);
        jobSubmitter = new JobRepository(
                getActivity(),
                featureId64,
                level
        );
    }

    /**
     * Undoes the registration made in onViewCreated, and empties the view cache so a recreated
     * view hierarchy is never served views from the old one.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Sent by a form item that needs a location; the item is kept so the place result can be
     * written back into it.
     */
    public void onEvent(ServiceHolder event) {
        locationView = event.service;
        requestLocationPermission();
    }

    /**
     * Sent by a form item that needs an image; the flag decides between the gallery/camera sheet
     * and asking for camera access directly.
     */
    public void onEvent(ServiceFlagHolder event) {
        locationView = event.service;
        showImagePicker(event.enabled);
    }

    /**
     * Rebuilds the form in place; the new adapter opens at the current stepIndex.
     */
    public void onEvent(ReloadFormEvent event) {
        setupList();
    }

    /**
     * Registers only once the view exists, so event handlers that touch views can find them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Applies the level's colours to the containers, arrows, buttons and texts, and sets the
     * localised store search label and hint.
     */
    @Override
    public void onLoadContent() {
        levelHelper.applyGradientBackground((BottomSheetLayout) findCachedView(R.id.bottomsheet));
        levelHelper.applyCardColor((RelativeLayout) findCachedView(R.id.previous_container));
        levelHelper.applyCardAndTexts(((RelativeLayout) findCachedView(R.id.next_container)), Arrays.asList(
                ((TextView) findCachedView(R.id.finish))
        ), new ArrayList<TextView>());
        ((ImageView) findCachedView(R.id.previous)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(),
                R.drawable.circled_left, levelHelper.textOnSecondaryColor()));
        ((ImageView)findCachedView(R.id.next)).setImageBitmap(ImageUtils.tintedBitmap(getActivity(),
                R.drawable.circled_right, levelHelper.textOnSecondaryColor()));

        levelHelper.applyPrimaryButtons(
                Arrays.asList(((Button) findCachedView(R.id.workforce_store_search)))
        );
        levelHelper.applyCardTextStyle(CollectionsKt.listOf((EditText) findCachedView(R.id.workforce_store_code)));
        ((Button) findCachedView(R.id.workforce_store_search)).setText(stringResolver.getString("job_form.labels.store_code_search"));
        ((EditText) findCachedView(R.id.workforce_store_code)).setHint(stringResolver.getString("job_form.labels.store_code"));
    }

    /**
     * Wires the next, previous and store search buttons to listeners that hold this fragment.
     */
    @Override
    public void onLoadStart() {
        findCachedView(R.id.next_container).setOnClickListener(new NextStepListener(this));
        findCachedView(R.id.previous_container).setOnClickListener(new PreviousStepListener(this));
        ((Button) findCachedView(R.id.workforce_store_search)).setOnClickListener(new StoreSearchClickListener(this));
    }

    @Override
    public void onRefreshContent() {}

    /**
     * Shows or hides the store picker and the form, then rebuilds itemList and a new adapter
     * positioned at stepIndex.
     */
    public void setupList() {
        if (selectStore)
        {
            ((EditText) findCachedView(R.id.workforce_store_code)).setVisibility(View.VISIBLE);
            ((Button) findCachedView(R.id.workforce_store_search)).setVisibility(View.VISIBLE);
            // With store selection on and no store yet, the list and bottom bar stay hidden, so no
            // step can be filled in or submitted.
            if (storeId == null)
            {
                ((RecyclerView) findCachedView(R.id.list)).setVisibility(View.GONE);
                ((LinearLayout)findCachedView(R.id.bottom_bar)).setVisibility(View.GONE);
            } else {
                ((RecyclerView) findCachedView(R.id.list)).setVisibility(View.VISIBLE);
                ((LinearLayout)findCachedView(R.id.bottom_bar)).setVisibility(View.VISIBLE);
                findCachedView(R.id.workforce_store_select_container).setVisibility(View.GONE);
            }
        } else {
            ((RecyclerView) findCachedView(R.id.list)).setVisibility(View.VISIBLE);
            findCachedView(R.id.workforce_store_select_container).setVisibility(View.GONE);
        }
        // Every call builds new form items from the config lists and discards the previous
        // adapter.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        itemList = buildItems();
        FormItemAdapter adapter = new FormItemAdapter(getActivity(), getChildFragmentManager(), itemList,
                level);
        adapter.setCurrentIndex(stepIndex);
        // this.adapter keeps the FormItemAdapter itself, which onActivityResult notifies, while
        // the list is given whatever createAdapter wraps around it.
        this.adapter = (FormItemAdapter) adapter;
        ((RecyclerView)findCachedView(R.id.list)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.list)).setHasFixedSize(true);
        ((RecyclerView) findCachedView(R.id.list)).setAdapter(createAdapter(this.adapter));
        updateFinishLabel();
    }

    /**
     * Counts one step per group plus one shared step when any plain or additional field exists.
     * For example, three groups plus some fields give four steps, so stepIndex 3 shows the submit
     * label and 0 to 2 show next.
     */
    private void updateFinishLabel() {
        int size = secondItems.size() + (thirdItems.size() != 0 || firstItems.size() != 0 ? 1 : 0);
        if (stepIndex == size - 1)
        {
            ((TextView)findCachedView(R.id.finish)).setText(stringResolver.getString("job_form.labels.submit"));
        } else {
            ((TextView)findCachedView(R.id.finish)).setText(stringResolver.getString("job_form.labels.next"));
        }
    }

    /**
     * Opens the job detail screen for the current role, passing level, feature id, the job id and
     * the job's JSON text. Nothing starts when the fragment is no longer attached to an activity.
     */
    public void openJobDetails(Job jobItem) {
        if (isCustomer) {
            Intent intent = new Intent(getContext(), CustomerJobModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("feature_id", featureId64);
            intentBuilder.put("item_id", jobItem.getId());
            intentBuilder.put("item", jobItem.toString());
            intentBuilder.apply();
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(getContext(), WorkerJobModalActivity.class);
            IntentBuilder intentBuilder = new IntentBuilder(intent);
            intentBuilder.put("level", level);
            intentBuilder.put("feature_id", featureId64);
            intentBuilder.put("item_id", jobItem.getId());
            intentBuilder.put("item", jobItem.toString());
            intentBuilder.apply();
            Activity activity = getActivity();
            if (activity != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Asks for storage read access; the listener receives the media type and request code it was
     * given here.
     */
    public void requestStoragePermission(final int requestCode, final String mediaType) {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new FilePickerPermissionListener(this, mediaType, requestCode)).check();
    }

    /**
     * When the flag is false, it only asks for camera permission. Otherwise it shows a bottom
     * sheet offering gallery or camera with localised titles, and MenuItemClickListener handles
     * the choice.
     */
    private void showImagePicker(boolean withCamera) {
        if (!withCamera)
        {
            requestCameraPermission();
        } else {
            MenuSheetView menuSheetView =
                    new MenuSheetView(getActivity(), MenuSheetView.MenuType.LIST, stringResolver.getString("profile.labels.new_profile_pic"), new MenuItemClickListener(this));
            menuSheetView.inflateMenu(R.menu.pick_image);
            Menu menu = menuSheetView.getMenu();
            MenuItem gallery = menu.findItem(R.id.from_gallery);
            MenuItem take = menu.findItem(R.id.take_photo);
            gallery.setTitle(stringResolver.getString("timeline.labels.from_gallery"));
            take.setTitle(stringResolver.getString("timeline.labels.take_photo"));
            ((BottomSheetLayout)findCachedView(R.id.bottomsheet)).showWithSheetView(menuSheetView);
        }
    }

    /**
     * Creates an empty PNG file with a random UUID name after making its parent directories; the
     * File is returned even if creation throws.
     */
    private File createImageFile(File imageStorageDir) {
        String imageFileName = UUID.randomUUID().toString() + ".png";
        File imageFile = new File(imageStorageDir, imageFileName);
        try {
            imageFile.getParentFile().mkdirs();
            imageFile.createNewFile();
        } catch (IOException e) {
        }
        return imageFile;
    }

    /**
     * Asks a camera app to write the photo into a new file whose content URI comes from FileUtils.
     * If the directory lookup fails, a toast is shown and nothing starts.
     */
    public void launchCamera() {
        File dir;
        try {
            dir = FileUtils.getImageDirectory(getActivity(),
                    level);
        } catch (IOException e) {
            Toaster.show(getActivity(),
                    stringResolver.getString("global.message.image_setting_failure"));
            return;
        }
        // photoFile must be set before the camera starts, since the code 1000 result reads it.
        photoFile = createImageFile(dir);
        Uri outputImageUri = FileUtils.getContentUri(getActivity(), photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.put(MediaStore.EXTRA_OUTPUT, outputImageUri);
        intentBuilder.apply();
        startActivityForResult(intent, 1000);
    }

    /**
     * Writes the bitmap to a new UUID-named PNG in the image directory and points photoFile at it;
     * it returns the same bitmap it was given.
     */
    private Bitmap saveBitmap(Bitmap bitmap) throws IOException {
        // A failed lookup throws to the gallery branch, which shows the error.
        File dir = FileUtils.getImageDirectory(getActivity(),
                level);
        String imageFileName = UUID.randomUUID().toString() + ".png";
        File imageFile = new File(dir, imageFileName);
        FileUtils.saveBitmap(bitmap, imageFile);
        photoFile = new File(imageFile.getPath());
        return bitmap;
    }

    /**
     * Uploads the file behind resultUri to the organisation's S3 bucket, using Cognito credentials
     * from the organisation's identity pool in AP_SOUTHEAST_1, then shows the overlay.
     * UploadListener receives the bucket and key to follow the transfer.
     */
    private void uploadImage(Uri resultUri) {
        String bucketName = formFields.getStorageSettings().getBucketName();
        String identityPoolId = formFields.getStorageSettings().getIdentityPoolId();
        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                getActivity(),
                new PlatoCognitoProvider(
                        getActivity(),
                        level,
                        "YOUR_AWS_ACCOUNT_ID",
                        identityPoolId,
                        Regions.AP_SOUTHEAST_1
                ),
                Regions.AP_SOUTHEAST_1
        );
        AmazonS3Client s3 = new AmazonS3Client(credentialsProvider);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
        TransferUtility transferUtility = new TransferUtility(
                s3,
                getActivity()
        );
        Attendee attendee = new UserService(getActivity(), level)
                .getCurrentUser();
        final String keyName =
                ("users/documents/" + level.getOrganisationIdText() + "/" + attendee.getId() + "/" + String.valueOf(new Date().getTime()) + "_" + FileUtils.getFileName(getActivity()
                        .getContentResolver(), resultUri));
        final File file;

        // If the URI cannot be turned into a local path, the error goes to Crashlytics and the
        // method returns quietly, with no upload and no overlay.
        try {
            String filePath = FileUtils.getPath(getActivity(), resultUri);
            file = new File(filePath);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return;
        }
        TransferObserver uploadObserver = transferUtility.upload(bucketName, keyName, file);
        uploadObserver.setTransferListener(new UploadListener(this, bucketName, keyName));
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.overlay);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the cached view for this id, or looks it up under the root view and caches it. It
     * returns null while there is no root view. A failed lookup stores null, so an id missing from
     * the layout is searched again on every call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Called from onDestroyView, after the views it holds stop belonging to the fragment.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
