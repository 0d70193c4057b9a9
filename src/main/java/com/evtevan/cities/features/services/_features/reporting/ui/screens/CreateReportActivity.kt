/*
 * Collects a city report (title, description, category, map location and photos), checks that the
 * required fields are filled, and submits it through ReportViewModel. Once the server returns a
 * report id, it queues the photo uploads. Category comes back through onCategorySelected, location
 * through onActivityResult, and photos through the image picker into PhotoAdapter. The chosen
 * location appears as a single marker on a read-only map, whose style is loaded once at startup
 * and reloaded only when a picker result asks for a different one. Location, category and photos
 * survive recreation through the saved-instance bundle, and pressing back asks for confirmation
 * whenever any field holds data.
 */
package com.evtevan.cities.features.services._features.reporting.ui.screens

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.CollectionType
import app.backpress.ActivityBackHandler
import app.ui.binding.MapScreenBinding2
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.images.ImageUploadWorker
import com.evtevan.cities.features.services._features.reporting.data.model.ReportCategory
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPointAnnotationManager
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.scalebar.scalebar
import app.decoration2.LinearSpacingDecoration
import app.extensions.getParcelableArrayListCompat
import app.extensions.getParcelableCompat
import app.extensions.getParcelableExtraCompat
import graphics.utils.disableGestures
import graphics.utils.toColorStateList
import imagepicker.ImagePickerFragment
import app.injection2.SaveStateFactory
import javax.inject.Inject
import app.loading.dialog.LoadingDialogFragment
import location2.MapLocationActivity
import location2.setMapView
import location2.setMapboxMap
import location2.getPuckIcon
import app.model.image.ImageItem
import app.reporting.ui.PhotoAdapter
import app.preferences.AppPreferences
import reportlisteners.CategoryListener
import reportlisteners.ItemClickListener
import app.model.Report
import app.reporting.ReportViewModel
import support.ScreenView
import toasts.Toasts
import app.ui2.LatLng
import app.ui2.Resource
import app.ui2.TextHolder
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.request.ImageUploadBody

internal class CreateReportActivity : MapLocationActivity(), ScreenView, CategoryListener, ItemClickListener {

    /**
     * Assigned only in createView; setupMap and every view method read it, so all of them depend
     * on createView having run first.
     */
    lateinit var binding: MapScreenBinding2

    /**
     * Read from the launch bundle by readCityId. It is sent as the report's entityId and passed to
     * both pickers, so it must be set before any of those run.
     */
    private lateinit var cityId: String

    private lateinit var annotationApi: AnnotationPlugin
    
    /**
     * Holds at most one marker, because showLocationOnMap deletes all markers before creating one.
     */
    private lateinit var pointAnnotationManager: PointAnnotationManager
    
    // Set once the first style load has placed the location marker
    private var styleLoaded = false

    @Inject
    lateinit var viewModelFactory: ReportViewModel.Factory

    @Inject
    lateinit var errorAndLoadingHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var preferences: AppPreferences

    private var lifecycleComponent: ViewModel? = null

    /**
     * Null until chosen; it is restored from the saved bundle or set from the location picker
     * result, and validateForm requires it.
     */
    private var location: LatLng? = null
    private var category: ReportCategory? = null
    /**
     * Filled only from the saved bundle; setupRecycler copies it into the adapter, and from then
     * on the adapter holds the photo list.
     */
    private var imageUris: List<Uri>? = null

    /**
     * Style the map loads first; a location picker result can replace it, and falls back to the
     * same satellite style when it supplies none.
     */
    private var styleUri: String = "mapbox://styles/mapbox/satellite-streets-v11"

    override val viewModel by viewModels<ReportViewModel> { SaveStateFactory(viewModelFactory) }

    /**
     * The activity registers itself as the adapter's listener, so photo item events come back to
     * its callback methods.
     */
    private val photosAdapter = PhotoAdapter().apply {
        setListener(this@CreateReportActivity)
    }

