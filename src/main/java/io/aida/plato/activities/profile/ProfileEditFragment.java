/*
 * Lets the signed-in user edit their profile. Fixed fields and configurable extra fields are built
 * from the cached organisation definition and shown as pages: page 0 holds the fixed fields and
 * the ungrouped extra fields, and each field group gets one page after that. Saving validates and
 * collects every value into a JsonBuilder, uploads picked documents to S3 one per uploadDocuments
 * call, and then passes everything to ProfileUpdateCallback. Image picks go through capture or
 * gallery into a local file, then UCrop, and land on the profile picture or on a field, depending
 * on useAltFile. State shared with the listener classes lives in pendingUris, uploadedFlags,
 * selectedOptions and pendingFieldId.
 */
package io.aida.plato.activities.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.crashlytics.android.Crashlytics;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.gms.maps.SupportMapFragment;
import com.karumi.dexter.Dexter;

import io.aida.plato.api.Callback;
import io.aida.plato.api.UserService;
import io.aida.plato.base.BaseStarterFragment;
import io.aida.plato.base.StringResolver;
import io.aida.plato.components.dialogpinners.MultiSpinner;
import io.aida.plato.components.dialogpinners.SingleSpinner;
import io.aida.plato.components.identity.PlatoCognitoProvider;
import io.aida.plato.components.slider.DiscreteSlider;
import io.aida.plato.model.AdditionalField;
import io.aida.plato.model.Attendee;
import io.aida.plato.model.Channel;
import io.aida.plato.model.FieldList;
import io.aida.plato.model.Place;
import io.aida.plato.model.RegistrationField;
import io.aida.plato.model.Site;
import io.aida.plato.model.SelectOption;
import io.aida.plato.util.DateUtils;
import io.aida.plato.util.FileUtils;
import io.aida.plato.util.ImageUtils;
import io.aida.plato.util.IntentBuilder;
import io.aida.plato.util.StringUtils;
import io.aida.plato.util.Toaster;
import io.aida.plato.util.json.JsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.rics.india.R;

/**
 * Fields and methods without the private modifier can be reached by the listener classes that this
 * fragment builds with a reference to itself.
 */
public class ProfileEditFragment extends BaseStarterFragment {

    /**
     * Maps an extra field's id to the option id chosen in its single-select spinner. bindFieldView
     * seeds it from saved values. isVisibleFor reads it to decide whether conditional fields are
     * shown and enforced.
     */
    HashMap<String, String> selectedOptions = new HashMap<>();
    private LinearLayout defaultFields;
    private EditText phoneEdit;
    private EditText firstNameEdit;
    private EditText aboutMeEdit;
    StringResolver stringProvider;
    private TextView firstNameLabel;
    private TextView lastNameLabel;
    private TextView phoneLabel;
    private TextView aboutMeLabel;
    TextView dobEdit;
    private TextView dobLabel;
    private TextView regionsLabel;
    private EditText lastNameEdit;
    private EditText statusEdit;
    private TextView statusLabel;
    private View statusContainer;
    private EditText designationEdit;
    private EditText companyEdit;
    private View statusDivider;
    Attendee profile;
    private View container;
    private MultiSpinner regionsEdit;
    private View aboutMeContainer;
    private TextView designationLabel;
    private TextView companyLabel;
    private View profileContainer;
    private TextView lastNameStar;
    private TextView phoneStar;
    private TextView companyStar;
    private TextView designationStar;
    private TextView statusStar;
    private TextView aboutMeStar;
    private TextView dobStar;
    private TextView regionsStar;
    private View profileCard;
    private View statusCard;
    private View firstNameCard;
    private View lastNameCard;
    private View phoneCard;
    private View companyCard;
    private View designationCard;
    private View aboutMeCard;
    private View dobCard;
    private View regionsCard;
    View overlay;
    BottomSheetLayout bottomSheet;
    private ImageView profileImage;
    /**
     * Local file used for the profile picture when useAltFile is false. startImageCapture or
     * saveBitmap sets it, crop writes over it in place, and it is nulled when the capture or crop
     * is abandoned.
     */
    File captureFile = null;
    /**
     * Local file used in the same way as captureFile, but for an extra photo field, chosen when
     * useAltFile is true.
     */
    private File cropFile = null;
    Site profileDefinition;
    boolean fromLogin;
    private NestedScrollView defaultFieldsScroll;
    UserService profileService;
    /**
     * The views of the extra field that is waiting for a pick result. The crop branch of
     * onActivityResult writes the chosen file's name and preview into them.
     */
    TextView fileNameView = null;
    ImageView fileImageView = null;
    /**
     * Sends image pick and crop results to an extra field (true) instead of the profile picture
     * (false). Every outcome of the crop branch and of the pick-image branch resets it to false,
     * so the next pick defaults to the profile picture.
     */
    boolean useAltFile = false;

    /**
     * Views of the ungrouped extra fields only. Membership in this map marks a view as belonging
     * to page 0 for showPage and isOnShownPage.
     */
    private HashMap<String, View> viewsByFieldId = new HashMap<>();
    /**
     * Views of every extra field, grouped and ungrouped, keyed by field id. The collect methods
     * and updateDependentFields look views up here, so a later field with the same id replaces the
     * earlier view.
     */
    private HashMap<String, View> fieldViews = new HashMap<>();
    /**
     * All extra fields in the order they were inflated; dependency checks walk this list.
     */
    private ArrayList<AdditionalField> fields = new ArrayList<>();
    private EditText homeLocationAddress;
    ProgressBar homeLocationProgress;
    View mapContainer;
    private SupportMapFragment mapFragment;
    ImageView nextButton;
    private RelativeLayout previousContainer;
    private RelativeLayout nextContainer;
    private TextView finishButton;
    private View homeLocationCard;
    private TextView homeLocationStar;
    private TextView homeLocationLabel;
    /**
     * Group id mapped to that group's field views, and to its header view. showPage expects both
     * maps to hold the same keys, and populateFields always fills them together.
     */
    private HashMap<String, ArrayList<View>> groupChildViews = new HashMap<>();
    private HashMap<String, View> groupViews = new HashMap<>();
    private HashMap<String, Boolean> groupExpanded = new HashMap<>();
    /**
     * The chosen home location, or null when none is chosen. It is set from the place picker
     * result or rebuilt from the saved profile in onLoadStart. submit sends coordinates only when
     * it is non-null, and validateForm requires it for a mandatory home location.
     */
    private com.google.android.gms.location.places.Place place = null;
    /**
     * Field id mapped to the URI of a picked file or cropped image that has not been uploaded yet.
     */
    private HashMap<String, Uri> pendingUris = new HashMap<>();
    private ImageView previousButton;
    /**
     * Starts on page 0, matching the updateNavigation(0) call at the end of populateFields.
     */
    int pageIndex = 0;
    /**
     * Field id mapped to true once that field's document is uploaded. uploadDocuments skips those
     * entries, and submit clears the map so every save uploads all picks again.
     */
    HashMap<String, Boolean> uploadedFlags = new HashMap<>();
    /**
     * Id of the extra field whose file or image pick is in progress. It is cleared once the result
     * is stored in pendingUris, and a null value makes a pick result report failure.
     */
    String pendingFieldId = null;

