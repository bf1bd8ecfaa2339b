/*
 * Presents a job request form whose visible inputs are chosen by the fields configured for the
 * default transition of the job settings, then reads, checks and packs what was entered. Setup
 * runs through onShow, which asks JobConfigRepository for the configuration with a callback;
 * showRequiredFields then hides every fixed card, shows the configured ones, inflates one view per
 * additional field and fills the job type spinner. The place picker result fills selectedPlace and
 * the map preview, and submitRequest later reads that value, scheduledDate and the inflated views.
 * submitRequest depends on showRequiredFields having run first, because it pairs additional fields
 * with their views by list position.
 */
package io.aida.plato.activities.workforce

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ids2.ViewIds
import com.google.android.gms.location.places.Place
import com.google.android.gms.maps.SupportMapFragment
import io.aida.plato.api.JobConfigRepository
import io.aida.plato.api.JobRepository
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.dialogpinners.MultiSpinner
import io.aida.plato.components.dialogpinners.SingleSpinner
import io.aida.plato.components.slider.DiscreteSlider
import io.aida.plato.model.AdditionalFieldList
import io.aida.plato.model.AdditionalJobField
import io.aida.plato.model.AddressLocation
import io.aida.plato.model.JobSettings
import io.aida.plato.util.AccessChecker
import io.aida.plato.util.DateUtils
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.Toaster
import io.aida.plato.util.json.JsonBuilder
import java.util.Arrays
import java.util.Date
import org.json.JSONObject
import org.rics.india.R

/**
 * A form screen built on BaseStarterFragment's content lifecycle: onLoadContent, onLoadStart and
 * onRefreshContent prepare the map, listeners and colours, while the configuration decides which
 * inputs appear.
 */
class NewJobFragment : BaseStarterFragment() {

    /**
     * Created in onCreate, so onShow and showRequiredFields must not run before onCreate, or the
     * non-null assertions on this field throw.
     */
    private var dataLoader: JobConfigRepository? = null

    /**
     * Read from the "feature_id" argument and passed to both repositories, so the fragment must be
     * created with that argument set.
     */
    private var featureId: String? = null
    /**
     * Set only by a successful place picker result; submitRequest treats null as no location
     * chosen.
     */
    private var selectedPlace: Place? = null
    /**
     * Either the map fragment already attached to map_container or a newly created one;
     * showMapPreview asserts it is non-null, so onLoadContent must run before a place result
     * arrives.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Starts as the current time rather than null, so the scheduled time check in submitRequest
     * passes unless this is cleared elsewhere.
     */
    var scheduledDate: Date? = Date()
    /**
     * Holds the inflated additional field views in the same order as getAdditionalFields, so index
     * i here matches field i there; a non-empty list also stops showRequiredFields from inflating
     * the views twice.
     */
    private val additionalFieldViews = ArrayList<View>()
    /**
     * Starts from an empty JSON object; the job type spinner, additional fields and submit checks
     * all read from this value rather than from the repository cache.
     */
    var jobConfiguration: JobSettings = JobSettings(JSONObject())