    /**
     * Returns true whenever a bundle exists, even if it holds none of the keys, and false on a
     * fresh start. A restored category is pushed through onCategorySelected so its label shows
     * again. With a saved location the map becomes INVISIBLE rather than GONE. onStyleLoaded later
     * makes it VISIBLE and, since styleLoaded starts false on the new instance, draws the marker.
     */
    private fun restoreReportState(savedInstanceState: Bundle?): Boolean {
        return savedInstanceState?.run {
            location = getParcelableCompat(CreateReportActivity.KEY_LOCATION, LatLng::class.java)
            category = getParcelableCompat(CreateReportActivity.KEY_CATEGORY, ReportCategory::class.java)
            imageUris = getParcelableArrayListCompat(CreateReportActivity.KEY_IMAGES, Uri::class.java)

            category?.run(this@CreateReportActivity::onCategorySelected)
            mapView.visibility = if (location != null) View.INVISIBLE else View.GONE

            true
        } ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CreateReportActivity.KEY_LOCATION, location)
        outState.putParcelable(CreateReportActivity.KEY_CATEGORY, category)
        // Saves the adapter's current photos rather than imageUris, so photos added or removed
        // since creation are kept.
        outState.putParcelableArrayList(CreateReportActivity.KEY_IMAGES, photosAdapter.getPhotoUris())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupMap()
        // Must run after setupMap, because restoreReportState sets the visibility of mapView, which
        // setupMap assigns.
        restoreReportState(savedInstanceState)
    }
    
    /**
     * Starts with the map hidden and the scale bar off. Any tap on the map opens the location
     * picker instead of placing a marker. The initial style callback here is the only path into
     * onStyleLoaded, because the reload in showLocationOnMap passes no callback.
     */
    private fun setupMap() {
        setMapView(binding.mapView)
        mapView.visibility = View.GONE
        annotationApi = mapView.annotations
        pointAnnotationManager = annotationApi.createPointAnnotationManager()
        mapView.scalebar.enabled = false
        
        val mapboxMap = mapView.getMapboxMap()
        mapboxMap.addOnMapClickListener { point ->
            startLocationSelection(point)
        }

        // Load initial style
        mapboxMap.loadStyleUri(styleUri) { style ->
            onStyleLoaded(style)
        }
        
        setMapboxMap(mapboxMap)
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectCreateReport(this)
    }

    override fun createView(): View {
        binding = MapScreenBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun applyTheme() {
        binding.run {
            root.setBackgroundColor(themeColors.backgroundColor)
            firstIcon.imageTintList = themeColors.textColor.toColorStateList()
            firstText.setTextColor(themeColors.textColor.toColorStateList())
            sixthIcon.imageTintList = themeColors.textColor.toColorStateList()
            thirdText.setTextColor(themeColors.textColor.toColorStateList())
            firstLinearLayout.background = themeColors.createRippleDrawable()
            secondLinearLayout.background = themeColors.createRippleDrawable()
            themeColors.tintEditText(etTitle, themeColors.textColor)
            themeColors.tintEditText(etDescription, themeColors.textColor)
        }
    }

    private fun isTitleFilled(): Boolean {
        // trim { it <= ' ' } strips every character whose code is at or below the space character,
        // so "  \t" counts as empty.
        return binding.etTitle.text != null && binding.etTitle.text.toString().trim { it <= ' ' } != ""
    }

    private fun hasLocation(): Boolean {
        return location != null
    }

    private fun hasCategory(): Boolean {
        return category != null
    }

    private fun isDescriptionFilled(): Boolean {
        return binding.etDescription.text != null && binding.etDescription.text.toString().trim { it <= ' ' } != ""
    }

    /**
     * True only when all five inputs are blank or unset, so a single photo is enough to make
     * onBackPressed ask for confirmation.
     */
    private fun isFormEmpty(): Boolean {
        return (binding.etTitle.text == null || binding.etTitle.text.toString().trim { it <= ' ' } == "")
                && location == null
                && category == null
                && photosAdapter.getPhotoCount() <= 0
                && (binding.etDescription.text == null || binding.etDescription.text.toString().trim { it <= ' ' } == "")
    }

    /**
     * Runs every check without stopping at the first failure, so each missing field shows its own
     * marker at once. Example: with a blank title and no category, fifthIcon and secondIcon become
     * visible and the result is false. The markers are hidden again by the text watchers,
     * onCategorySelected or a location result, never by this method.
     */
    private fun validateForm(): Boolean {
        var isValid = true

        if (!isTitleFilled()) {
            binding.fifthIcon.visibility = View.VISIBLE
            isValid = false
        }

        if (!hasLocation()) {
            binding.fourthIcon.visibility = View.VISIBLE
            isValid = false
        }

        if (!hasCategory()) {
            binding.secondIcon.visibility = View.VISIBLE
            isValid = false
        }

        if (!isDescriptionFilled()) {
            binding.thirdIcon.visibility = View.VISIBLE
            isValid = false
        }

        return isValid
    }

    override fun onError(error: ImagePickerFragment.PickerError) {
        handleError(this, error)
    }

    override fun lifecycleComponent(): ViewModel? {
        return lifecycleComponent
    }

    /**
     * Returns false when the key is missing, which leaves cityId uninitialized for the pickers and
     * submitReport.
     */
    override fun readCityId(intent: Bundle?): Boolean {
        return intent?.getString(CreateReportActivity.KEY_CITY_ID)?.let {
            cityId = it
            true
        } ?: false
    }

    override fun bindListeners() {
        binding.run {
            topAppBar2.setToolbarListener(ActivityBackHandler(this@CreateReportActivity))
            etTitle.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Only hides the title marker; clearing the text again does not bring it back,
                // only a later validateForm does.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().trim { it <= ' ' } != "") fifthIcon.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            etDescription.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.toString().trim { it <= ' ' } != "") thirdIcon.visibility = View.GONE
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            bottomButton.setOnClickListener {
                submitReport()
            }
            firstLinearLayout.setOnClickListener {
                openCategoryPicker()
            }
            secondLinearLayout.setOnClickListener {
                openLocationPicker()
            }
        }
    }

    override fun setupRecycler(savedInstanceState: Bundle?) {

        // imageUris is only set by restoreReportState, so this fills the adapter only after recreation.
        imageUris?.let{
            photosAdapter.setPhotos(it)
        }

        // Horizontal photo strip; the decoration receives the 16dp spacing in the second of its
        // four slots, with the others at zero.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.run {
            adapter = photosAdapter
            this.layoutManager = layoutManager
            val spacing = resources.getDimension(R.dimen.spacing_16_dp).toInt()
            addItemDecoration(LinearSpacingDecoration(intArrayOf(0, spacing, 0, 0), false, false))
        }
    }

    /**
     * Hides all four missing-field markers, whatever state the form was restored with.
     */
    override fun showContent(savedInstanceState: Bundle?) {
        binding.scrollView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.fifthIcon.visibility = View.GONE
        binding.fourthIcon.visibility = View.GONE
        binding.secondIcon.visibility = View.GONE
        binding.thirdIcon.visibility = View.GONE
    }

    /**
     * Also called from restoreReportState with the saved category.
     */
    override fun onCategorySelected(reportCategory: ReportCategory) {
        binding.firstText.text = reportCategory.name

        this.category = reportCategory
        binding.secondIcon.visibility = View.GONE
    }

    override fun requestPhotos() {
        ImagePickerFragment.show(
            this,
            ImagePickerFragment.PickerType.MultiplePictures,
            true
        )
    }
    
    override fun onPhotosSelected(uris: List<Uri>) {
        addPhotos(uris)
    }

    private fun addPhotos(photos: List<Uri>) {
        photosAdapter.addPhotos(photos)
        binding.recyclerView.visibility = View.VISIBLE
    }
    
    override fun onPhotoRemoved(index: Int) {
        photosAdapter.removePhoto(index)
    }

    override fun observeViewModel() {
        viewModel.reportResult.observe(this, Observer(this::onUploadResult))
    }

    /**
     * On success, images are queued only when the server returned a reportId. Without one the
     * report still counts as submitted and the photos are not uploaded. RESULT_OK is set before
     * either branch, so the caller sees success whether the activity ends on the toast path or
     * after the dialog is answered. The cast assumes data holds a Report whenever isError is
     * false.
     */
    private fun onUploadResult(result: Resource<Report>) {
        if (!result.isError) {
            
            val reportId = (result.data as Report).reportId
            if (reportId != null) {
                uploadImages(reportId)
            }
            setResult(Activity.RESULT_OK)

            // POPUP_CITY_ID selects a blocking dialog that finishes the activity only when
            // answered; every other city gets a toast and an immediate finish.
            if (cityId == POPUP_CITY_ID) {
                AndroidUtils.showMessageDialogWithListener(
                    this,
                    getString(R.string.cityPopUpMessage)
                ) { _, _ ->
                    finish()
                }
            } else {
                Toasts.make(
                    applicationContext,
                    getString(R.string.your_report_has_been_submitted_successfully),
                    Toast.LENGTH_LONG,
                    Toasts.SUCCESS,
                    false
                ).show()

                finish()
            }
        } else {
            // On failure the form stays open with its content kept and can be submitted again.
            LoadingDialogFragment.dismissLoading(this)
            // Re-enabled here because submitReport disabled it to block a second request while
            // this one was pending.
            binding.bottomButton.isEnabled = true
            Toasts.make(
                applicationContext,
                getString(R.string.error_content_not_available),
                Toast.LENGTH_LONG,
                Toasts.ERROR,
                false
            ).show()
        }
    }

    override fun onDialogResult(dialogFragment: DialogFragment, action: Int) {
        super.onDialogResult(dialogFragment, action)

        // Action 1 is the one set by the exit confirmation in onBackPressed, so choosing exit
        // there closes the form.
        if (action == 1) {
            finish()
        }
    }

    override fun onDialogClosed(dialogFragment: DialogFragment, returnCode: Int) {
        super.onDialogClosed(dialogFragment, returnCode)

        if (returnCode == 6) {
            finish()
        }
    }

    /**
     * With any input present, back opens a confirmation whose result arrives in onDialogResult; an
     * empty form closes straight away.
     */
    override fun onBackPressed() {
        if (!isFormEmpty()) {
            ProceedFragment.show(
                this,
                ProceedFragment.DialogData()
                    .withTitle(
                        getString(
                            R.string.getOutOfTitlePage,
                            getString(R.string.report)
                        )
                    )
                    .withAction(1)
                    .withTextResId(R.string.stayAndGetOutSubtitlePage)
                    .withProceed(R.string.exit)
                    .withAbort(R.string.stay)
            )
        } else super.onBackPressed()
    }

    private fun submitReport() {
        AndroidUtils.hideKeyboardFromActivity(this)

        if (validateForm()) {
            // Copied into locals because the fields are mutable vars. validateForm has already
            // ensured both are set, so these returns are not expected to trigger.
            val currentLocation = location ?: return
            val currentCategory = category ?: return

            // Stays disabled until onUploadResult reports an error or the activity finishes.
            binding.bottomButton.isEnabled = false
            LoadingDialogFragment.show(this, TextHolder(R.string.loading_may_take_time))
            // Title and description are sent as typed, without trimming; photos are not part of
            // this request and follow in uploadImages.
            viewModel.submitReport(
                Report(
                    title = binding.etTitle.text.toString(),
                    lat = currentLocation.lat, lon = currentLocation.lng,
                    text = binding.etDescription.text.toString(),
                    categoryId = currentCategory.id,
                    entityId = cityId,
                )
            )
        } else {
            Toasts.make(
                this, getString(R.string.postLayovedActivity),
                Toast.LENGTH_SHORT, Toasts.ERROR, false
            ).show()
        }
    }

    private fun openCategoryPicker() {
        SelectReportCategoryFragment.show(this, cityId)
    }

    private fun openLocationPicker() {
        SelectLocationActivity.start(this, cityId)
    }

    /**
     * On a press outside the focused EditText's visible bounds, focus is cleared and the keyboard
     * is closed. The event is still passed on, so the tap also reaches the view it landed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { view ->
                if (view is android.widget.EditText) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        view.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results carrying REQUEST_CODE_SELECT_LOCATION are handled; KEY_LOCATION is shared
        // with the saved-state bundle.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_LOCATION && data != null) {
            location = data.getParcelableExtraCompat(CreateReportActivity.KEY_LOCATION, LatLng::class.java)
            styleUri = data.getStringExtra("type") ?: CreateReportActivity.STYLE_SATELLITE
            binding.fourthIcon.visibility = View.GONE
            
            // Shown right away, even before the first style load; in that case onStyleLoaded draws
            // the marker later.
            mapView.visibility = View.VISIBLE
            
            // Only update the map once the initial style load has happened
            if (styleLoaded && mapboxMap != null) {
                showLocationOnMap(styleUri)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true to mark the click as handled; the tapped point itself is not used.
     */
    private fun startLocationSelection(point: Point): Boolean {
        SelectLocationActivity.start(this, cityId)
        return true
    }
    
    /**
     * Runs after the initial style load, and disables gestures each time so the map stays a
     * read-only preview. If no location exists at the first load, showLocationOnMap returns early
     * but styleLoaded is still set, so later picker results draw the marker directly.
     */
    private fun onStyleLoaded(style: Style) {
        mapView.visibility = if (location != null) View.VISIBLE else View.GONE
        
        mapView.disableGestures()
        
        // Show the location marker on the first style load only
        if (!styleLoaded) {
            showLocationOnMap(styleUri)
            styleLoaded = true
        }
    }
    
    /**
     * Does nothing without a location. Example: the picker returns a new location whose "type"
     * extra matches the current style URI. The old marker is replaced, no style reload happens,
     * and the camera centers on the point at zoom 14. It also hides sixthIcon and fourthText.
     */
    private fun showLocationOnMap(mapType: String) {
        val currentLocation = location ?: return
        
        val point = currentLocation.toPoint()
        
        val pointAnnotationOptions = PointAnnotationOptions()
            .withPoint(point)
            .withIconImage(this@CreateReportActivity.getPuckIcon())

        // Clear existing markers
        pointAnnotationManager.deleteAll()
        
        pointAnnotationManager.create(pointAnnotationOptions)
        
        // Only reload the style if it differs from the requested one
        if (mapboxMap.getStyle()?.styleURI != mapType) {
            mapboxMap.loadStyleUri(mapType)
        }

        CameraOptions.Builder()
            .center(point)
            .zoom(14.0)
            .build()
            .also(mapboxMap::setCamera)
        mapView.visibility = View.VISIBLE
        binding.sixthIcon.visibility = View.GONE
        binding.fourthText.visibility = View.GONE
    }

    /**
     * Builds one upload body per photo in the adapter at this moment, each tied to reportId in the
     * reports collection with the SLIDESHOW target.
     */
    private fun uploadImages(reportId: String) {
        ImageUploadWorker.enqueue(this, photosAdapter.getPhotoUris().map {
            ImageUploadBody(CollectionType.COLLECTION_REPORTS, ImageItem.ImageTarget.SLIDESHOW, reportId, it)
        })
    }

    companion object {

        /**
         * Used both for the saved-state bundle and for the location picker's result intent.
         */
        private const val KEY_LOCATION = "lat_lng"
        private const val KEY_CATEGORY = "categoryIds"
        private const val KEY_CITY_ID = "id"
        private const val KEY_IMAGES = "url"
        
        /**
         * Same value as the initial styleUri, so a picker result that supplies no style keeps the
         * satellite view.
         */
        private const val STYLE_SATELLITE = "mapbox://styles/mapbox/satellite-streets-v11"
        
        // City whose users get a confirmation dialog instead of a toast after submitting
        private const val POPUP_CITY_ID = "5c8247083cb35d000fe5ec56"

        /**
         * Request code that onActivityResult matches before reading a location.
         */
        private const val REQUEST_CODE_SELECT_LOCATION = 2
        /**
         * Request code for this activity's own launch; the caller receives RESULT_OK from
         * onUploadResult after a successful submit.
         */
        private const val REQUEST_CODE_CREATE_REPORT = 9

        /**
         * Launches the form for a result, carrying the city id under KEY_CITY_ID for readCityId to
         * pick up.
         */
        fun start(activity: Activity, cityId: String) {
            val intent = Intent(activity, CreateReportActivity::class.java).apply {
                putExtra(
                    KEY_CITY_ID,
                    cityId
                )
            }
            activity.startActivityForResult(intent, REQUEST_CODE_CREATE_REPORT)
        }
    }
}
