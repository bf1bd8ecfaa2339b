/*
 * Lets a user fill in and edit a marketplace company profile: name, logo, cover, contact details,
 * location, image gallery, documents and categories. It builds the company from the "company"
 * argument in onCreate. setupViews then either loads the full company from CompanyRepository or,
 * when there is no id, fills the form right away. All picker, crop and place results come back
 * through onActivityResult, which tells them apart by request code. Logo, cover and gallery
 * pictures each go through a shared path: decode, save to a cache file, crop in place. The
 * logoChanged, coverChanged and galleryChanged flags record which image a pending crop belongs to.
 * Theming and label text are applied in onRefreshContent, and click handlers are attached in
 * onLoadStart.
 */
package io.aida.plato.activities.marketplace

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.location.places.Place
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.gms.maps.SupportMapFragment
import com.squareup.picasso.Picasso
import com.yalantis.ucrop.UCrop
import io.aida.plato.activities.exhibitors.BrochureAdapter
import io.aida.plato.activities.exhibitors.ExhibitorGalleryAdapter
import io.aida.plato.api.CompanyRepository
import io.aida.plato.api.MessageRepository
import io.aida.plato.base.BaseStarterFragment
import io.aida.plato.components.aspectviews.AspectImageView
import io.aida.plato.components.aspectviews.CoverImageView
import io.aida.plato.components.refresh.RefreshCompleteHandler
import io.aida.plato.model.Album
import io.aida.plato.model.AttendeeList
import io.aida.plato.model.Company
import io.aida.plato.model.ContactList
import io.aida.plato.util.FileUtils
import io.aida.plato.util.ImageUtils
import io.aida.plato.util.StringUtils
import io.aida.plato.util.Toaster
import io.aida.plato.util.json.JsonBuilder
import io.aida.plato.util.json.JsonUtils
import org.rics.india.R
import java.io.File
import java.io.IOException
import java.util.UUID

class EditCompanyFragment : BaseStarterFragment() {

    /**
     * Taken from the activity in onCreate; renderCategories uses it to inflate one pill view per
     * category.
     */
    private lateinit var layoutInflater: LayoutInflater
    lateinit var companyService: CompanyRepository
    private lateinit var companyRequestService: MessageRepository
    /**
     * Cache file holding the picked logo; cropImage overwrites this same file, and it is reset to
     * null when the crop errors or is cancelled while logoChanged is set.
     */
    var logoFile: File? = null
    /**
     * One crop result branch serves logo, cover and gallery alike, so this flag and its two
     * siblings say which image the pending crop belongs to. Each flag is set right after its crop
     * is started, and all three are cleared once any crop outcome is handled.
     */
    private var logoChanged = false
    var coverFile: File? = null
    private var coverChanged = false
    /**
     * Unlike the logo and cover files, this one is uploaded right after a successful crop instead
     * of only being shown.
     */
    private var galleryFile: File? = null
    private var galleryChanged = false
    /**
     * Found or created in onLoadContent; showLocation dereferences it with !!, so onLoadContent
     * must have run before any location is shown.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Kept alongside latitude and longitude whenever the place picker returns a place.
     */
    private var selectedPlace: Place? = null

    /**
     * Starts from an empty JSON object, so its id is empty and the screen acts as if for a new
     * company until onCreate parses the "company" argument.
     */
    var company: Company = Company(JsonBuilder().build())
    /**
     * Working copies of the coordinates, null until populateFields copies them from the company or
     * a picked place replaces them; company.lat and company.lng are not touched by a pick.
     */
    var latitude: Double? = null
    var longitude: Double? = null
    /**
     * Replaced by company.categories in populateFields; renderCategories draws from the company's
     * list, not from this field.
     */
    var categories: ContactList = ContactList()