    override fun setupViews() {
        // Loading is delegated to onShow, so the first setup and later showings share one path.
        onShow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that arrive before the fragment is ready are dropped, because the view lookups
        // below need an existing view.
        if (isReady) {
            // result of the place selection
            if (requestCode == 1003) {
                // The progress wheel is hidden whatever the outcome, so a cancelled pick does not
                // leave it spinning.
                requireView().findViewById<ProgressBar>(ViewIds.location_progress_wheel).visibility = View.GONE
                if (resultCode == Activity.RESULT_OK) {
                    // The non-null assertion on data assumes that a RESULT_OK reply always carries
                    // an intent.
                    val place = com.google.android.gms.location.places.ui.PlacePicker.getPlace(requireActivity(), data!!)
                    requireView().findViewById<EditText>(ViewIds.selected_location_address).setText(place.address)
                    requireView().findViewById<EditText>(ViewIds.selected_location_address).visibility = View.VISIBLE
                    // The preview is shown before selectedPlace is stored; both happen only on
                    // success, so a failed pick keeps any earlier place.
                    showMapPreview(place)
                    selectedPlace = place
                    // Focus moves to the address field so the user can edit the address text,
                    // which is what submitRequest sends.
                    requireView().findViewById<EditText>(ViewIds.selected_location_address).requestFocus()
                } else {
                    Toaster.show(activity, "Error setting place")
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureId = requireArguments().getString("feature_id")
        // The repository is tied to this feature and level, and onShow fetches from it.
        dataLoader = JobConfigRepository(activity, featureId, level)
    }

    override fun onShow() {
        if (!isContentShown) {
            // Skipped once content is shown, so returning to the screen does not fetch the
            // configuration again.
            dataLoader!!.fetch(ConfigLoadCallback(this))
        }
    }

    override fun onLoadContent() {
        val childFragmentManager = childFragmentManager
        // An existing map fragment is looked up first, so a recreated fragment reuses the one the
        // child manager restored instead of stacking a second map in the same container.
        mapFragment = childFragmentManager.findFragmentById(R.id.map_container) as SupportMapFragment?
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            childFragmentManager.beginTransaction()
                .replace(R.id.map_container, mapFragment!!)
                .commit()
        }
    }

    override fun onRefreshContent() {
        // Applies the level's colours to cards, the request button, inputs, labels and dividers;
        // this only styles views and does not change which ones are visible.
        levelHelper.applyCardColor(requireView().findViewById<LinearLayout>(ViewIds.top_card))
        levelHelper.applyCardColor(requireView().findViewById<LinearLayout>(ViewIds.customer_details_card))
        levelHelper.applyCardColor(requireView().findViewById<RelativeLayout>(ViewIds.location_card))
        levelHelper.applyPrimaryButtons(listOf(requireView().findViewById<Button>(ViewIds.request)))
        levelHelper.applyCardTextColors(listOf(
            requireView().findViewById<EditText>(ViewIds.name_edit),
            requireView().findViewById<EditText>(ViewIds.email_edit),
            requireView().findViewById<EditText>(ViewIds.phone_edit),
            requireView().findViewById<SingleSpinner>(ViewIds.job_type),
            requireView().findViewById<TextView>(ViewIds.scheduled_date),
            requireView().findViewById<EditText>(ViewIds.description_edit),
            requireView().findViewById<EditText>(ViewIds.selected_location_address)
        ))
        levelHelper.applyCardTextColors(listOf(
            requireView().findViewById<TextView>(ViewIds.job_type_label),
            requireView().findViewById<TextView>(ViewIds.description_label),
            requireView().findViewById<TextView>(ViewIds.scheduled_date_label),
            requireView().findViewById<TextView>(ViewIds.name_label),
            requireView().findViewById<TextView>(ViewIds.email_label),
            requireView().findViewById<TextView>(ViewIds.phone_label)
        ))
        // The location prompt takes the secondary colour, while the dividers take the text-on-card
        // colour so they match the text.
        requireView().findViewById<TextView>(ViewIds.select_location_label).setTextColor(levelHelper.secondaryColor())
        requireView().findViewById<View>(ViewIds.email_divider).setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(ViewIds.phone_divider).setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(ViewIds.job_type_divider).setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(ViewIds.description_divider).setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(ViewIds.customer_details_divider).setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(ViewIds.scheduled_time_divider).setBackgroundColor(levelHelper.textOnCardColor())
    }

    override fun onLoadStart() {
        // Listeners are attached once here; the location card goes through a permission listener
        // before any place picking starts.
        requireView().findViewById<RelativeLayout>(ViewIds.location_card).setOnClickListener(LocationPermissionClickListener(this))
        requireView().findViewById<Button>(ViewIds.request).setOnClickListener(RequestButtonClickListener(this))
        requireView().findViewById<TextView>(ViewIds.scheduled_date).setOnClickListener(DatePickerClickListener(this))
    }

    private fun showMapPreview(place: Place) {
        // The coordinates are copied out so the click listener and map callback get plain values,
        // not the Place.
        val latitude = place.latLng.latitude
        val longitude = place.latLng.longitude
        requireView().findViewById<RelativeLayout>(ViewIds.map_container).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(ViewIds.map_container)
            .setOnClickListener(OpenMapClickListener(this, latitude, longitude))
        // The map is filled asynchronously; the callback receives the same coordinates that the
        // click listener opens.
        mapFragment!!.getMapAsync(LocationMapCallback(latitude, longitude))
    }

    fun showRequiredFields() {
        // The cast assumes the repository has already cached a JobSettings, which holds once the
        // configuration fetch has completed.
        val allLocal = dataLoader!!.getCached() as JobSettings
        // Only the fields of the default transition decide what is shown; for example, if that
        // transition lists just name and phone, then only the name and phone cards stay visible
        // after the loop below.
        val requiredFields = allLocal.getFieldsFor(allLocal.jobStates.getDefaultTransition())

        // hide every field
        requireView().findViewById<RelativeLayout>(ViewIds.email_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.email_divider).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.phone_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.phone_divider).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.name_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.customer_details_divider).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.job_type_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.job_type_divider).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.description_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.description_divider).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.select_location_container).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(ViewIds.scheduled_date_card).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.scheduled_time_divider).visibility = View.GONE

        // show the fields of the default transition
        for (field in requiredFields) {
            if (field.isCustomerEmail) {
                requireView().findViewById<RelativeLayout>(ViewIds.email_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.email_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.email_label).text = stringResolver.getString("job.labels.customer_email")
                val star = requireView().findViewById<TextView>(ViewIds.email_star)
                // A star is only ever turned visible here and never hidden, so a non-mandatory
                // field keeps whatever star visibility the layout gives it.
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
            if (field.isCustomerPhone) {
                requireView().findViewById<RelativeLayout>(ViewIds.phone_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.phone_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.phone_label).text = stringResolver.getString("job.labels.customer_phone")
                val star = requireView().findViewById<TextView>(ViewIds.phone_star)
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
            if (field.isCustomerName) {
                requireView().findViewById<RelativeLayout>(ViewIds.name_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.customer_details_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.name_label).text = stringResolver.getString("job.labels.customer_name")
                val star = requireView().findViewById<TextView>(ViewIds.name_star)
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
            // The location block has no divider and no star; whether a location is required is
            // checked from the settings in submitRequest.
            if (field.isCustomerLocation) {
                requireView().findViewById<RelativeLayout>(ViewIds.select_location_container).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.select_location_label).text = stringResolver.getString("job.labels.select_location")
            }
            if (field.isJobType) {
                requireView().findViewById<RelativeLayout>(ViewIds.job_type_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.job_type_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.job_type_label).text = stringResolver.getString("job.labels.job_type")
                val star = requireView().findViewById<TextView>(ViewIds.job_type_star)
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
            if (field.isDescription) {
                requireView().findViewById<RelativeLayout>(ViewIds.description_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.description_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.description_label).text = stringResolver.getString("job.labels.description")
                val star = requireView().findViewById<TextView>(ViewIds.description_star)
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
            if (field.isScheduledTime) {
                requireView().findViewById<RelativeLayout>(ViewIds.scheduled_date_card).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.scheduled_time_divider).visibility = View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.scheduled_date_label).text = stringResolver.getString("job.labels.scheduled_time")
                // The date text is filled from scheduledDate, which starts as the current time, so
                // the card never shows an empty date.
                requireView().findViewById<TextView>(ViewIds.scheduled_date).text = DateUtils.formatDate(scheduledDate)
                val star = requireView().findViewById<TextView>(ViewIds.scheduled_date_star)
                if (field.isMandatory) {
                    star.visibility = View.VISIBLE
                }
            }
        }

        // custom additional fields
        val additionalFields = getAdditionalFields()
        val layoutInflater = LayoutInflater.from(activity)
        // Views are built only on the first call; later calls reuse additionalFieldViews, so the
        // views keep what the user typed and their order stays aligned with the field list.
        if (additionalFields.isNotEmpty() && additionalFieldViews.size == 0) {
            for (i in 0 until additionalFields.size) {
                val field = additionalFields.get(i)
                val fieldView = createFieldView(layoutInflater, field)

                // there are no existing values, so an empty string is passed in
                bindAdditionalField(additionalFields, i, fieldView, "")
                additionalFieldViews.add(fieldView)

                requireView().findViewById<LinearLayout>(ViewIds.additional_fields_card).addView(fieldView)
            }
        }

        // job types
        val jobTypeAdapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item)
        for (category in jobConfiguration.categories) {
            jobTypeAdapter.add(category.getTitle())
        }
        requireView().findViewById<SingleSpinner>(ViewIds.job_type).setItems(jobTypeAdapter, EmptySpinnerListener())
        // The access check's callback, FillUserFieldsCallback, is handed this fragment and runs
        // once the check completes.
        AccessChecker.checkAccess(activity, level, FillUserFieldsCallback(this))
    }

    private fun getAdditionalFields(): AdditionalFieldList {
        // Both showRequiredFields and submitRequest call this, so the two walk the same list in
        // the same order as long as jobConfiguration does not change in between.
        return jobConfiguration.getCustomerAdditionalFields(jobConfiguration.jobStates.getDefaultTransition())
    }

    private fun createFieldView(layoutInflater: LayoutInflater, field: AdditionalJobField): View {
        // Fields are checked in a fixed order, and the first flag that matches picks the layout;
        // fields flagged isUrl get the date layout, and anything unflagged falls through to free
        // text.
        if (field.isMultiSelect) {
            return layoutInflater.inflate(R.layout.user_multi_select_field, null, false)
        } else if (field.isSingleSelect) {
            return layoutInflater.inflate(R.layout.user_single_select_field, null, false)
        } else if (field.isNumber) {
            return layoutInflater.inflate(R.layout.user_range_field, null, false)
        } else if (field.isUrl) {
            return layoutInflater.inflate(R.layout.user_date_field, null, false)
        } else {
            return layoutInflater.inflate(R.layout.user_free_text_field, null, false)
        }
    }

    /**
     * Fills the view for field i from value; the view type must match the one createFieldView
     * picked, because the casts on R.id.label_edit follow the same flag order.
     */
    private fun bindAdditionalField(additionalFields: AdditionalFieldList, i: Int, fieldView: View, value: String) {
        val field = additionalFields.get(i)
        val labelView = fieldView.findViewById<TextView>(R.id.label)
        levelHelper.applyCardAndTexts(fieldView, listOf(labelView), ArrayList())
        labelView.text = field.name
        // The star is hidden only for optional fields, so mandatory fields keep the star from the
        // layout.
        if (!field.isMandatory) {
            val star = fieldView.findViewById<View>(R.id.star)
            star.visibility = View.GONE
        }

        // configure according to type
        if (field.isMultiSelect) {
            val labelEditView = fieldView.findViewById<MultiSpinner>(R.id.label_edit)
            val optionsAdapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item)
            for (option in field.additionalJobFieldOptions) {
                optionsAdapter.add(option.name)
            }
            val toSelect = BooleanArray(field.additionalJobFieldOptions.size)
            // The stored value is a comma-separated list of option ids; for example "a,c" becomes
            // [a, c], while "" splits to a single empty entry that dropLastWhile removes, leaving
            // nothing selected.
            val selectedOptions = value.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (selectedOptions.isNotEmpty()) {
                for (k in 0 until field.additionalJobFieldOptions.size) {
                    val option = field.additionalJobFieldOptions.get(k)
                    // Position k is ticked when option k's id is in the stored list; with options
                    // a, b, c and value "a,c" this gives [true, false, true].
                    toSelect[k] = Arrays.asList(*selectedOptions).contains(option.id)
                }
            }
            labelEditView.setItems(optionsAdapter, false, MultiSpinnerListener(field))
            labelEditView.setSelected(toSelect)
            levelHelper.applyCardTextColors(listOf(labelEditView))
        } else if (field.isSingleSelect) {
            val labelEditView = fieldView.findViewById<SingleSpinner>(R.id.label_edit)
            val optionsAdapter = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_spinner_item)
            for (option in field.additionalJobFieldOptions) {
                optionsAdapter.add(option.name)
            }
            labelEditView.setItems(optionsAdapter, SingleSpinnerListener())
            // The first option whose id equals the stored value is selected; with no match the
            // spinner keeps its default selection.
            if (StringUtils.isNotEmpty(value)) {
                for (k in 0 until field.additionalJobFieldOptions.size) {
                    val option = field.additionalJobFieldOptions.get(k)
                    if (value == option.id) {
                        labelEditView.setSelected(k)
                        break
                    }
                }
            }
            levelHelper.applyCardTextColors(listOf(labelEditView))
        } else if (field.isNumber) {
            val labelEditView = fieldView.findViewById<DiscreteSlider>(R.id.label_edit)
            // The backdrop fill and stroke both use the text-on-card colour at full alpha, and the
            // thumb is the default thumb bitmap tinted with the secondary colour.
            labelEditView.setBackdropFillColor(ImageUtils.withAlpha(levelHelper.textOnCardColor(), 1f))
            labelEditView.setBackdropStrokeColor(ImageUtils.withAlpha(levelHelper.textOnCardColor(), 1f))
            val drawable = BitmapDrawable(
                resources,
                ImageUtils.tintBitmap(
                    requireActivity(),
                    ImageUtils.decodeResource(resources, R.drawable.default_thumb),
                    levelHelper.secondaryColor()
                )
            )
            labelEditView.setThumb(drawable)
            if (StringUtils.isNotEmpty(value)) {
                labelEditView.setPosition(value.toInt())
            }
            // One tick per whole number in the inclusive range; configMin 3 and configMax 7 give 5
            // ticks, and submitRequest turns position p into configMin + p.
            labelEditView.setTickMarkCount(field.configMax - field.configMin + 1)
            labelEditView.setOnDiscreteSliderChangeListener(SliderListener(labelEditView))
        } else if (field.isUrl) {
            val labelEditView = fieldView.findViewById<TextView>(R.id.label_edit)
            levelHelper.applyCardTextColors(listOf(labelEditView))
            // A stored value is shown as text; with none, the placeholder is shown and a date
            // picker listener is attached so the user can choose a date.
            if (StringUtils.isNotEmpty(value)) {
                labelEditView.text = value
            } else {
                labelEditView.text = "Select Date"
                labelEditView.setOnClickListener(FieldDateClickListener(this, labelEditView))
            }
        } else {
            val labelEditView = fieldView.findViewById<EditText>(R.id.label_edit)
            levelHelper.applyCardTextColors(listOf(labelEditView))
            labelEditView.setText(value)
            // Only the first additional field, and only when it is free text, takes focus, which
            // keeps several fields from asking for focus at once.
            if (i == 0) {
                labelEditView.requestFocus()
            }
        }
    }

    fun submitRequest() {
        val jobRepository = JobRepository(activity, featureId, level)

        // customer details
        val name = requireView().findViewById<EditText>(ViewIds.name_edit).text.toString()
        val email = requireView().findViewById<EditText>(ViewIds.email_edit).text.toString()
        val phone = requireView().findViewById<EditText>(ViewIds.phone_edit).text.toString()

        // job details
        val description = requireView().findViewById<EditText>(ViewIds.description_edit).text.toString()

        // job type
        val selectedTypeIndex = requireView().findViewById<SingleSpinner>(ViewIds.job_type).getSelected()
        var jobTypeId = ""
        // With nothing selected, jobTypeId stays empty, and the job type check treats that as a
        // missing value.
        if (selectedTypeIndex != null) {
            val category = jobConfiguration.categories.get(selectedTypeIndex)
            jobTypeId = category.getId()
        }

        // input validation
        val defaultTransition = jobConfiguration.jobStates.getDefaultTransition()
        // The fixed-field checks run only when there is a default transition; the checks stop at
        // the first failure in the order name, phone, email, location, description, job type,
        // scheduled time, and each failure warns, focuses where it can and restores the request
        // button.
        if (defaultTransition != null) {
            // check name
            if (jobConfiguration.defaultJobFields.isNameRequired(defaultTransition) && StringUtils.isEmpty(name)) {
                requireView().findViewById<EditText>(ViewIds.name_edit).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.name_empty"))
                enableRequestButton()
                return
            }

            // check phone
            if (jobConfiguration.defaultJobFields.isPhoneRequired(defaultTransition) && StringUtils.isEmpty(phone)) {
                requireView().findViewById<EditText>(ViewIds.phone_edit).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.phone_empty"))
                enableRequestButton()
                return
            }

            // check email
            if (jobConfiguration.defaultJobFields.isEmailRequired(defaultTransition) && StringUtils.isEmpty(email)) {
                requireView().findViewById<EditText>(ViewIds.email_edit).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.email_empty"))
                enableRequestButton()
                return
            }

            // check location
            if (jobConfiguration.defaultJobFields.isLocationRequired(defaultTransition)) {
                // Both the picked place and the address text are needed, because the lat/lng come
                // from the place while the address comes from the editable text.
                if (selectedPlace == null) {
                    Toaster.showWarning(activity, stringResolver.getString("jobs.message.location_empty"))
                    enableRequestButton()
                    return
                }
                val selectedLocationEditText = requireView().findViewById<EditText>(ViewIds.selected_location_address)
                if (StringUtils.isEmpty(selectedLocationEditText.text.toString())) {
                    Toaster.showWarning(activity, stringResolver.getString("jobs.message.location_empty"))
                    enableRequestButton()
                    return
                }
            }

            // check description
            if (jobConfiguration.defaultJobFields.isDescriptionRequired(defaultTransition) && StringUtils.isEmpty(description)) {
                requireView().findViewById<EditText>(ViewIds.description_edit).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.description_empty"))
                enableRequestButton()
                return
            }

            // check job type
            if (jobConfiguration.defaultJobFields.isJobTypeRequired(defaultTransition) && StringUtils.isEmpty(jobTypeId)) {
                requireView().findViewById<SingleSpinner>(ViewIds.job_type).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.job_type_empty"))
                enableRequestButton()
                return
            }

            // scheduled time
            if (jobConfiguration.defaultJobFields.isScheduledTimeRequired(defaultTransition) && scheduledDate == null) {
                requireView().findViewById<TextView>(ViewIds.scheduled_date).requestFocus()
                Toaster.showWarning(activity, stringResolver.getString("jobs.message.scheduled_time_empty"))
                enableRequestButton()
                return
            }
        }

        // check required additional fields
        val additionalFields = getAdditionalFields()

        // additional field values
        val additionalFieldsJsonBuilder = JsonBuilder()
        // Each field is read from the view at the same index in additionalFieldViews, which
        // depends on showRequiredFields having built those views from this same list.
        if (additionalFields.isEmpty().not()) {
            for (i in 0 until additionalFields.size) {
                val fieldView = additionalFieldViews.get(i).findViewById<View>(R.id.label_edit)
                val field = additionalFields.get(i)
                var value = ""
                if (field.isMultiSelect) {
                    val selected = (fieldView as MultiSpinner).getSelected()
                    value = ""
                    // Selected option ids are joined with commas and no trailing comma; for
                    // example, selections [true, false, true] over ids x, y, z give "x,z", and no
                    // selection gives "".
                    for (j in 0 until field.additionalJobFieldOptions.size) {
                        if (selected[j]) {
                            if (StringUtils.isEmpty(value)) {
                                val option = field.additionalJobFieldOptions.get(j)
                                value = option.id
                            } else {
                                val option = field.additionalJobFieldOptions.get(j)
                                value += "," + option.id
                            }
                        }
                    }
                } else if (field.isSingleSelect) {
                    val selectedId = (fieldView as SingleSpinner).getSelected()
                    // The selected index maps straight to an option, and no selection yields the
                    // empty string.
                    value = if (selectedId != null) {
                        val option = field.additionalJobFieldOptions.get(selectedId)
                        option.id
                    } else ""
                } else if (field.isNumber) {
                    val position = (fieldView as DiscreteSlider).getPosition()
                    // The slider position is shifted by configMin; for example, configMin 3 and
                    // position 2 give "5".
                    value = (field.configMin + position).toString()
                } else if (field.isUrl) {
                    value = (fieldView as TextView).text.toString()
                    // The placeholder text is turned back into an empty value, so a date that was
                    // never picked fails a mandatory check.
                    if (value == "Select Date") {
                        value = ""
                    }
                } else {
                    value = (fieldView as EditText).text.toString()
                }

                // check every mandatory field shown to the customer is filled
                if (field.isMandatory && field.isVisibleToCustomer) {
                    if (StringUtils.isEmpty(value)) {
                        Toaster.showWarning(activity, field.name + " " + stringResolver.getString("profile.message.empty"))
                        fieldView.requestFocus()
                        enableRequestButton()
                        return
                    }
                }

                // then add the entry
                additionalFieldsJsonBuilder.put(field.id, value)
            }
        }

        // location
        var addressLocation: AddressLocation? = null
        // The location object is built from the picked place's coordinates and the address text,
        // which may have been edited after picking.
        if (jobConfiguration.defaultJobFields.isLocationRequired(defaultTransition)) {
            val locationJson = JsonBuilder()
            // The non-null assertion relies on the location check above having rejected a null
            // place, which happens only when a default transition exists.
            locationJson.put("lat", selectedPlace!!.latLng.latitude)
            locationJson.put("lng", selectedPlace!!.latLng.longitude)
            val selectedLocationAddress = requireView().findViewById<EditText>(ViewIds.selected_location_address)
            locationJson.put("address", selectedLocationAddress.text.toString())
            val location = locationJson.build()
            addressLocation = AddressLocation(location)
        }


    }

    /**
     * Sets the request button enabled and fully opaque, so the user can submit again after a
     * validation failure.
     */
    private fun enableRequestButton() {
        requireView().findViewById<Button>(ViewIds.request).setEnabled(true)
        requireView().findViewById<Button>(ViewIds.request).setAlpha(1.0f)
    }

    override fun getLayoutId(): Int {
        // The form layout whose views are found through ViewIds and R.id throughout this class.
        return R.layout.new_job
    }


}