    /**
     * Loads everything the views need before they exist: the current user, the cached organisation
     * definition that decides which fields, locations and groups appear, and the string resolver
     * for labels.
     */
    @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // The fragment must be created with an arguments bundle; Bundle.getBoolean returns false
         // when the key is missing.
         fromLogin = getArguments().getBoolean("post_login");
         profileService = new UserService(getActivity(), level);
         profileDefinition = level.createStore(getActivity()).getCachedOrganisation();
         stringProvider = new StringResolver(getActivity(), level);
         profile = profileService.getCurrentUser();
        // The date of birth is read once, when the fragment is created; onLoadStart renders it
        // into dobEdit.
        this.dateOfBirth = profile.getDateOfBirth();
    }

    Date dateOfBirth;

    /**
     * Binds every view reference by id from the edit_profile layout. populateFields,
     * onRefreshContent and onLoadStart dereference these fields, so this binding must have run
     * before them.
     */
    @Override
    public void onLoadContent() {
        defaultFieldsScroll = (NestedScrollView) getView().findViewById(R.id.default_profile_fields);
        container = getView().findViewById(R.id.container);
        profileContainer = getView().findViewById(R.id.profile_container);
        overlay = getView().findViewById(R.id.overlay);
        bottomSheet = (BottomSheetLayout) getView().findViewById(R.id.bottomsheet);
        profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        firstNameLabel = (TextView) getView().findViewById(R.id.first_name_label);
        statusLabel = (TextView) getView().findViewById(R.id.status_label);
        lastNameLabel = (TextView) getView().findViewById(R.id.last_name_label);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
        companyLabel = (TextView) getView().findViewById(R.id.company_label);
        designationLabel = (TextView) getView().findViewById(R.id.designation_label);
        aboutMeLabel = (TextView) getView().findViewById(R.id.about_me_label);
        dobLabel = (TextView) getView().findViewById(R.id.dob_label);
        regionsLabel = (TextView) getView().findViewById(R.id.regions_label);

        lastNameStar = (TextView) getView().findViewById(R.id.last_name_star);
        phoneStar = (TextView) getView().findViewById(R.id.phone_star);
        companyStar = (TextView) getView().findViewById(R.id.company_star);
        designationStar = (TextView) getView().findViewById(R.id.designation_star);
        statusStar = (TextView) getView().findViewById(R.id.status_star);
        aboutMeStar = (TextView) getView().findViewById(R.id.about_me_star);
        dobStar = (TextView) getView().findViewById(R.id.dob_star);
        regionsStar = (TextView) getView().findViewById(R.id.regions_star);

        firstNameEdit = (EditText) getView().findViewById(R.id.first_name_edit);
        lastNameEdit = (EditText) getView().findViewById(R.id.last_name_edit);
        phoneEdit = (EditText) getView().findViewById(R.id.phone_edit);
        statusEdit = (EditText) getView().findViewById(R.id.status_edit);
        aboutMeEdit = (EditText) getView().findViewById(R.id.about_me_edit);

        companyEdit = (EditText) getView().findViewById(R.id.company_edit);
        designationEdit = (EditText) getView().findViewById(R.id.designation_edit);
        dobEdit = (TextView) getView().findViewById(R.id.dob_edit);
        regionsEdit = (MultiSpinner) getView().findViewById(R.id.regions_edit);

        defaultFields = (LinearLayout) getView().findViewById(R.id.default_fields);

        aboutMeContainer = getView().findViewById(R.id.about_me_container);
        statusContainer = getView().findViewById(R.id.status_container);
        statusDivider = getView().findViewById(R.id.status_divider);

        this.profileCard= getView().findViewById(R.id.profile_card);
        this.statusCard =  getView().findViewById(R.id.status_card);
        this.firstNameCard =  getView().findViewById(R.id.first_name_card);
        this.lastNameCard =  getView().findViewById(R.id.last_name_card);
        this.phoneCard =  getView().findViewById(R.id.phone_card);
        this.companyCard =  getView().findViewById(R.id.company_card);
        this.designationCard =  getView().findViewById(R.id.designation_card);
        this.aboutMeCard =  getView().findViewById(R.id.about_me_card);
        this.dobCard =  getView().findViewById(R.id.dob_card);
        this.regionsCard =  getView().findViewById(R.id.regions_card);
        this.homeLocationCard = getView().findViewById(R.id.home_location_card);

        this.homeLocationAddress = (EditText) getView().findViewById(R.id.home_location_address);
        this.homeLocationProgress = (ProgressBar) getView().findViewById(R.id.home_location_progress_wheel);
        this.mapContainer = getView().findViewById(R.id.map_container);
        this.homeLocationLabel = (TextView) getView().findViewById(R.id.home_location_label);
        this.homeLocationStar = (TextView) getView().findViewById(R.id.home_location_star);

        // Reuses a map fragment that is already attached to the container, for example after
        // re-creation, so that a second map is not stacked on top. commitAllowingStateLoss lets
        // the commit go through even after state is saved, at the cost that this transaction may
        // not be restored.
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        this.mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map_container);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.map_container, mapFragment);
            ft.commitAllowingStateLoss();
        }
        this.nextButton = (ImageView ) getView().findViewById(R.id.next);
        this.previousButton = (ImageView) getView().findViewById(R.id.previous);
        this.previousContainer = (RelativeLayout) getView().findViewById(R.id.previous_container);
        this.nextContainer = (RelativeLayout) getView().findViewById(R.id.next_container);
        this.finishButton = (TextView) getView().findViewById(R.id.finish);
    }

    /**
     * Applies theme colours and localized labels. Label text comes from translation keys under
     * edit_profile.labels; the home location label also gets a trailing " >" so it reads as
     * tappable.
     */
    @Override
    public void onRefreshContent() {
        levelHelper.applyGradientBackground(container);
        levelHelper.applyCardAndTexts(profileContainer, Arrays.asList(firstNameLabel, lastNameLabel, phoneLabel, statusLabel,  aboutMeLabel, designationLabel, companyLabel, dobLabel, regionsLabel, homeLocationLabel), new ArrayList<TextView>());

        this.profileCard.setBackgroundColor(levelHelper.cardColor());

        // The edit fields get the card text colour separately, because the applyCardAndTexts call
        // above only lists the labels.
        levelHelper.applyCardTextColors(Arrays.asList(
                firstNameEdit, lastNameEdit, phoneEdit, statusEdit, aboutMeEdit, designationEdit, companyEdit, dobEdit, regionsEdit, homeLocationAddress
        ));
        statusLabel.setText(stringProvider.getString("edit_profile.labels.status"));
        firstNameLabel.setText(stringProvider.getString("edit_profile.labels.first_name"));
        lastNameLabel.setText(stringProvider.getString("edit_profile.labels.last_name"));
        phoneLabel.setText(stringProvider.getString("edit_profile.labels.phone"));
        designationLabel.setText(stringProvider.getString("edit_profile.labels.designation"));
        aboutMeLabel.setText(stringProvider.getString("edit_profile.labels.about_me"));
        companyLabel.setText(stringProvider.getString("edit_profile.labels.company"));
        dobLabel.setText(stringProvider.getString("edit_profile.labels.date_of_birth"));
        regionsLabel.setText(stringProvider.getString("edit_profile.labels.locations"));

        homeLocationLabel.setText(stringProvider.getString("edit_profile.labels.select_location") + " >");
        homeLocationAddress.setHint(stringProvider.getString("edit_profile.labels.address_placeholder"));

        levelHelper.applySecondaryBackground(previousContainer);
        levelHelper.applyPrimaryCardAndTexts(nextContainer, Arrays.asList(finishButton), new ArrayList<TextView>());

        // Both arrow icons are tinted with the card text colour, so they match the labels drawn on
        // the same card background.
        nextButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_right, levelHelper.textOnCardColor()));
        previousButton.setImageBitmap(ImageUtils.tintedBitmap(getActivity(), R.drawable.circled_left, levelHelper.textOnCardColor()));
    }

    /**
     * Fields are filled before showContent, so the first frame the user sees already holds the
     * profile data.
     */
    @Override
    protected void setupViews() {
        populateFields();
        showContent();
    }

    // Returns true when a field failed validation.
    final boolean validateForm() {
        // Only the fixed fields are checked here; extra fields are checked later in collectFields
        // and collectGroupFields.
        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String company = companyEdit.getText().toString();
        String designation = designationEdit.getText().toString();
        String status = statusEdit.getText().toString();
        String aboutMe = aboutMeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        // Index i of the spinner's selection array matches index i of the definition's locations,
        // because onLoadStart builds both in that order. Example: locations [A, B, C] with
        // selection [true, false, true] give [A.id, C.id].
        JSONArray locationsArray = new JSONArray();
        boolean[] selectedLocations = this.regionsEdit.getSelected();
        for (int i = 0; i < profileDefinition.getLocations().size(); i++) {
            if (selectedLocations[i]) {
                locationsArray.put(profileDefinition.getLocations().get(i).getId());
            }
        }

        String address = homeLocationAddress.getText().toString();

        ArrayList<RegistrationField> profileFields = profileDefinition.getProfileRequirements();

        // First name is required whatever the definition says, and it is checked before any other
        // requirement.
        if (StringUtils.isEmpty(firstName)) {
            Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.first_name_empty"));
            firstNameEdit.requestFocus();
            return true;
        }

        // The first requirement that fails shows a toast, focuses its input and ends validation.
        // Each field runs through an else-if chain, so only the first predicate that matches it is
        // tested.
        for (RegistrationField profileField : profileFields) {
            if (profileField.isPhone() && StringUtils.isEmpty(phone)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.phone_empty"));
                phoneEdit.requestFocus();
                return true;
            } else if (profileField.isDesignation() && StringUtils.isEmpty(designation)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.designation_empty"));
                designationEdit.requestFocus();
                return true;
            } else if (profileField.isCompany() && StringUtils.isEmpty(company)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.company_empty"));
                companyEdit.requestFocus();
                return true;
            } else if (profileField.isLastName() && StringUtils.isEmpty(lastName)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.last_name_empty"));
                lastNameEdit.requestFocus();
                return true;
            } else if (profileField.isStatus() && StringUtils.isEmpty(status)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.status_empty"));
                statusEdit.requestFocus();
                return true;
            } else if (profileField.isAbout() && StringUtils.isEmpty(aboutMe)) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.about_empty"));
                aboutMeEdit.requestFocus();
                return true;
            } else if (profileField.isLocationIds() && locationsArray.length() == 0) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.locations_empty"));
                regionsEdit.requestFocus();
                return true;
            } else if (profileField.isHomeLocation() && (place == null || StringUtils.isEmpty(address))) {
                Toaster.showError(this.getActivity(), stringProvider.getString("profile.message.home_location_empty"));
                homeLocationAddress.requestFocus();
                return true;
            }
        }

        return false;
    }

    /**
     * Re-applies conditional visibility for the dependents of every extra field, against the
     * current selectedOptions and the current page.
     */
    void refreshFieldVisibility() {
        for (AdditionalField field : fields) {
            updateDependentFields(field);
        }
    }

    /**
     * Fills the fixed inputs from the profile, shows or locks the fixed cards according to the
     * definition, inflates and binds all extra fields and group headers into defaultFields, and
     * then shows page 0.
     */
    private void populateFields() {
        Attendee a = profile;

        firstNameEdit.setText(a.getFirstName());
        lastNameEdit.setText(a.getLastName());
        statusEdit.setText(a.getStatus());
        aboutMeEdit.setText(a.getAbout());


        companyEdit.setText(a.getCompany());
        phoneEdit.setText(a.getPhone());
        designationEdit.setText(a.getDesignation());

        // Every fixed card starts hidden. Only fields that are listed in getDefaultUserFields and
        // marked visible are shown again below, so a field missing from the definition stays
        // hidden.
        profileCard.setVisibility(View.GONE);
        statusCard.setVisibility(View.GONE);
        firstNameCard.setVisibility(View.GONE);
        lastNameCard.setVisibility(View.GONE);
        phoneCard.setVisibility(View.GONE);
        companyCard.setVisibility(View.GONE);
        designationCard.setVisibility(View.GONE);
        aboutMeCard.setVisibility(View.GONE);
        homeLocationCard.setVisibility(View.GONE);
        regionsCard.setVisibility(View.GONE);
        dobCard.setVisibility(View.GONE);

        ArrayList<RegistrationField> profileFields = profileDefinition.getDefaultUserFields();

        // For each fixed field: mandatory shows its star, visible shows its card, and not editable
        // removes the key listener so typing is blocked and paints input and card with the card
        // colour. First name has no star branch, so its star is never switched on here; the image
        // field only controls visibility.
        for (RegistrationField profileField : profileFields) {
            if (profileField.isPhone()) {
                if (profileField.isMandatory()) {
                    phoneStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    phoneCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.phoneEdit.setKeyListener(null);
                    this.phoneEdit.setBackgroundColor(levelHelper.cardColor());
                    this.phoneCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isDateOfBirth()) {
                if (profileField.isMandatory()) {
                    dobStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    dobCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.dobEdit.setKeyListener(null);
                    this.dobEdit.setBackgroundColor(levelHelper.cardColor());
                    this.dobCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isFirstName()) {
                if (profileField.isVisible()) {
                    firstNameCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.firstNameEdit.setKeyListener(null);
                    this.firstNameEdit.setBackgroundColor(levelHelper.cardColor());
                    this.firstNameCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isLastName()) {
                if (profileField.isMandatory()) {
                    lastNameStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    lastNameCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.lastNameEdit.setKeyListener(null);
                    this.lastNameEdit.setBackgroundColor(levelHelper.cardColor());
                    this.lastNameCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isCompany()) {
                if (profileField.isMandatory()) {
                    companyStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    companyCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.companyEdit.setKeyListener(null);
                    this.companyEdit.setBackgroundColor(levelHelper.cardColor());
                    this.companyCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isDesignation()) {
                if (profileField.isMandatory()) {
                    designationStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    designationCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.designationEdit.setKeyListener(null);
                    this.designationEdit.setBackgroundColor(levelHelper.cardColor());
                    this.designationCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isStatus()) {
                if (profileField.isMandatory()) {
                    statusStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    statusCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.statusEdit.setKeyListener(null);
                    this.statusEdit.setBackgroundColor(levelHelper.cardColor());
                    this.statusCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isAbout()) {
                if (profileField.isMandatory()) {
                    aboutMeStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    aboutMeCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.aboutMeEdit.setKeyListener(null);
                    this.aboutMeEdit.setBackgroundColor(levelHelper.cardColor());
                    this.aboutMeCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isLocationIds()) {
                if (profileField.isMandatory()) {
                    regionsStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    regionsCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.regionsEdit.setKeyListener(null);
                    this.regionsEdit.setBackgroundColor(levelHelper.cardColor());
                    this.regionsCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isHomeLocation()) {
                if (profileField.isMandatory()) {
                    homeLocationStar.setVisibility(View.VISIBLE);
                }
                if (profileField.isVisible()) {
                    homeLocationCard.setVisibility(View.VISIBLE);
                } if (!profileField.isEditable()) {
                    this.homeLocationLabel.setKeyListener(null);
                    this.homeLocationCard.setBackgroundColor(levelHelper.cardColor());
                }
            }

            if (profileField.isImage()) {
                if (profileField.isVisible()) {
                    profileCard.setVisibility(View.VISIBLE);
                }
            }
        }

        // Loads the saved photo with Picasso; without one the profile_with_camera drawable is
        // shown instead.
        if (StringUtils.isNotEmpty(a.getPhotoUrl())) {
            com.squareup.picasso.Picasso.get().load(a.getPhotoUrl()).into(profileImage);
        } else {
            com.squareup.picasso.Picasso.get().load(R.drawable.profile_with_camera).into(profileImage);
        }

        // Each ungrouped extra field gets a layout chosen by its type and its saved value from the
        // profile. It is registered in both view maps and in the flat field list, then appended to
        // defaultFields.
        FieldList fields = profileDefinition.getUserFields();

        LayoutInflater inflater= LayoutInflater.from(this.getActivity());

        if (!fields.isEmpty()) {
            for (int i = 0; i < fields.size(); i++) {
                AdditionalField field = fields.get(i);
                View view = createFieldView(inflater, field);
                bindFieldView(fields, i, view, a.getAdditionalField(field.getId()));
                this.viewsByFieldId.put(field.getId(), view);
                this.fieldViews.put(field.getId(), view);
                defaultFields.addView(view);
                this.fields.add(field);
            }
        }



        // Each group's header is appended first, followed by its fields, so defaultFields lists
        // every header directly above its children. Group fields go into fieldViews but not
        // viewsByFieldId, which keeps them off page 0.
        ArrayList<Channel> defaultChannels = profileDefinition.getAdditionalFieldGroups();

        if (!defaultChannels.isEmpty()) {
            for (Channel channel: defaultChannels) {
                addFieldGroup(inflater, channel);
                FieldList channelFields = channel.getDefaultUserFields();
                ArrayList<View> inflatedViews = new ArrayList();
                for (int j = 0; j < channelFields.size(); j++) {
                    AdditionalField field = channelFields.get(j);
                    View view = createFieldView(inflater, field);
                    bindFieldView(channelFields, j, view, a.getAdditionalField(field.getId()));
                    inflatedViews.add(view);
                    defaultFields.addView(view);
                    this.fields.add(field);
                    this.fieldViews.put(field.getId(), view);
                }
                groupChildViews.put(channel.getId(), inflatedViews);
            }
        }

        // showPage must run before refreshFieldVisibility. showPage makes every page-0 field
        // visible, which would undo any conditional hiding done earlier, and isOnShownPage reads
        // the visibility that showPage has just set.
        updateNavigation(0);
        refreshFieldVisibility();
    }

    /**
     * Opens a bottom sheet offering gallery or camera for a new profile picture;
     * ProfileMenuItemListener handles taps on its items. The menu titles from the XML are replaced
     * with localized strings.
     */
    final void showImagePickerSheet() {
        com.flipboard.bottomsheet.commons.MenuSheetView sheet = new com.flipboard.bottomsheet.commons.MenuSheetView(
                getActivity(), com.flipboard.bottomsheet.commons.MenuSheetView.MenuType.LIST,
                stringProvider.getString("profile.labels.new_profile_pic"),
                new ProfileMenuItemListener(this));
        sheet.inflateMenu(R.menu.pick_image);
        Menu menu = sheet.getMenu();
        MenuItem fromGallery = menu.findItem(R.id.from_gallery);
        MenuItem takePhoto = menu.findItem(R.id.take_photo);
        fromGallery.setTitle(stringProvider.getString("timeline.labels.from_gallery"));
        takePhoto.setTitle(stringProvider.getString("timeline.labels.take_photo"));
        bottomSheet.showWithSheetView(sheet);
    }

    /**
     * Sends each activity result to its flow by request code: place picker, UCrop crop, gallery
     * image, camera capture, or file pick. Results that arrive while isReady() is false are
     * dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isReady()) {
            if (requestCode == 1003) {
                // The progress wheel is hidden whatever the outcome, because the place picker has
                // returned either way.
                this.homeLocationProgress.setVisibility(View.GONE);
                if (resultCode == getActivity().RESULT_OK) {

                    // A picked place fills the address, shows the map and replaces place, which
                    // submit later sends as lat, lng and address.
                    com.google.android.gms.location.places.Place a_2 = com.google.android.gms.location.places.ui.PlacePicker.getPlace(getActivity(), data);

                    homeLocationAddress.setText(a_2.getAddress());
                    homeLocationAddress.setVisibility(View.VISIBLE);
                    showPlace(a_2);
                    place = a_2;
                    homeLocationAddress.requestFocus();

                } else {
                    Toaster.show(getActivity(), "Error setting place");
                }
            } else if (requestCode == 69) {
                // On a successful crop, the profile picture shows the cropped image directly. For
                // a field pick, the URI is stored against pendingFieldId for upload on save, and
                // the name and preview are shown.
                if (resultCode == Activity.RESULT_OK) {
                    final Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(data);
                    if (!useAltFile) {
                        profileImage.setImageURI(resultUri);
                    } else {
                        // Without the field context a cropped image has nowhere to go, so the user
                        // is told it failed.
                        if (pendingFieldId == null || fileImageView == null) {
                            Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                        } else {
                            pendingUris.put(pendingFieldId, resultUri);
                            fileNameView.setText(FileUtils.getFileName(getActivity().getContentResolver(), resultUri));
                            fileImageView.setVisibility(View.VISIBLE);
                            fileImageView.setImageURI(resultUri);
                            // Clearing the context means a stray later result cannot be written
                            // onto this field.
                            pendingFieldId = null;
                            fileImageView = null;
                        }
                        useAltFile = false;
                    }
                } else {
                    // An uncropped picture is not sent as the profile picture.
                    if (!useAltFile) captureFile = null;
                    useAltFile = false;
                    Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                }
            } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    try {
                        saveBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri));
                        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();

                        options.setToolbarColor(levelHelper.primaryColor());
                        options.setActiveWidgetColor(levelHelper.secondaryColor());
                        options.setStatusBarColor(levelHelper.primaryDarkColor());
                        options.setToolbarWidgetColor(levelHelper.textOnPrimaryColor());

                        File temp;
                        if (useAltFile) {
                            temp = cropFile;
                        } else {
                            temp = captureFile;
                        }
                        // temp is whichever file saveBitmap just recorded for the current target,
                        // so the crop works on the copy that was just written.
                        Uri resultUri = Uri.fromFile(new File(temp.getAbsolutePath()));
                        com.yalantis.ucrop.UCrop task = com.yalantis.ucrop.UCrop.of(resultUri, resultUri);
                        task.withAspectRatio(1.0f, 1.0f);
                        task.withOptions(options);
                        task.start(this.getActivity());
                    } catch (IOException e) {
                        useAltFile = false;
                        Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                        e.printStackTrace();
                    }
                } else {
                    // A plain cancel passes silently; any other non-OK result shows the failure
                    // toast.
                    useAltFile = false;
                    if (resultCode != Activity.RESULT_CANCELED) {
                        Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                    }
                }
            } else if (requestCode == CAPTURE_IMAGE_REQUEST_CODE) {
                // The camera has written into the file that startImageCapture prepared. That same
                // file is cropped in place to a square, and the crop branch receives the result.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();

                        options.setToolbarColor(levelHelper.primaryColor());
                        options.setActiveWidgetColor(levelHelper.secondaryColor());
                        options.setStatusBarColor(levelHelper.primaryDarkColor());
                        options.setToolbarWidgetColor(levelHelper.textOnPrimaryColor());

                        File temp;
                        if (useAltFile) {
                            temp = cropFile;
                        } else {
                            temp = captureFile;
                        }
                        com.yalantis.ucrop.UCrop task = com.yalantis.ucrop.UCrop.of(Uri.fromFile(new File(temp.getAbsolutePath())),
                                Uri.fromFile(new File(temp.getAbsolutePath())));
                        task.withAspectRatio(1.0f, 1.0f);
                        task.withOptions(options);
                        task.start(this.getActivity());
                    } catch (Exception e) {
                        useAltFile = false;
                        Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                        e.printStackTrace();
                    }
                } else {
                    // Nor is the camera's empty file when the capture is cancelled.
                    if (!useAltFile) captureFile = null;
                    useAltFile = false;
                    Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                }
            } else if (requestCode == PICK_FILE) {
                // A picked file is not cropped. Its URI is stored for upload on save and its name
                // is shown on the field; fileImageView is left untouched.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    if (pendingFieldId == null) {
                        Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                    } else {
                        pendingUris.put(pendingFieldId, uri);
                        fileNameView.setText(FileUtils.getFileName(getActivity().getContentResolver(), uri));
                        pendingFieldId = null;
                    }
                } else {
                    Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
                }
            }
        }

    }

    /**
     * Asks for fine location through Dexter; PlacePickerPermissionListener receives the grant or
     * denial.
     */
    void requestLocationPermission() {
        Dexter.withActivity(this.getActivity()).withPermission(Manifest.permission.ACCESS_FINE_LOCATION).withListener(new PlacePickerPermissionListener(this)).check();
    }

    /**
     * Attaches the click listeners, renders the date of birth and the location choices, and
     * restores the saved home location on the map.
     */
    @Override
    public void onLoadStart() {
        profileImage.setOnClickListener(new RefreshClickListener(this));
        dobEdit.setOnClickListener(new DatePickerClickListener(this));

        // Without a saved date, the dob field shows the localized prompt text instead of a date.
        if (dateOfBirth != null) {
            dobEdit.setText(DateUtils.formatDisplayDate(dateOfBirth));
        } else {
            dobEdit.setText(stringProvider.getString("edit_profile.labels.dob_placeholder"));
        }


        // Adapter entries and the selection array follow the definition's locations index for
        // index. Example: the profile holds location B out of [A, B, C], giving [false, true,
        // false]. Membership uses the Place equals method, so saved locations must compare equal
        // to the definition's entries.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item);
        for (Place location : profileDefinition.getLocations()) {
            spinnerArrayAdapter.add(location.getTitle());
        }
        boolean[] selectedLocationItems = new boolean[profileDefinition.getLocations().size()];
        for (int i = 0; i < profileDefinition.getLocations().size(); i++) {
            selectedLocationItems[i] = profile.getLocations().contains(profileDefinition.getLocations().get(i));
        }

        regionsEdit.setItems(spinnerArrayAdapter, false, new MultiSpinnerListener(this));
        regionsEdit.setSelected(selectedLocationItems);

        homeLocationCard.setOnClickListener(new ProfileButtonClickListener(this));

        Place homeLocation = profile.getHomeLocation();

        // Restores the saved home location only when both latitude and longitude are present. It
        // is wrapped in UserPlace so that submit and validateForm treat it like a place picker
        // result.
        if (homeLocation != null) {
            Double lat = homeLocation.getLatitude();
            Double lng = homeLocation.getLongitude();
            if (lat != null && lng != null) {
                place = new UserPlace(this, homeLocation);
                homeLocationAddress.setText(homeLocation.getAddress());
                showPlace(place);
                homeLocationAddress.setVisibility(View.VISIBLE);
            }
        }

        nextContainer.setOnClickListener(new NextClickListener(this));
        previousContainer.setOnClickListener(new PreviousClickListener(this));

    }

    /**
     * Shows the map container for the place and gives the map and its tap handler the same
     * coordinates. The map draws once getMapAsync calls MapReadyCallback.
     */
    private void showPlace(com.google.android.gms.location.places.Place place) {
        Double lat = place.getLatLng().latitude;
        Double lng = place.getLatLng().longitude;
        this.mapContainer.setVisibility(View.VISIBLE);
        mapContainer.setOnClickListener(new MapClickListener(this, lat, lng));
        mapFragment.getMapAsync(new MapReadyCallback(this, lat, lng));
    }

    /**
     * There are groups + 1 pages, numbered 0 to groups. Alpha and button text are reset first, so
     * state from the previous page does not carry over. Example: with 2 groups, lastIndex is 3;
     * page 0 dims previous, and page 2 shows the save label. With no groups, page 0 both dims
     * previous and shows save.
     */
    void updateNavigation(int index) {
        int lastIndex = profileDefinition.getAdditionalFieldGroups().size() + 1;
        nextContainer.setAlpha(1.0f);
        previousContainer.setAlpha(1.0f);
        finishButton.setText(stringProvider.getString("edit_profile.labels.next"));
        if (index == 0) {
            previousContainer.setAlpha(0.5f);
        }
        if (index == lastIndex - 1) {
            finishButton.setText(stringProvider.getString("edit_profile.labels.save"));
        }

        showPage(index);
    }

    /**
     * Picks the layout from the field type, testing the types in a fixed order; date and time
     * share one layout, and any other type gets free text. Inflating without a parent means the
     * root's layout_ attributes are ignored until defaultFields adds the view.
     */
    private View createFieldView(LayoutInflater inflater, AdditionalField field) {
        if (field.isMultiSelect()) {
            return inflater.inflate(R.layout.user_multi_select_field, null, false);
        } else if (field.isSingleSelect()) {
            return inflater.inflate(R.layout.user_single_select_field, null, false);
        } else if (field.isRange()) {
            return inflater.inflate(R.layout.user_range_field, null, false);
        } else if (field.isDate()) {
            return inflater.inflate(R.layout.user_date_field, null, false);
        } else if (field.isTime()) {
            return inflater.inflate(R.layout.user_date_field, null, false);
        } else if (field.isFile()) {
            return inflater.inflate(R.layout.user_file_field, null, false);
        } else if (field.isPhoto()) {
            return inflater.inflate(R.layout.user_photo_field, null, false);
        } else {
            return inflater.inflate(R.layout.user_free_text_field, null, false);
        }
    }

    /**
     * Builds and appends a group header, with its expand icon and filled label hidden and its
     * expanded flag set to true. The star appears when any mandatory field in the group has no
     * saved value on the profile; this uses the data as loaded, not the live inputs.
     */
    private void addFieldGroup(LayoutInflater inflater, Channel channel) {
        View view = inflater.inflate(R.layout.user_field_group, null, false);
        groupViews.put(channel.getId(), view);
        groupExpanded.put(channel.getId(), true);
        TextView label = (TextView) view.findViewById(R.id.group_name);
        TextView filledLabel = (TextView) view.findViewById(R.id.group_filled);
        TextView groupStar = (TextView) view.findViewById(R.id.star);
        groupStar.setVisibility(View.GONE);
        ImageView icon = (ImageView) view.findViewById(R.id.exapand_collapse_icon);
        label.setTextColor(levelHelper.textOnCardColor());
        filledLabel.setTextColor(levelHelper.textOnCardColor());
        label.setText(channel.getName());
        defaultFields.addView(view);

        icon.setVisibility(View.GONE);
        filledLabel.setVisibility(View.GONE);

        if (hasMissingRequired(channel.getDefaultUserFields())) {
            groupStar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every page, then shows exactly one. Page 0 shows the profile card, the fixed fields
     * and the ungrouped extra fields. Page n shows group n - 1's header and fields; for example,
     * index 2 shows the second group.
     */
    private void showPage(int index) {
        profileCard.setVisibility(View.GONE);
        profileContainer.setVisibility(View.GONE);

        for (String fieldID: viewsByFieldId.keySet()) {
            viewsByFieldId.get(fieldID).setVisibility(View.GONE);
        }

        for (String channelId: groupViews.keySet()) {
            groupViews.get(channelId).setVisibility(View.GONE);
            ArrayList<View> views = groupChildViews.get(channelId);
            for (View view: views) {
                view.setVisibility(View.GONE);
            }
        }
        if (index == 0) {
            profileCard.setVisibility(View.VISIBLE);
            profileContainer.setVisibility(View.VISIBLE);
            for (String s : viewsByFieldId.keySet()) {
                viewsByFieldId.get(s).setVisibility(View.VISIBLE);
            }
        } else {
            Channel channel = profileDefinition.getAdditionalFieldGroups().get(index - 1);
            View label = groupViews.get(channel.getId());
            label.setVisibility(View.VISIBLE);
            ArrayList<View> groupFields = groupChildViews.get(channel.getId());
            for (View field: groupFields) {
                field.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns true at the first mandatory field whose saved profile value is empty. An empty list
     * returns false.
     */
    private boolean hasMissingRequired(FieldList fields) {
        for (AdditionalField field : fields) {
            String fieldValue = profile.getAdditionalField(field.getId());
            if (!StringUtils.isNotEmpty(fieldValue)) {
                if (field.isMandatory()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills one inflated field view from its saved value and attaches the listener for its type. A
     * star hidden with INVISIBLE rather than GONE keeps label alignment the same for optional
     * fields.
     */
    private void bindFieldView(FieldList fields, int index, View view, String value) {
        AdditionalField field = fields.get(index);
        TextView label = (TextView) view.findViewById(R.id.label);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.user_field_container);

        levelHelper.applyCardAndTexts(view, Arrays.asList(label), new ArrayList<TextView>());

        label.setText(field.getLabel());

        if (!field.isMandatory()) {
            view.findViewById(R.id.star).setVisibility(View.INVISIBLE);
        }

        if (field.isMultiSelect()) {
            //set selected
            //add listener
            MultiSpinner spinner = (MultiSpinner) view.findViewById(R.id.label_edit);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item);
            for (SelectOption option : field.getOptions()) {
                spinnerArrayAdapter.add(option.getName());
            }
            boolean[] selectedItems = new boolean[field.getOptions().size()];
            // split takes a regex, so the comma is quoted to match it literally. Example: the
            // saved value "a,c" with option ids [a, b, c] selects [true, false, true].
            List<String> selectedValues = Arrays.asList(value.split(Pattern.quote(",")));

            if (value.split(Pattern.quote(",")).length > 0) {
                for (int i = 0; i < field.getOptions().size(); i++) {
                    selectedItems[i] = selectedValues.contains(field.getOptions().get(i).getId());
                }
            }
            spinner.setItems(spinnerArrayAdapter, false, new FieldMultiSpinnerListener(this, field));
            spinner.setSelected(selectedItems);
            levelHelper.applyCardTextColors(Arrays.asList(spinner));
        } else if (field.isSingleSelect()) {
            SingleSpinner spinner = (SingleSpinner) view.findViewById(R.id.label_edit);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this.getActivity(), android.R.layout.simple_spinner_item);
            for (SelectOption option : field.getOptions()) {
                spinnerArrayAdapter.add(option.getName());
            }
            // The first option whose id equals the saved value is selected and written into
            // selectedOptions, so conditional fields can use it before the user touches anything.
            spinner.setItems(spinnerArrayAdapter, new SingleSpinnerListener(this, field));
            if (StringUtils.isNotEmpty(value)) {
                for (int i = 0; i < field.getOptions().size(); i++) {
                    String selectedValue = field.getOptions().get(i).getId();
                    if (value.equals(selectedValue)) {
                        selectedOptions.put(field.getId(), selectedValue);
                        spinner.setSelected(Integer.valueOf(i));
                        break;
                    }
                }
            }
            levelHelper.applyCardTextColors(Arrays.asList(spinner));
        } else if (field.isRange()) {
            DiscreteSlider slider = (DiscreteSlider) view.findViewById(R.id.label_edit);
            slider.setBackdropFillColor(ImageUtils.withAlpha(levelHelper.primaryColor(), 1.0f));
            slider.setBackdropStrokeColor(ImageUtils.withAlpha(levelHelper.primaryColor(), 1.0f));
            slider.setThumb(new BitmapDrawable(getResources(), ImageUtils.tintBitmap(getActivity(), ImageUtils.decodeResource(getResources(), R.drawable.default_thumb), levelHelper.secondaryColor())));
            if (StringUtils.isNotEmpty(value)) {
                // The slider counts from 0, so the saved value is rounded and offset by the
                // minimum. Example: min 1, max 5 and saved "3.6" round to 4, giving position 3 on
                // 5 ticks; collect turns this back into 1 + 3 = "4".
                slider.setPosition(Math.round(Float.parseFloat(value)) - field.getMinValue());
            }

            slider.setTickMarkCount(field.getMaxValue() - field.getMinValue() + 1);

            slider.setOnDiscreteSliderChangeListener(new SliderListener(this, slider));

        } else if (field.isDate()) {
            TextView labelEdit = (TextView) view.findViewById(R.id.label_edit);
            levelHelper.applyCardTextColors(Arrays.asList(labelEdit));
            // Both date formats are tried, and each failure is logged. When both parse, the
            // storage-format result wins; otherwise whichever one succeeded is used. The "Select
            // Date" prompt must stay exactly as written, because the collect methods compare
            // against it.
            if (StringUtils.isNotEmpty(value)) {
                Date date = null;
                try {
                    date = DateUtils.parseDisplayDate(value);
                } catch(Exception e) {
                    Crashlytics.logException(e);
                }
                try {
                    date = DateUtils.parseDate(value);
                } catch(Exception e) {
                    Crashlytics.logException(e);
                }
                if (date != null) {
                    labelEdit.setText(DateUtils.formatDisplayDate(date));
                } else {
                    labelEdit.setText("Select Date");
                }
            } else {
                labelEdit.setText("Select Date");
            }


            labelEdit.setOnClickListener(new FieldDateClickListener(this, value, labelEdit));
        } else if (field.isTime()) {
            TextView labelEdit = (TextView) view.findViewById(R.id.label_edit);
            levelHelper.applyCardTextColors(Arrays.asList(labelEdit));
            // A saved time is parsed and re-rendered in display form. "Select Time" is matched
            // word for word by the collect methods.
            if (StringUtils.isNotEmpty(value)) {
                labelEdit.setText(DateUtils.formatDisplayTime(DateUtils.parseTime(value)));
            } else {
                labelEdit.setText("Select Time");
            }
            labelEdit.setOnClickListener(new TimePickerClickListener(this, value, labelEdit));
        } else if (field.isFile()) {
            TextView labelEdit = (TextView) view.findViewById(R.id.label_edit);
            levelHelper.applyCardAndTexts(view, Arrays.asList(labelEdit), new ArrayList<TextView>());

            // A saved value shows only its last path segment, so "docs/2/report.pdf" shows as
            // "report.pdf". The prompt "Tap to select file" is matched word for word when
            // collecting.
            if (StringUtils.isEmpty(value)) {
                labelEdit.setText("Tap to select file");
            } else {
                String [] parts = value.split("/");
                labelEdit.setText(parts[parts.length - 1]);
            }

            if (!field.isEditable()) {
                labelEdit.setKeyListener(null);
                labelEdit.setBackgroundColor(levelHelper.cardColor());
                layout.setBackgroundColor(levelHelper.cardColor());
            }

            labelEdit.setOnClickListener(new FilePickClickListener(this, field, labelEdit));
        } else if (field.isPhoto()) {
            TextView labelEdit = (TextView) view.findViewById(R.id.label_edit);
            ImageView image = (ImageView) view.findViewById(org.rics.india.R.id.image);
            levelHelper.applyCardAndTexts(view, Arrays.asList(labelEdit), new ArrayList<TextView>());
            // Like the file field, but a saved image is also loaded into the preview with Picasso.
            // The preview is INVISIBLE rather than GONE when empty, so the row keeps its height.
            if (StringUtils.isEmpty(value)) {
                labelEdit.setText("Tap to select image");
                image.setVisibility(View.INVISIBLE);
            } else {
                String [] parts = value.split("/");
                labelEdit.setText(parts[parts.length - 1]);
                image.setVisibility(View.VISIBLE);
                com.squareup.picasso.Picasso.get().load(value).into(image);
            }

            if (!field.isEditable()) {
                labelEdit.setKeyListener(null);
                labelEdit.setBackgroundColor(levelHelper.cardColor());
                layout.setBackgroundColor(levelHelper.cardColor());
            }
            labelEdit.setOnClickListener(new ImagePickClickListener(this, field, labelEdit, image));
        } else {
            EditText edit = (EditText) view.findViewById(R.id.label_edit);
            levelHelper.applyCardTextColors(Arrays.asList(edit));
            edit.setText(value);
            if (!field.isEditable()) {
                edit.setKeyListener(null);
                edit.setBackgroundColor(levelHelper.cardColor());
                layout.setBackgroundColor(levelHelper.cardColor());
            }
        }
    }

    /**
     * Every field that depends on the given one is shown only when its condition holds for
     * selectedOptions and its view is on the page currently displayed; otherwise it is GONE. This
     * keeps hidden pages hidden even when a condition is met.
     */
    void updateDependentFields(AdditionalField field) {
        for (AdditionalField innerField : fields) {
            if (innerField.dependsOn(field)) {
                View view = fieldViews.get(innerField.getId());
                if (innerField.isVisibleFor(selectedOptions) && isOnShownPage(view)) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * These codes are the ones onActivityResult dispatches on; the launching call for each flow
     * must pass the same value.
     */
    private static final int CAPTURE_IMAGE_REQUEST_CODE = 1000;
    private static final int PICK_IMAGE_REQUEST_CODE = 1001;
    private static final int PICK_FILE = 1014;

    /**
     * Page-0 fields follow profileContainer's visibility, and group fields follow their header's
     * visibility, both of which showPage sets. A view in neither collection counts as shown.
     */
    private boolean isOnShownPage(View view) {
        if (viewsByFieldId.containsValue(view)) {
            return profileContainer.getVisibility() == View.VISIBLE;
        }
        for (String channelId : groupChildViews.keySet()) {
            if (groupChildViews.get(channelId).contains(view)) {
                return groupViews.get(channelId).getVisibility() == View.VISIBLE;
            }
        }
        return true;
    }


    private File createImageFile(File file) {
        File imageFile;
        imageFile = new File(file, UUID.randomUUID().toString() + ".png");
        try {
            imageFile.getParentFile().mkdirs();
            imageFile.createNewFile();
        } catch (IOException e) {

        }
        return imageFile;
    }
    /**
     * Writes the bitmap to a fresh PNG in the image directory and records it as captureFile or
     * cropFile, depending on useAltFile. The gallery branch then crops that recorded file.
     */
    private Bitmap saveBitmap(Bitmap ambitmap) throws IOException {
        File parent;

        try {
            parent = FileUtils.getImageDirectory(getActivity(), level);
        } catch (IOException e) {
            throw e;
        }

        File file = new File(parent, UUID.randomUUID().toString() +  ".png");
        FileUtils.saveBitmap(ambitmap, file);
        if (!useAltFile) {
            captureFile = new File(file.getPath());
        } else {
            cropFile = new File(file.getPath());
        }
        return ambitmap;
    }

    /**
     * Prepares an empty PNG file, records it as the current target, and starts the camera with a
     * content URI for it in EXTRA_OUTPUT, so the full image is written there. If the image
     * directory cannot be opened, a toast is shown and no camera is started.
     */
    final void startImageCapture() {
        File parent;

        try {
             parent = FileUtils.getImageDirectory(getActivity(), level);
        } catch (IOException e) {
            Toaster.show(getActivity(), stringProvider.getString("global.message.image_setting_failure"));
            return;
        }

        // The target must be recorded before the camera starts, because the capture result branch
        // crops whichever file useAltFile selects.
        File file = createImageFile(parent);
        if (!useAltFile) {
            captureFile = file;
        } else {
            cropFile = file;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentBuilder builder = new IntentBuilder(intent);
        builder.put(MediaStore.EXTRA_OUTPUT, FileUtils.getContentUri(getActivity(), file));
        builder.apply();
        startActivityForResult(intent, CAPTURE_IMAGE_REQUEST_CODE);
    }


    /**
     * The JsonBuilder starts from the profile's existing extra fields, so keys that are not on the
     * form keep their values. Checks run in order: fixed fields, then ungrouped fields, then each
     * group, with any failure reporting false to the callback. Only after every check passes does
     * uploading begin.
     */
    public void submit(Callback<Object> callback) {
        ImageUtils.hideKeyboard(this.getActivity());
        JsonBuilder b = new JsonBuilder(profile.getAdditionalFields());

        String firstName = firstNameEdit.getText().toString();
        String lastName = lastNameEdit.getText().toString();
        String company = companyEdit.getText().toString();
        String designation = designationEdit.getText().toString();
        String status = statusEdit.getText().toString();
        String aboutMe = aboutMeEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        JSONArray locationsArray = new JSONArray();
        boolean[] selectedLocations = this.regionsEdit.getSelected();

        for (int i = 0; i < profileDefinition.getLocations().size(); i++) {
            if (selectedLocations[i]) {
                locationsArray.put(profileDefinition.getLocations().get(i).getId());
            }
        }
        String address = homeLocationAddress.getText().toString();

        // Stays null when no place is chosen, so the update receives no home location.
        JSONObject home_location = null;

        if (place != null) {
            JsonBuilder homeLocationBuilder = new JsonBuilder();
            homeLocationBuilder.put("lat", Double.valueOf(place.getLatLng().latitude));
            homeLocationBuilder.put("lng", Double.valueOf(place.getLatLng().longitude));
            homeLocationBuilder.put("address", address);
            home_location = homeLocationBuilder.build();
        }

        if (validateForm()) {
            callback.onResult(false, null);
        } else {

            if (collectFields(b)) {
                callback.onResult(false, null);
                return;
            }

            ArrayList<Channel> defaultChannels = profileDefinition.getAdditionalFieldGroups();

            if (!defaultChannels.isEmpty()) {
                for (Channel channel: defaultChannels) {
                    if (this.collectGroupFields(b, channel)) {
                        callback.onResult(false, null);
                        return;
                    }
                }
            }

            // The overlay and the disabled next button block a second submit while uploads and the
            // update are running.
            overlay.setVisibility(View.VISIBLE);

            nextButton.setEnabled(false);
            nextButton.setAlpha(0.5f);
            // Each save uploads its picks again: b is new, so the URLs of an earlier (failed) save are not in it.
            uploadedFlags.clear();
            uploadDocuments(b, new ProfileUpdateCallback(this, firstName, lastName, phone, status, company, designation, locationsArray, home_location, aboutMe, b, callback));
        }
    }

    /**
     * Reads each ungrouped extra field from its view and puts its value into b under the field id.
     * On the first mandatory field left empty, it shows a toast, focuses the field and returns
     * true. Multi-select gives comma-joined option ids in option order; for example, [true, false,
     * true] over a, b, c gives "a,c".
     */
    boolean collectFields(JsonBuilder b) {
        ArrayList<AdditionalField> fields = profileDefinition.getUserFields();

        if (!fields.isEmpty()) {
            for (int i = 0; i < fields.size(); i++) {
                AdditionalField field = fields.get(i);
                String value = "";

                View view = fieldViews.get(field.getId());
                View uView = view.findViewById(R.id.label_edit);

                if (field.isMultiSelect()) {
                    MultiSpinner spinner = (MultiSpinner) uView;
                    boolean[] selectedValues = spinner.getSelected();
                    for (int k = 0; k < field.getOptions().size(); k++) {
                        if (selectedValues[k]) {
                            if (StringUtils.isEmpty(value)) {
                                value = field.getOptions().get(k).getId();
                            } else {
                                value += "," + field.getOptions().get(k).getId();
                            }
                        }
                    }
                } else if (field.isSingleSelect()) {
                    SingleSpinner spinner = (SingleSpinner) uView;
                    // No selection leaves the value as the empty string.
                    Integer selected = spinner.getSelected();
                    if (selected != null) {
                        value = field.getOptions().get(selected).getId();
                    }
                } else if (field.isRange()) {
                    DiscreteSlider slider = (DiscreteSlider) uView;
                    int selected = slider.getPosition();
                    value = String.valueOf(field.getMinValue() + selected);
                } else if (field.isDate()) {
                    String dateObj = String.valueOf(((TextView) uView).getText());
                    if (!dateObj.equals("Select Date")) {
                        Date date = DateUtils.parseDisplayDate(dateObj);
                        value = DateUtils.formatDate(date);
                    }
                } else if (field.isTime()) {
                    String time = String.valueOf(((TextView) uView).getText());
                    if (!time.equals("Select Time")) {
                        value = DateUtils.formatTime(DateUtils.parseDisplayTime(time));
                    }
                } else if (field.isFile()) {
                    value = String.valueOf(((TextView) uView).getText());

                    // The prompt text means nothing was saved, so the value is the pending pick's
                    // path, or null. A shown name with no pending pick keeps the profile's saved
                    // value. A shown name with a pending pick keeps the displayed file name.
                    if (value.equals("Tap to select file")) {
                        Uri uri = pendingUris.get(field.getId());
                        value = uri == null ? null : uri.getPath();
                    } else if (!pendingUris.containsKey(field.getId())) {
                        value = profile.getAdditionalField(field.getId());
                    }

                } else if (field.isPhoto()) {
                    value = String.valueOf(((TextView) uView).getText());

                    if (value.equals("Tap to select image")) {
                        Uri uri = pendingUris.get(field.getId());
                        value = uri == null ? null : uri.getPath();
                    } else if (!pendingUris.containsKey(field.getId())) {
                        value = profile.getAdditionalField(field.getId());
                    }

                } else {
                    EditText editText = (EditText) uView;
                    value = editText.getText().toString();
                }

                if (field.isMandatory()) {
                    // A required field is enforced only when it is unconditional or its condition
                    // holds for the current selections. A conditional field whose condition fails
                    // does not block the save.
                    if (!field.isConditional() || field.isVisibleFor(selectedOptions)) {
                        if (StringUtils.isEmpty(value)) {
                            Toaster.showError(this.getActivity(), field.getLabel() + " " +  stringProvider.getString("profile.message.empty"));
                            uView.requestFocus();
                            return true;
                        }
                    }
                }

                // The value can be empty or null here when the field is optional or its condition
                // does not hold.
                b.put(field.getId(), value);
            }
        }
        return false;
    }

    /**
     * Collects one group's fields into b using the same per-type extraction and the same mandatory
     * rule as collectFields. It returns true at the first failure, before any later field is put.
     */
    boolean collectGroupFields(JsonBuilder b, Channel channel) {
        ArrayList<AdditionalField> fields = channel.getDefaultUserFields();

        for (int i = 0; i < fields.size(); ++i) {
            AdditionalField field = fields.get(i);
            String value = "";
            View view = fieldViews.get(field.getId());
            View uView = view.findViewById(R.id.label_edit);
            if (field.isMultiSelect()) {
                MultiSpinner spinner = (MultiSpinner) uView;
                boolean[] selectedValues = spinner.getSelected();
                for (int k = 0; k < field.getOptions().size(); k++) {
                    if (selectedValues[k]) {
                        if (StringUtils.isEmpty(value)) {
                            value = field.getOptions().get(k).getId();
                        } else {
                            value += "," + field.getOptions().get(k).getId();
                        }
                    }
                }
            } else if (field.isSingleSelect()) {
                SingleSpinner spinner = (SingleSpinner) uView;
                Integer selected = spinner.getSelected();
                if (selected != null) {
                    value = field.getOptions().get(selected).getId();
                }
            } else if (field.isRange()) {
                DiscreteSlider slider = (DiscreteSlider) uView;
                Integer selected = slider.getPosition();
                value = String.valueOf(field.getMinValue() + selected);
            } else if (field.isDate()) {
                String dateObj = String.valueOf(((TextView) uView).getText());
                if (!dateObj.equals("Select Date")) {
                    Date date = DateUtils.parseDisplayDate(dateObj);
                    value = DateUtils.formatDate(date);
                }
            } else if (field.isTime()) {
                String time = String.valueOf(((TextView) uView).getText());
                if (!time.equals("Select Time")) {
                    value = DateUtils.formatTime(DateUtils.parseDisplayTime(time));
                }
            } else if (field.isFile()) {
                value = String.valueOf(((TextView) uView).getText());

                if (value.equals("Tap to select file")) {
                    Uri uri = pendingUris.get(field.getId());
                    value = uri == null ? null : uri.getPath();
                } else if (!pendingUris.containsKey(field.getId())) {
                    value = profile.getAdditionalField(field.getId());
                }

            } else if (field.isPhoto()) {
                value = String.valueOf(((TextView) uView).getText());

                if (value.equals("Tap to select image")) {
                    Uri uri = pendingUris.get(field.getId());
                    value = uri == null ? null : uri.getPath();
                } else if (!pendingUris.containsKey(field.getId())) {
                    value = profile.getAdditionalField(field.getId());
                }

            } else {
                EditText editText = (EditText) uView;
                value = editText.getText().toString();
            }

            if (field.isMandatory()) {
                if (!field.isConditional() || field.isVisibleFor(selectedOptions)) {
                    if (StringUtils.isEmpty(value)) {
                        Toaster.showError(this.getActivity(), field.getLabel() + " " + stringProvider.getString("profile.message.empty"));
                        uView.requestFocus();
                        return true;
                    }
                }
            }
            b.put(field.getId(), value);
        }
        return false;
    }

    /**
     * Requests read access to external storage through Dexter. OpenDocumentPermissionListener
     * receives the storage type and action code to carry on once the user has answered.
     */
    void checkStoragePermission(int permissionAction, String storageType) {
        Dexter.withActivity(this.getActivity()).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new OpenDocumentPermissionListener(this, storageType, permissionAction)).check();
    }

    /**
     * Builds an S3 client from the organisation's storage settings and starts the upload of the
     * first pending pick that is not yet flagged, then stops. When nothing is left to upload, it
     * reports success at once. Example: pendingUris {f1, f2} with f1 flagged starts only f2's
     * upload and returns without calling back.
     */
    void uploadDocuments(JsonBuilder b, final Callback<Object> callback) {
        String bucket = profileDefinition.getStorageSettings().getBucketName();
        String pool_id = profileDefinition.getStorageSettings().getIdentityPoolId();
        // Credentials come from the organisation's identity pool through PlatoCognitoProvider. The
        // caching provider keeps them between calls, and client and provider use the same region.
        PlatoCognitoProvider credentialsProvider = new PlatoCognitoProvider(this.getActivity(), level, "YOUR_AWS_ACCOUNT_ID", pool_id, Regions.AP_SOUTHEAST_1);
        CognitoCachingCredentialsProvider credentialsProvider2 = new CognitoCachingCredentialsProvider(this.getActivity(), credentialsProvider, Regions.AP_SOUTHEAST_1);
        AmazonS3Client s3 = new AmazonS3Client(credentialsProvider2);
        s3.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));

        TransferUtility transferUtility = new TransferUtility(s3, getActivity());

        // The current user's id becomes part of the object key, so each user's documents sit under
        // their own prefix.
        Attendee currentUser = new UserService(getActivity(), this.level).getCurrentUser();

        // Reports success only when no picked document is still waiting for upload.
        boolean allDone = true;

        for (String fieldId : pendingUris.keySet()) {
            // Looking up a missing key gives null, so only an explicit true counts as uploaded.
            if (uploadedFlags.get(fieldId) != null && uploadedFlags.get(fieldId)) {
                continue;
            }
            allDone = false;
            Uri uri = pendingUris.get(fieldId);
            String key = "users/documents/" + level.getOrganisationId() + "/" + currentUser.getId() + "/" + String.valueOf((new Date()).getTime()) + "_" + FileUtils.getFileName(getActivity().getContentResolver(), uri);

            File file = null;

            // If the URI cannot be turned into a file path, the error is logged, the callback
            // receives false and nothing is uploaded.
            try {
                String filePath = FileUtils.getPath(getActivity(), uri);
                file = new File(filePath);
            } catch (Exception e) {
                Crashlytics.logException(e);
                callback.onResult(false, null);
                return;
            }

            // The listener receives the field id, builder, bucket, key and callback. The loop
            // breaks, so this call starts at most one transfer.
            transferUtility.upload(bucket, key, file).setTransferListener(new UploadTransferListener(this, fieldId, b, bucket, key, callback));
            break;
        }

        if (allDone) {
            callback.onResult(true, null);
        }
    }

    /**
     * Nothing happens on show; all setup runs in the load, refresh and setup hooks.
     */
    @Override
    public void onShow() {

    }

    /**
     * The layout whose view ids onLoadContent looks up.
     */
    @Override
     protected int getLayoutId() {
       return R.layout.edit_profile;
    }
}