    override fun getLayoutId(): Int {
        return R.layout.edit_company
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A company with an id is fetched again and CompanyFetchCallback receives the result; a new
     * company with no id skips the network and shows the form straight away.
     */
    override fun setupViews() {
        if (StringUtils.isNotEmpty(company.id)) {
            companyService.getCompany(company.id, CompanyFetchCallback(this))
        } else {
            populateFields()
            showContent()
        }
    }

    /**
     * Copies the company into the form. Text fields are written only when the value is non-empty,
     * so an empty value leaves whatever the EditText already holds.
     */
    fun populateFields() {
        val nameEditText = requireView().findViewById<EditText>(R.id.title)

        nameEditText.setText(company.name)

        // The cover view is made visible only when the cover has at least one item; otherwise it
        // keeps the visibility set by the layout.
        if (company.cover.items.size > 0) {

            requireView().findViewById<CoverImageView>(R.id.cover_image).visibility = View.VISIBLE
            val coverImageView = requireView().findViewById<CoverImageView>(R.id.cover_image)

            coverImageView.setCover(company.cover)
        }


        if (StringUtils.isNotEmpty(company.logoUrl)) {
            Picasso.get().load(company.logoUrl)
                .into(requireView().findViewById<AspectImageView>(R.id.logo_image))

        }

        if (StringUtils.isNotEmpty(company.about)) {
            requireView().findViewById<EditText>(R.id.about).setText(company.about)
        }

        if (StringUtils.isNotEmpty(company.email)) {
            requireView().findViewById<EditText>(R.id.email).setText(company.email)
        }

        if (StringUtils.isNotEmpty(company.phone)) {
            requireView().findViewById<EditText>(R.id.phone).setText(company.phone)
        }

        if (StringUtils.isNotEmpty(company.web)) {
            requireView().findViewById<EditText>(R.id.web).setText(company.web)
        }

        // onRefreshContent writes these same four labels from "marketplace.company.labels" keys,
        // so the text shown depends on which of the two runs later.
        requireView().findViewById<TextView>(R.id.about_label)
            .text = stringResolver.getString("global.labels.about")
        requireView().findViewById<TextView>(R.id.email_label)
            .text = stringResolver.getString("global.labels.email")
        requireView().findViewById<TextView>(R.id.phone_label)
            .text = stringResolver.getString("global.labels.phone")
        requireView().findViewById<TextView>(R.id.web_label)
            .text = stringResolver.getString("global.labels.web")

        // Products, documents and categories need a saved company, because uploads are sent
        // against company.id. A new company has an empty id, so all three cards are hidden.
        if (StringUtils.isEmpty(company.id)) {
            requireView().findViewById<RelativeLayout>(R.id.products_card).visibility = (View.GONE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.products_card).visibility =
                (View.VISIBLE)
            setupProductsList(company.gallery)
        }

        if (StringUtils.isEmpty(company.id)) {
            requireView().findViewById<RelativeLayout>(R.id.documents_card).visibility = (View.GONE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.documents_card).visibility =
                (View.VISIBLE)
            setupDocumentsList(company.documents)
        }

        if (StringUtils.isEmpty(company.id)) {
            requireView().findViewById<RelativeLayout>(R.id.categories_card).visibility = (View.GONE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.categories_card).visibility =
                (View.VISIBLE)
            renderCategories(company.categories)
        }

        latitude = company.lat
        longitude = company.lng
        categories = company.categories

        if (StringUtils.isNotEmpty(company.address)) {
            requireView().findViewById<EditText>(R.id.selected_location_address).visibility =
                View.VISIBLE
            requireView().findViewById<EditText>(R.id.selected_location_address)
                .setText(company.address)
        }

        // The map is only prepared when both coordinates exist; the runnable is posted on a
        // Handler bound to the calling thread's looper and runs after 1000 ms. With either
        // coordinate missing, the map container is hidden.
        if (company.lat != null && company.lng != null) {
            Handler().postDelayed(LoadCompanyRunnable(this), 1000)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.map_container).visibility = View.GONE
        }
    }

