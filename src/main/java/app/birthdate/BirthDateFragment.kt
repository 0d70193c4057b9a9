package app.birthdate

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.cities.BirthDate
import app.cities.BirthDateViewModel
import app.cities.FirstName
import app.cities.LastName
import app.cities.OnboardingEvent
import app.cities.OnboardingViewModel
import app.config.TimeZones
import loading.ScreenLoadingAnimator
import app.extensions.getParcelableExtraCompat
import app.extensions.rectToModel
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.extensions.withoutTextWatcher
import app.feature.emptystate.DatePickerDialogFragment
import imagepicker.ImagePickerFragment
import app.image3.UriImageReader
import app.injection2.SaveStateFactory
import app.listeners3.CalendarListener
import app.pagepost.ui.BaseFragment2
import app.state.BirthDateEvent
import app.state.FailureState
import app.state.PhotoChanged
import app.state.PhotoLoadingStarted
import app.support.PickerListener
import app.theme.ThemeColors
import dialogs.DialogResultCallback
import app.ui.binding.OnboardingFormBinding
import app.ui.images.loadImageV2
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.data.CitiesFileProvider
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import com.evtevan.cities.features.images.ui.screens.SelectSubImageActivity
import com.evtevan.v2.core.ui.views.ColorStyle
import graphics.utils.toColorStateList
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import onboarding.state.UserDataUiState
import paging.TextWatcherAdapter
import timber.log.Timber

/**
 * Onboarding form for the user's profile image, first name, last name and birth date.
 */
class BirthDateFragment : BaseFragment2(), CalendarListener, PickerListener, DialogResultCallback {

    companion object {
        private const val STATE_IMAGE_PLACEHOLDER_ALPHA = 48
        private const val STATE_IMAGE_RIPPLE_ALPHA = 16

        private const val DEFAULT_AGE_FOR_DATE_PICKER = 20
    }

    @Inject
    lateinit var sharedFactory: OnboardingViewModel.Factory

    @Inject
    lateinit var viewModelFactory: BirthDateViewModel.Factory

    @Inject
    lateinit var ivLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var fileProvider: CitiesFileProvider

    private lateinit var binding: OnboardingFormBinding

    // ViewModel shared with the hosting activity
    private val sharedViewModel: OnboardingViewModel by activityViewModels { createSharedFactory() }

    // The ViewModel that handles the form data
    override val viewModel: BirthDateViewModel by viewModels { createViewModelFactory() }