    /**
     * Dispatches every activity result by request code. 1004, 1005 and 1006 decode a picked image
     * and start a crop for the logo, cover and gallery. The crop outcome lands in the first
     * branch, and the Changed flags route it. 1003 is a picked place and 1007 a picked document.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // data!! throws if a successful crop result comes with a null intent; the output URI is
        // shown directly in the logo or cover view.
        if (resultCode == RESULT_OK && requestCode == 69) {
            val imageFile: Uri? = UCrop.getOutput(data!!)
            if (logoChanged) {
                val aspectImageView = requireView().findViewById<AppCompatImageView>(R.id.logo_image)
                aspectImageView.setImageURI(imageFile)
            }
            if (coverChanged) {
                val coverImageView = requireView().findViewById<AppCompatImageView>(R.id.cover_image)
                coverImageView.setImageURI(imageFile)
            }

            // The gallery image is not shown locally; the cropped cache file is uploaded for
            // company.id, and ImageSetCallback receives the response.
            if (galleryChanged) {
                companyService.uploadCompanyGalleryImage(company.id, galleryFile, ImageSetCallback(this))
            }
            logoChanged = false
            coverChanged = false
            galleryChanged = false

        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toaster.show(
                activity,
                stringResolver.getString("post.message.crop_image_failed")
            )
            // An uncropped logo or cover is not kept for the save.
            if (logoChanged) logoFile = null
            if (coverChanged) coverFile = null
            logoChanged = false
            coverChanged = false
            galleryChanged = false
        } else if (resultCode == RESULT_CANCELED) {
            if (logoChanged) logoFile = null
            if (coverChanged) coverFile = null
            logoChanged = false
            coverChanged = false
            galleryChanged = false
        }
        // The progress wheel is hidden whatever the result; only RESULT_OK with a non-null intent
        // yields a place, and every other code shows the toast.
        if (requestCode == 1003) {
            requireView().findViewById<ProgressBar>(R.id.location_progress_wheel).visibility = View.GONE
            if (resultCode == RESULT_OK) {
                val place: Place = PlacePicker.getPlace(requireActivity(), data!!)
                requireView().findViewById<EditText>(R.id.selected_location_address)
                    .setText(place.address)
                requireView().findViewById<EditText>(R.id.selected_location_address).visibility =
                    View.VISIBLE
                selectedPlace = place
                latitude = place.latLng.latitude
                longitude = place.latLng.longitude
                // Shows the map for the newly picked coordinates, which needs mapFragment from
                // onLoadContent.
                showLocation(latitude, longitude)
                requireView().findViewById<EditText>(R.id.selected_location_address).requestFocus()
            } else {
                Toaster.show(activity, "Error setting place")
            }

        }
        // Logo pick: the full bitmap is decoded from the content URI, written to a cache PNG and
        // cropped to 1:1 in place. logoChanged is set only after decoding and saving succeed, so
        // an IOException leaves the flag false.
        if (requestCode == 1004) {
            when {
                resultCode == RESULT_OK && data != null -> {
                    val imageUri = data.data
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver,
                            imageUri
                        )
                        logoFile = saveBitmapToCache(bitmap)
                        cropImage(logoFile!!.absolutePath, "1:1")
                        logoChanged = true
                    } catch (e: IOException) {
                        Toaster.show(
                            activity,
                            stringResolver.getString("global.message.image_setting_failure")
                        )
                        e.printStackTrace()

                    }
                }
                // A cancelled pick is silent here, since nothing was saved or flagged yet.
                resultCode == RESULT_CANCELED -> {}
                else -> {
                    Toaster.show(
                        activity,
                        stringResolver.getString("global.message.image_setting_failure")
                    )

                }
            }
        }
        // Cover pick: same path as the logo, but cropped to 16:9 and tracked by coverFile and
        // coverChanged.
        if (requestCode == 1005) {
            when {
                resultCode == RESULT_OK && data != null -> {
                    val imageUri = data.data
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver,
                            imageUri
                        )
                        coverFile = saveBitmapToCache(bitmap)
                        cropImage(coverFile!!.absolutePath, "16:9")
                        coverChanged = true
                    } catch (e: IOException) {
                        Toaster.show(
                            activity,
                            stringResolver.getString("global.message.image_setting_failure")
                        )
                        e.printStackTrace()

                    }
                }
                resultCode == RESULT_CANCELED -> {}
                else -> {
                    Toaster.show(
                        activity,
                        stringResolver.getString("global.message.image_setting_failure")
                    )

                }
            }
        }
        // Gallery pick: cropped with a null ratio, so no aspect ratio is fixed; the upload happens
        // only once the crop returns RESULT_OK.
        if (requestCode == 1006) {
            when {
                resultCode == RESULT_OK && data != null -> {
                    val imageUri = data.data
                    try {
                        val bitmap = MediaStore.Images.Media.getBitmap(
                            requireActivity().contentResolver,
                            imageUri
                        )
                        galleryFile = saveBitmapToCache(bitmap)
                        cropImage(galleryFile!!.absolutePath, null)
                        galleryChanged = true
                    } catch (e: IOException) {
                        Toaster.show(
                            activity,
                            stringResolver.getString("global.message.image_setting_failure")
                        )
                        e.printStackTrace()

                    }
                }
                resultCode == RESULT_CANCELED -> {}
                else -> {
                    Toaster.show(
                        activity,
                        stringResolver.getString("global.message.image_setting_failure")
                    )

                }
            }
        }
        // Document pick: the URI is resolved to a file path. A null path or an IOException shows a
        // toast and returns from onActivityResult, which is harmless because this is the last
        // branch. Unlike the image branches, a cancel also shows the failure toast here.
        if (requestCode == 1007) {
            when {
                resultCode == RESULT_OK && data != null -> {
                    val resourceUri = data.data
                    val companyId = company.id
                    val path = try { FileUtils.getPath(activity, resourceUri) } catch (e: IOException) { null }
                        ?: return Toaster.show(activity, stringResolver.getString("global.message.image_setting_failure"))
                    val documentFile = File(path)

                    companyService.uploadCompanyDocument(companyId, documentFile, DocumentAddedCallback(this))
                }
                else -> {
                    Toaster.show(
                        activity,
                        stringResolver.getString("global.message.image_setting_failure")
                    )

                }
            }
        }
    }

    /**
     * requireArguments throws when the fragment has no arguments bundle; a missing or empty
     * "company" string keeps the default new company.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val companyString = requireArguments().getString("company")
        if (StringUtils.isNotEmpty(companyString)) {
            company = Company(JsonUtils.parseObject(companyString))
        }
        // The repositories are built here, before setupViews uses companyService to fetch the
        // company.
        companyService = CompanyRepository(activity, level)
        companyRequestService = MessageRepository(activity, level)
        layoutInflater = requireActivity().layoutInflater
    }

    /**
     * An existing map fragment in the child manager is reused, so a recreated view does not get a
     * second one. A new one is added with commit, which runs asynchronously.
     */
    override fun onLoadContent() {
        val fm = childFragmentManager
        mapFragment = fm.findFragmentById(R.id.map_container) as SupportMapFragment?
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance()
            val ft = fm.beginTransaction()
            ft.replace(R.id.map_container, mapFragment!!)
            ft.commit()
        }
    }

    override fun onShow() {

    }

    /**
     * Applies the level's theme colours to the background, cards, inputs, labels, icons,
     * separators and add buttons, then sets every label and the save button text from string keys.
     */
    override fun onRefreshContent() {
        levelHelper.applyGradientBackground(requireView())
        levelHelper.applyCardColor(requireView())
        levelHelper.applyCardAndTexts(
            requireView().findViewById(R.id.about_card),
            listOf(requireView().findViewById(R.id.about_label)),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            requireView().findViewById(R.id.products_card),
            listOf(requireView().findViewById(R.id.products_label)),
            ArrayList()
        )
        levelHelper.applyCardAndTexts(
            requireView().findViewById(R.id.documents_card),
            listOf(requireView().findViewById(R.id.documents_label)),
            ArrayList()
        )
        levelHelper.applyCardColor(requireView().findViewById(R.id.location_card))
        levelHelper.applyCardColor(requireView().findViewById(R.id.categories_card))

        //input styles
        levelHelper.applyCardTextColors(
            listOf(
                requireView().findViewById<EditText>(R.id.title),
                requireView().findViewById<EditText>(R.id.email),
                requireView().findViewById<EditText>(R.id.phone),
                requireView().findViewById<EditText>(R.id.about),
                requireView().findViewById<EditText>(R.id.web),
                requireView().findViewById<EditText>(R.id.selected_location_address)
            )
        )

        //labels colors
        requireView().findViewById<TextView>(R.id.email_label).setTextColor(levelHelper.secondaryColor())
        requireView().findViewById<TextView>(R.id.web_label).setTextColor(levelHelper.secondaryColor())
        requireView().findViewById<TextView>(R.id.phone_label).setTextColor(levelHelper.secondaryColor())
        requireView().findViewById<TextView>(R.id.categories_label).setTextColor(levelHelper.secondaryColor())
        requireView().findViewById<TextView>(R.id.select_location_label).setTextColor(levelHelper.secondaryColor())

        //icons colors
        requireView().findViewById<ImageView>(R.id.phone_icon)
            .setImageBitmap(
                ImageUtils.tintedBitmap(
                    requireActivity(),
                    R.drawable.phone_black_filled,
                    levelHelper.secondaryColor()
                )
            )
        requireView().findViewById<ImageView>(R.id.email_icon)
            .setImageBitmap(
                ImageUtils.tintedBitmap(
                    requireActivity(),
                    R.drawable.email_black_filled,
                    levelHelper.secondaryColor()
                )
            )
        requireView().findViewById<ImageView>(R.id.web_icon)
            .setImageBitmap(
                ImageUtils.tintedBitmap(
                    requireActivity(),
                    R.drawable.open_web_black_filled,
                    levelHelper.secondaryColor()
                )
            )

        //separators color
        requireView().findViewById<View>(R.id.card_separator_web)
            .setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(R.id.card_separator_phone)
            .setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(R.id.card_separator_about)
            .setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(R.id.card_separator_email)
            .setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(R.id.card_separator_location)
            .setBackgroundColor(levelHelper.textOnCardColor())
        requireView().findViewById<View>(R.id.card_separator_products)
            .setBackgroundColor(levelHelper.textOnCardColor())

        //add buttons color
        requireView().findViewById<ImageView>(R.id.new_document)
            .setBackgroundColor(levelHelper.secondaryColor())
        // The add buttons get a plus icon tinted in the text-on-secondary colour over a
        // secondary-colour background, so the icon contrasts with its fill.
        requireView().findViewById<ImageView>(R.id.new_document)
            .setImageBitmap(
                ImageUtils.tintedBitmap(
                    requireActivity(),
                    R.drawable.plus_black,
                    levelHelper.textOnSecondaryColor()
                )
            )
        requireView().findViewById<AspectImageView>(R.id.new_product)
            .setBackgroundColor(levelHelper.secondaryColor())
        requireView().findViewById<AspectImageView>(R.id.new_product)
            .setImageBitmap(
                ImageUtils.tintedBitmap(
                    requireActivity(),
                    R.drawable.plus_black,
                    levelHelper.textOnSecondaryColor()
                )
            )
        // These label texts replace the "global.labels" texts that populateFields sets for about,
        // email, phone and web whenever this method runs later.
        levelHelper.applyPrimaryButtons(listOf(requireView().findViewById<Button>(R.id.send)))
        requireView().findViewById<TextView>(R.id.about_label)
            .text = stringResolver.getString("marketplace.company.labels.about")
        requireView().findViewById<TextView>(R.id.products_label)
            .text = stringResolver.getString("marketplace.company.labels.images")
        requireView().findViewById<TextView>(R.id.documents_label)
            .text = stringResolver.getString("marketplace.company.labels.documents")
        requireView().findViewById<TextView>(R.id.email_label)
            .text = stringResolver.getString("marketplace.company.labels.email")
        requireView().findViewById<TextView>(R.id.phone_label)
            .text = stringResolver.getString("marketplace.company.labels.phone")
        requireView().findViewById<TextView>(R.id.web_label)
            .text = stringResolver.getString("marketplace.company.labels.web")
        requireView().findViewById<TextView>(R.id.categories_label)
            .text = stringResolver.getString("marketplace.company.labels.categories")
        requireView().findViewById<TextView>(R.id.select_location_label)
            .text = stringResolver.getString("marketplace.company.labels.location")
        requireView().findViewById<Button>(R.id.send)
            .text = stringResolver.getString("marketplace.company.actions.save")

    }

    /**
     * Attaches every click handler; each listener receives the fragment, so picks and saves act on
     * this fragment's current state.
     */
    override fun onLoadStart() {
        requireView().findViewById<Button>(R.id.send).setOnClickListener(SaveClickListener(this))
        requireView().findViewById<AspectImageView>(R.id.logo_image)
            .setOnClickListener(LogoClickListener(this))
        requireView().findViewById<CoverImageView>(R.id.cover_image)
            .setOnClickListener(CoverClickListener(this))
        requireView().findViewById<AspectImageView>(R.id.new_product)
            .setOnClickListener(ReadStorageClickListener(this))
        requireView().findViewById<ImageView>(R.id.new_document)
            .setOnClickListener(ReadStorageRetryClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.categories_card)
            .setOnClickListener(SelectCategoriesClickListener(this))
        requireView().findViewById<RelativeLayout>(R.id.location_card)
            .setOnClickListener(LocationPermissionClickListener(this))
    }

    /**
     * Shows the map container and makes tapping it act on the given coordinates. getMapAsync
     * passes lat and lng to MapReadyCallback once the map is ready.
     */
    fun showLocation(lat: Double?, lng: Double?) {
        requireView().findViewById<RelativeLayout>(R.id.map_container).visibility = View.VISIBLE

        requireView().findViewById<RelativeLayout>(R.id.map_container)
            .setOnClickListener(MapClickListener(this, lat, lng))


        mapFragment!!.getMapAsync(MapReadyCallback(lat, lng))


    }

    /**
     * Starts a themed crop of the file at path. ratio "16:9" fixes 16 by 9, "1:1" fixes a square,
     * and null or any other text fixes no ratio. A missing file only triggers a toast; the crop is
     * still started.
     */
    private fun cropImage(path: String, ratio: String?) {
        val file = File(path)
        if (!file.exists()) {
            Toaster.show(
                activity,
                stringResolver.getString("post.message.image_not_found")
            )
        }

        val options = UCrop.Options()
        options.setToolbarColor(levelHelper.primaryColor())
        options.setActiveWidgetColor(levelHelper.secondaryColor())
        options.setStatusBarColor(levelHelper.primaryDarkColor())
        options.setToolbarWidgetColor(levelHelper.textOnPrimaryColor())
        // Source and destination are the same file, so the crop overwrites the cached image and
        // logoFile, coverFile or galleryFile keeps pointing at the cropped result.
        val uCrop = UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(File(path)))
        if ("16:9" == ratio) {
            uCrop.withAspectRatio(16f, 9f)
        }
        if ("1:1" == ratio) {
            uCrop.withAspectRatio(1f, 1f)
        }
        uCrop.withOptions(options)
        uCrop.start(requireActivity())
    }

    /**
     * Writes the bitmap to a new file in the app cache; the random UUID prefix gives every pick
     * its own file, so a later pick never overwrites an earlier one.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): File {
        val cacheDir: File = requireActivity().cacheDir
        val cacheFile = File.createTempFile(UUID.randomUUID().toString(), "png", cacheDir)
        FileUtils.saveBitmap(bitmap, cacheFile)
        return File(cacheFile.path)
    }

    /**
     * onShow is empty, so finishing a refresh has no visible effect.
     */
    override fun onRefreshComplete(refreshCompleteHandler: RefreshCompleteHandler) {
        onShow()
    }

    /**
     * Shows the gallery in a horizontal list; the adapter is wrapped by createAdapter before being
     * set.
     */
    private fun setupProductsList(gallery: Album) {
        val bLayout = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val galleryListAdapter =
            ExhibitorGalleryAdapter(
                activity,
                gallery,
                level
            )
        requireView().findViewById<RecyclerView>(R.id.products_list).layoutManager = bLayout
        requireView().findViewById<RecyclerView>(R.id.products_list)
            .adapter = createAdapter(galleryListAdapter)
    }

    /**
     * Shows the company documents in a horizontal list, through BrochureAdapter wrapped by
     * createAdapter.
     */
    private fun setupDocumentsList(documents: AttendeeList) {
        val bLayout = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = BrochureAdapter(activity, documents, level)
        requireView().findViewById<RecyclerView>(R.id.documents_list).layoutManager = bLayout
        requireView().findViewById<RecyclerView>(R.id.documents_list).adapter = createAdapter(adapter)
    }

    /**
     * Clears the flexbox first so that drawing again does not duplicate pills. Each pill's card
     * background is cast to GradientDrawable, which throws if the layout gives it a different
     * drawable. Its fill is set to the secondary colour, with text in the matching contrast
     * colour.
     */
    private fun renderCategories(categoriesReceived: ContactList) {
        requireView().findViewById<FlexboxLayout>(R.id.categories_list).removeAllViews()
        for (category in categoriesReceived) {
            val view = layoutInflater.inflate(R.layout.category_pills_item, null, false)
            val categoryName = view.findViewById<TextView>(R.id.name)
            val cardView = view.findViewById<View>(R.id.card)
            val shape: GradientDrawable =
                (cardView.background as GradientDrawable)
            shape.setColor(levelHelper.secondaryColor())
            categoryName.setTextColor(levelHelper.textOnSecondaryColor())
            categoryName.text = category.getName()
            requireView().findViewById<FlexboxLayout>(R.id.categories_list).addView(view)
        }
    }
}