    // Launcher for the image cropping activity
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleImagePickerResult(result)
        }

    // The currently chosen birth date
    private var birthDate: LocalDate? = null

    override fun setupViews(savedInstanceState: Bundle?) {
        ivLoadingAnimator.attachTo(binding.formContainer)

        // Until a photo loads, the placeholder and its ripple use reduced-alpha versions of the
        // primary colour.
        binding.icon2.imageTintList = ThemeColors.alphaColor(themeColors().primaryColor, STATE_IMAGE_PLACEHOLDER_ALPHA).toColorStateList()
        binding.icon2.background = themeColors().createRippleDrawable(
            ThemeColors.alphaColor(themeColors().primaryColor, STATE_IMAGE_RIPPLE_ALPHA),
            0
        )
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Both flows are collected only while the view is at least STARTED. Collection is
            // cancelled on stop and restarts from the current state on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect(stateCollector) }
                launch { viewModel.events.collect(eventCollector) }
            }
        }
    }

    override fun onDateChanged(requestCode: Int, dateTime: LocalDate) {
        super.onDateChanged(requestCode, dateTime)
        // The field must be set before setText below, because setText fires birthDateWatcher, and
        // that watcher reports this field rather than the text.
        birthDate = LocalDate.of(
            dateTime.year,
            dateTime.monthValue,
            dateTime.dayOfMonth
        )
        val dateString = TimeZones.DateFormats.monthDay.format(birthDate)
        binding.etBirthDate.setText(dateString)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = OnboardingFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectBirthDate(this)
    }

    override fun setupListeners() {
        binding.formContainer.setOnClickListener(::onAvatarClick)
        binding.etBirthDate.addTextChangedListener(birthDateWatcher)
        binding.etFirstName.addTextChangedListener(firstNameWatcher)
        binding.etLastName.addTextChangedListener(lastNameWatcher)
        binding.interceptInputLayout.setOnTouchListener(::onBirthDateTouch)
        binding.ivClearBirthDate.setOnClickListener(::onClearBirthDateClick)
        binding.btnContinue.setOnClickListener(::onContinueClick)
    }

    override fun onUriPicked(uri: Uri) {
        SelectSubImageActivity.start(requireContext(), uri, imagePickerLauncher)
    }

    override fun onPickerError(error: ImagePickerFragment.PickerError) {
        handleError(this, error)
    }

    /**
     * Creates the factory for the shared onboarding ViewModel.
     */
    private fun createSharedFactory(): SaveStateFactory {
        return SaveStateFactory(sharedFactory)
    }

    /**
     * Creates the factory for this screen's ViewModel.
     */
    private fun createViewModelFactory(): SaveStateFactory {
        return SaveStateFactory(viewModelFactory)
    }

    /**
     * Triggered when the ViewModel emits a discrete event.
     */
    private val eventCollector = FlowCollector<BirthDateEvent> { event ->
        Timber.d("""
        ----------------------------------------
        EVENT
        ${simpleNameOf(event::class)} $event
        """.trimIndent())

        when (event) {
            is BirthDateEvent.ShowMessage -> onShowMessageEvent(event)
            is FailureState -> onErrorEvent(event)
            is PhotoChanged -> onPhotoEvent(event)
            is PhotoLoadingStarted -> onLoadingEvent(event)
            is BirthDateEvent.ButtonState -> onButtonEvent(event)
            is BirthDateEvent.FormState -> onFormEvent(event)
        }
    }

    /**
     * Triggered whenever the ViewModel state changes.
     * This is the primary way the UI is updated.
     */
    private val stateCollector = FlowCollector<UserDataUiState> { state ->
        Timber.d("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())

        // set internal state
        setBirthDate(state.birthDate)
        // Reads the birthDate field, so it has to run after setBirthDate above.
        updateBirthDateClearButton()

        // While an image is loading, the method stops here. The birth date and its clear button
        // are still updated, but the continue button and profile image wait for a state with
        // loadingImage false.
        if (applyLoading(state.loadingImage)) return@FlowCollector

        // Any one of the three fields being non-null counts as data. The name watchers turn blank
        // text into null, so names made only of spaces never count.
        updateContinue(hasImage = state.profileImage != null, hasData = state.firstName != null || state.lastName != null || state.birthDate != null)

        // render the profile image
        state.profileImage?.let { image ->
            binding.icon2.imageTintList = null
            // The placeholder tint is removed first so the photo is not coloured by it.
            binding.icon2.loadImageV2(image)
        }
    }

    /**
     * Shows a message sent by the ViewModel.
     */
    private fun onShowMessageEvent(event: BirthDateEvent.ShowMessage) {
        showMessageDialog(event)
    }

    /**
     * Handles button state change events.
     */
    private fun onButtonEvent(event: BirthDateEvent.ButtonState) = setButtonState(event)

    private fun setButtonState(event: BirthDateEvent.ButtonState) {
        // Applies the same text and style mapping as updateContinueButton, but does not change
        // visibility.
        if (event.enabled) {
            binding.btnContinue.setText(R.string.action_continue)
            binding.btnContinue.setColorStyle(ColorStyle.PRIMARY)
        } else {
            binding.btnContinue.setText(R.string.action_skip)
            binding.btnContinue.setColorStyle(ColorStyle.SURFACE)
        }
    }

    private fun setData(data: BirthDateEvent.FormState) {
        // Only a non-null date sets the text and shows the clear button. A null date leaves
        // whatever the field already holds.
        withoutTextWatcher(binding.etBirthDate, birthDateWatcher) { editText ->
            data.data.birthDate?.let { date ->
                editText.setText(TimeZones.DateFormats.monthDay.format(date))
                binding.ivClearBirthDate.setVisible()
            }
        }

        withoutTextWatcher(binding.etFirstName, firstNameWatcher) { editText ->
            editText.setText(data.data.firstName)
        }

        withoutTextWatcher(binding.etLastName, lastNameWatcher) { editText ->
            editText.setText(data.data.lastName)
        }

        // Only the first image is shown. An empty list keeps the tinted placeholder.
        data.data.images.firstOrNull()?.let { image ->
            binding.icon2.imageTintList = null
            binding.icon2.loadImageV2(image)
        }

        // Uses the same rule as the state collector, except that an image counts here when the
        // images list is not empty.
        updateContinue(hasImage = data.data.images.isNotEmpty(), hasData = data.data.firstName != null || data.data.lastName != null || data.data.birthDate != null)
    }

    /**
     * Fills the form fields with the given data.
     */
    private fun onFormEvent(event: BirthDateEvent.FormState) = setData(event)

    /**
     * Triggered when an error event arrives.
     */
    private fun onErrorEvent(event: FailureState) = showErrorDialog(event)

    /**
     * Triggered when the profile photo is successfully updated.
     */
    private fun onPhotoEvent(event: PhotoChanged) = showPhoto(event)

    /**
     * Triggered when the profile photo starts loading.
     */
    private fun onLoadingEvent(event: PhotoLoadingStarted) = showPhotoLoading(event)

    /**
     * Starts or stops the loading animation and returns whether it is loading.
     */
    private fun applyLoading(isLoading: Boolean) = updateLoadingAnimation(isLoading)

    /**
     * Updates internal birth date state.
     */
    private fun setBirthDate(date: LocalDate?) {
        birthDate = date
    }

    /**
     * Updates the visibility of the clear birth date button.
     */
    private fun updateBirthDateClearButton() {
        binding.ivClearBirthDate.setVisibleIf(birthDate != null)
    }

    /**
     * Shows the "Continue" button and updates its text/style.
     */
    private fun updateContinue(hasImage: Boolean, hasData: Boolean) = updateContinueButton(hasImage, hasData)

    /**
     * Stops loading and displays an error dialog.
     */
    private fun showErrorDialog(event: FailureState) = binding.icon2.stop()
        .also { MessageDialogFragment.showErrorDialogForFragment(this, TextHolder(R.string.error_message_avatar)) }

    /**
     * Stops loading and loads the newly selected profile photo.
     */
    private fun showPhoto(event: PhotoChanged) = binding.icon2.stop()
        .also {
            binding.icon2.imageTintList = null
            binding.icon2.loadImageV2(event.peek())
        }

    /**
     * Start loading animation on binding.icon2 (Profile photo view).
     */
    private fun showPhotoLoading(event: PhotoLoadingStarted) {
        binding.icon2.start()
    }

    /**
     * Opens the image picker for selecting a profile photo.
     */
    private fun onAvatarClick(view: View) {
        openPictureChooser()
    }

    /**
     * Shows a date picker when the input field is touched.
     */
    private fun onBirthDateTouch(view: View, event: MotionEvent) = when (event.action) {
        // Every touch is consumed, so the input field underneath never receives it. Only ACTION_UP
        // opens the picker, so a single tap shows it once.
        MotionEvent.ACTION_UP -> showDatePicker().let { true }
        else -> true
    }

    /**
     * Clears the selected birth date.
     */
    private fun onClearBirthDateClick(view: View) {
        binding.ivClearBirthDate.setGone()
        // Cleared before setText(null) so that the watcher it fires sends BirthDate(null) and not
        // the previous date.
        birthDate = null
        binding.etBirthDate.setText(null)
    }

    /**
     * Proceeds to the next onboarding step.
     */
    private fun onContinueClick(view: View) {
        // The form's continue event is sent to this screen's ViewModel before navigation is
        // requested.
        viewModel.onEvent(OnboardingEvent.ContinueClicked)
        sharedViewModel.onUserAction(OnboardingViewModel.UserAction.NavigateToNextScreen)
    }

    /**
     * Displays the [DatePickerDialogFragment] with the current or default birth date.
     */
    private fun showDatePicker() {
        // Without a chosen date, the picker opens on 15 June of the year returned by
        // yearsAgo(DEFAULT_AGE_FOR_DATE_PICKER).
        val selectedDate = birthDate?.let { savedDate ->
            LocalDate.of(savedDate.year, savedDate.monthValue, savedDate.dayOfMonth)
        } ?: LocalDate.of(
            DatePickerDialogFragment.yearsAgo(DEFAULT_AGE_FOR_DATE_PICKER), 6, 15
        )
        // Uses the system default time zone. It serves as maxDate, so dates after today cannot be
        // picked.
        val today = LocalDate.now()

        val args = DatePickerDialogFragment.Args(
            titleRes = 0,
            maxDate = today,
            initialDate = selectedDate,
        )

        DatePickerDialogFragment.show(this, args)
    }

    /**
     * Launches the image picker.
     */
    private fun openPictureChooser() {
        ImagePickerFragment.showFromFragment(this, ImagePickerFragment.PickerType.SinglePicture)
    }

    /**
     * Handles the result from the image cropping activity.
     */
    private fun onImageCropped(uri: Uri, cropRect: Rect) {
        // If the image size cannot be read, the crop is dropped without any message to the user.
        val imageSize = UriImageReader(uri, requireContext().contentResolver).imageRect()
            ?: return // Bail out, if fails to fetch image size
        // The crop is fitted to the image bounds before upload. Note that fitCropRect also changes
        // cropRect itself.
        val finalUri = fitCropRect(cropRect, imageSize).rectToModel()
        viewModel.onEvent(OnboardingEvent.ImageUpload(uri, finalUri))
    }

    /**
     * Starts or stops the loading animation.
     */
    private fun updateLoadingAnimation(isLoading: Boolean): Boolean {
        // Returns its input so that the state collector can stop rendering in the same call.
        if (isLoading) ivLoadingAnimator.start() else ivLoadingAnimator.stop()
        return isLoading
    }

    /**
     * Ensures the crop rectangle fits within the image bounds.
     */
    private fun fitCropRect(cropRect: Rect, imageRect: Rect): Rect {
        // Make crop rect to be square
        val side = min(cropRect.width(), cropRect.height())
        // The crop is made square in place from its top-left corner, so the caller's Rect is
        // changed too. For example, a 300×200 crop at (10,10) becomes (10,10)-(210,210).
        cropRect.right = cropRect.left + side
        cropRect.bottom = cropRect.top + side

        // If the cropped rectangle is larger than the original image, we need to shrink it
        if (!imageRect.contains(cropRect)
            && ((cropRect.width() > imageRect.width()) || (cropRect.height() > imageRect.height()))
        ) {
            // A square larger than the image on either side is cut to the image's shorter side.
            // For example, a 200 square on a 150×100 image becomes a 100 square, still anchored at
            // its own left and top.
            val newSide = min(imageRect.width(), imageRect.height())
            cropRect.right = cropRect.left + newSide
            cropRect.bottom = cropRect.top + newSide
        }

        // Final check: if the rect is still outside, clamp it
        if (!imageRect.contains(cropRect)) {
            // Only left and top are raised to the image's edges. Right and bottom keep their
            // values, so after this step the rect may no longer be square.
            if (cropRect.left < imageRect.left) cropRect.left = imageRect.left
            if (cropRect.top < imageRect.top) cropRect.top = imageRect.top
        }

        return cropRect
    }

    /**
     * Shows the "Continue" button and sets its text and color style.
     */
    private fun updateContinueButton(hasImage: Boolean, hasData: Boolean) {
        // An image or any filled field turns the button into Continue with the primary style;
        // otherwise it shows Skip with the surface style. The button is made visible in both
        // cases.
        val isEnabled = hasImage || hasData
        binding.btnContinue.setVisible()

        // Toggle button text
        binding.btnContinue.setText(if (isEnabled) R.string.action_continue else R.string.action_skip)

        // Toggle button color style
        binding.btnContinue.setColorStyle(if (isEnabled) ColorStyle.PRIMARY else ColorStyle.SURFACE)
    }

    /**
     * Handles the result of the image crop activity.
     */
    private fun handleImagePickerResult(result: ActivityResult) {
        // A cancelled or failed crop returns without any message.
        if (result.resultCode != Activity.RESULT_OK) return

        // These extra keys must match the ones the crop activity writes. If either value is
        // missing, the result is ignored.
        val uri: Uri? = result.data?.getParcelableExtraCompat("url", Uri::class.java)
        val rect: Rect? = result.data?.getParcelableExtraCompat("parcelable", Rect::class.java)
        if (uri != null && rect != null) onImageCropped(uri, rect)
    }

    /**
     * Watches for changes in the birth date input field.
     */
    private val birthDateWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            // Text made only of whitespace counts as empty and hides the clear button.
            val hasText = s != null && !s.isBlank()
            binding.ivClearBirthDate.setVisibleIf(hasText)
            // Sends the birthDate field, not the parsed text, so that field must already hold the
            // value meant to be sent.
            viewModel.onEvent(BirthDate(birthDate))
        }
    }

    /**
     * Watches for changes in the first name input field.
     */
    private val firstNameWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            // Blank input is sent as null rather than as an empty string.
            viewModel.onEvent(FirstName(s?.toString().takeIf { !it.isNullOrBlank() }))
        }
    }

    /**
     * Watches for changes in the last name input field.
     */
    private val lastNameWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            viewModel.onEvent(LastName(s?.toString().takeIf { !it.isNullOrBlank() }))
        }
    }

    private fun showMessageDialog(event: BirthDateEvent.ShowMessage) {
        MessageDialogFragment.showTextDialogForFragment(this, event.message)
    }
}
