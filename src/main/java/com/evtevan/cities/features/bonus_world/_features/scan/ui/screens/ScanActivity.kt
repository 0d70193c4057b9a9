/*
 * Runs a full-screen scanner that feeds back-camera frames through CameraX image analysis and
 * turns recognised codes into requests on ScanViewModel. onCreate asks for the camera permission
 * and prepares the lens selector, the provider future and a single-thread analysis executor. Each
 * onResume then checks for Play Services and the permission, waits for the provider, and rebinds
 * preview, analysis and the torch button. A segmented control switches scanMode between QR and
 * EFSTA, and updateAnalyzer installs the matching analyzer. A received code pauses analysis, the
 * view model's LiveData results open a success dialog or the bonus-card detail screen, and dialog
 * callbacks resume analysis.
 */
package com.evtevan.cities.features.bonus_world._features.scan.ui.screens

import app.scanner.BarcodeAnalyzer
import app.scanner.TokenTextAnalyzer
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import android.util.Size
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.pagepost.ui.CitiesBaseActivity
import callbacks3.StringCallback
import callbacks3.StringListener
import graphics.utils.toColorStateList
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.cities.features.bonus_world._features.bonus_cards.bonus_card_detail.ui.screens.SeldeNexDetailActivity
import com.evtevan.v2.core.ui.views.SegmentedControlView
import com.evtevan.v2.features.user.ui.screens.MyAccountActivity
import com.google.common.util.concurrent.ListenableFuture
import app.ui2.ProceedDialogActionType
import app.ui2.Resource
import app.ui.binding.ScanScreenBinding
import app.extensions.gone
import app.extensions.show
import app.ui.images.loadResource
import app.image3.ImageLoader
import app.injection2.SaveStateFactory
import app.bonuscard.CollectedPointsResponse
import app.bonuscard.ScanBonusCardCodeResponse
import org.json.JSONException
import org.json.JSONObject
import app.permissions.PermissionGroup
import app.preferences.AppPreferences
import app.request.JsonObjectBody as JsonRequestBody
import app.tracking2.ActionType
import app.tracking2.ButtonAction
import app.ui.AndroidUtils
import app.ui.ErrorAndLoadingHelper
import app.ui.PermissionChecker
import app.ui.ReviewPrompter
import viewmodels.ScanViewModel
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * Receives camera strings through onMessage and onResult, manual codes through onCodeSubmitted,
 * and mode changes through onItemSelected. Each route ends either in a view-model call or in
 * updateAnalyzer.
 */
class ScanActivity :
    CitiesBaseActivity(),
    StringCallback,
    EnterCodeDialogFragment.EnterCodeListener,
    StringListener,
    ScanSuccessDialogFragment2.ScanSuccessListener,
    SegmentedControlView.OnItemSelectedListener {

    @Inject
    lateinit var viewModelFactory: ScanViewModel.ScanViewModelFactory

    @Inject
    lateinit var sharedPreferences: AppPreferences

    @Inject
    lateinit var errorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var analytics: ImageLoader

    @Inject
    lateinit var inAppReview: ReviewPrompter

    /**
     * viewModels is lazy, so viewModelFactory is only read on first access to viewModel. That
     * access must come after injectDependencies has set it.
     */
    override val viewModel: ScanViewModel by viewModels(
        factoryProducer = { SaveStateFactory(viewModelFactory) },
    )

    /**
     * Assigned in requestCameraPermission during onCreate. onResume and onRequestPermissionsResult
     * both read it, so that call must stay ahead of them.
     */
    private lateinit var permissionGroup: PermissionGroup

    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraSelector: CameraSelector
    /**
     * Null until the provider future completes, and startCamera does nothing before then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var executor: ExecutorService? = null
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var qrAnalyzer: BarcodeAnalyzer? = null
    private var efstaAnalyzer: TokenTextAnalyzer? = null
    private var camera: Camera? = null
    private lateinit var binding: ScanScreenBinding

    /**
     * Nullable, starting at QR. A null mode makes updateAnalyzer and updateScanModeViews do
     * nothing and makes openScanOptions skip its dialog.
     */
    private var scanMode: CollectedPointsResponse.CodeType? = CollectedPointsResponse.CodeType.QR

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectScan(this)
    }

    override fun createContentView(): View {
        binding = ScanScreenBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setupObservers() {
        // Both results arrive through LiveData tied to this activity, so the handlers run on the
        // main thread.
        viewModel.scanResult.observe(this) { handleQrResult(it) }
        viewModel.efstaResult.observe(this) { handleEfstaResult(it) }
    }

    override fun applyTheme() {
        binding.scanText.setTextColor(colorScheme.accentColor.toColorStateList())
        binding.flashButton.setImageTintList(colorScheme.iconColor.toColorStateList())
    }

    override fun setupListeners() {
        // scanText is visible only in the permission-denied state, where it opens the app's system
        // settings.
        binding.scanText.setOnClickListener { openAppSettings() }
        // faceText is shown only in EFSTA mode (see updateScanModeViews), and a code typed there
        // arrives in onCodeSubmitted.
        binding.faceText.setOnClickListener { EnterCodeDialogFragment.show(this) }
        binding.descriptionText.setOnClickListener { openHelp() }
        binding.closeButton.setOnClickListener { openScanOptions() }
        binding.segmentedControl.setOnItemSelectedListener(this)
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupViews(bundle: Bundle?) {
        binding.messageText.gone()
        binding.scanText.gone()
        binding.divider.gone()

        // Applies the initial QR mode to the overlay and the manual-entry link before any frame is
        // analyzed.
        updateScanModeViews()
    }

    override fun onBackClicked() {
        finish()
    }

    /**
     * Cancel, dismiss and proceed all end in updateAnalyzer, because analysis was cleared when the
     * code was received and stays off until one of these runs.
     */
    override fun onCancelled() {
        updateAnalyzer()
    }

    override fun onDialogDismissed() {
        updateAnalyzer()
    }

    override fun onDialogCancel(dialogFragment: DialogFragment, action: Int) {
        super.onDialogCancel(dialogFragment, action)
        updateAnalyzer()
    }

    override fun onDialogProceed(dialogFragment: DialogFragment, action: Int) {
        super<CitiesBaseActivity>.onDialogProceed(dialogFragment, action)

        when (action) {
            3 -> CitiesApplication.instance.handleDialogProceed()

            4 -> MyAccountActivity.start(this)
        }

        // Runs for every action, including ones not matched above.
        updateAnalyzer()
    }

    private fun onCameraProviderReady() {
        // Called from the future's listener on the main executor, so the future is already
        // complete when get() reads it.
        cameraProvider = cameraProviderFuture.get()
        startCamera()
    }

    private fun startCamera() {
        cameraProvider?.let {
            // Unbinding first lets each onResume rebind without stacking use cases from an earlier
            // pass.
            it.unbindAll()
            bindPreview()
            // Preview is bound first, then analysis. camera ends up as the Camera returned by the
            // second bind, which observeTorchState reads.
            bindCameraUseCases()
            observeTorchState()
        }
    }

    private fun observeTorchState() {
        camera?.let { activeCamera ->
            if (activeCamera.cameraInfo.hasFlashUnit()) {
                binding.flashButton.setOnClickListener {
                    binding.flashButton.visibility = View.VISIBLE

                    // If the torch reports OFF, isOn is true and the torch is switched on. Any
                    // other state passes false and switches it off.
                    val isOn = activeCamera.cameraInfo.torchState.value == TorchState.OFF
                    activeCamera.cameraControl.enableTorch(isOn)
                }
            } else {
                binding.flashButton.visibility = View.GONE
            }

            // The icon follows the camera's reported torch state rather than the click, so it
            // changes only once the camera reports the new state.
            activeCamera.cameraInfo.torchState.observe(this) { state ->
                if (state == TorchState.OFF) {
                    binding.flashButton.loadResource(R.drawable.ic_flash_off_24_l)
                } else {
                    binding.flashButton.loadResource(R.drawable.ic_flash_on_24_l)
                }
            }
        }
    }

    private fun handleQrResult(result: Resource<out Any?>) {
        if (result.isError) {
            errorHelper.handleError(this, result)
            return
        }
        // data is cast without a check, so a non-error Resource must carry a
        // CollectedPointsResponse.
        ScanSuccessDialogFragment2.show(
            activity = this,
            scanResult = result.data as CollectedPointsResponse
        )
        // The review prompt is requested only after a successful scan, never on the error path.
        inAppReview.maybeRequestReview(this)
    }

    private fun handleEfstaResult(result: Resource<out Any?>) {
        // A successful result with an empty list also falls through to the error branch.
        if (!result.isError &&
            (result.data as List<*>).isNotEmpty()
        ) {
            // Only the first response is used. The detail screen gets the card ids plus the stamp
            // counts before and after this scan.
            val response = (result.data as List<*>)[0] as ScanBonusCardCodeResponse
            SeldeNexDetailActivity.start(
                activity = this,
                bonusCardId = response.bonusCardId,
                userBonusCardId = response.userBonusCardId,
                stampsBefore = response.stampsBefore,
                stampsAfter = response.stampsAfter
            )
            // Finishing takes the scanner off the back stack, so going back from the detail screen
            // does not return here.
            finish()
        } else {
            errorHelper.showError(this, result.error)
        }
    }

    override fun onMessage(s: String?) {
        // Analysis is paused before dispatching, so no further frames report codes while this one
        // is in flight. Null input and parse failures resume it at once.
        clearAnalyzer()

        if (s == null) {
            updateAnalyzer()
        } else if (Patterns.WEB_URL.matcher(s).matches() && s.contains("generatedqr")) {
            viewModel.scanGeneratedQr(url = s)
        } else if (s.contains("commerce/bonuscards/users/addstamp/")) {
            // Stamp codes must be JSON objects with string fields key and url. Non-JSON text or a
            // missing field throws JSONException, which resumes scanning.
            try {
                val jsonObject = JSONObject(s)
                // Instant.toString gives the ISO-8601 UTC form. The same string is both hashed and
                // sent as timestamp, so the two always agree.
                val time = Instant.now().toString()
                // The stamp request is signed with a SHA-256 hash of key, app secret and timestamp
                val token = jsonObject.getString("key") +
                        getString(R.string.secret_key) +
                        time

                val md = MessageDigest.getInstance("SHA-256")
                val digest = md.digest(token.toByteArray(StandardCharsets.UTF_8))
                // NO_WRAP keeps the Base64 text on one line with no trailing newline. A 32-byte
                // SHA-256 digest encodes to 44 characters.
                val hash = Base64.encodeToString(digest, Base64.NO_WRAP)

                val json = JSONObject()
                json.put("hash", hash)
                json.put("timestamp", time)
                // The request goes to the url carried in the code itself, with only hash and
                // timestamp in the body. key is not sent.
                viewModel.addStamp(
                    url = jsonObject.getString("url"),
                    params = JsonRequestBody(json)
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                updateAnalyzer()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                updateAnalyzer()
            }
        } else {
            // Anything else, including plain non-URL text, is sent as an ordinary QR code.
            viewModel.scanQrCode(qrCode = s)
        }
    }

    private fun bindCameraUseCases() {
        // Image analysis
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1600, 1200))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Needs imageAnalysis assigned just above, otherwise updateAnalyzer returns without
        // attaching anything.
        updateAnalyzer()

        // Bound separately from the preview, but with the same lifecycle owner and selector.
        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, imageAnalysis)
    }

    private fun bindPreview() {
        val preview: Preview = Preview.Builder()
            .build()

        preview.setSurfaceProvider(binding.previewView.surfaceProvider)

        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
        this.preview = preview
    }

    private fun updateAnalyzer() {
        // Returns early until bindCameraUseCases has run, so mode switches or dialog callbacks
        // before the camera is bound only change state.
        val imageAnalysis = imageAnalysis ?: return

        // Clearing first ensures that only the analyzer for the current mode stays attached after
        // a switch.
        imageAnalysis.clearAnalyzer()
        when(scanMode) {
            CollectedPointsResponse.CodeType.QR -> {
                // Runs on the single-thread executor from onCreate, so frames are analyzed one at
                // a time off the main thread.
                imageAnalysis.setAnalyzer(executor as Executor, qrAnalyzer ?: BarcodeAnalyzer(this))
            }
            CollectedPointsResponse.CodeType.EFSTA -> {
                imageAnalysis.setAnalyzer(executor as Executor, efstaAnalyzer ?: TokenTextAnalyzer(this))
            }
            else -> {}
        }
    }

    private fun clearAnalyzer() {
        imageAnalysis?.clearAnalyzer()
    }

    private fun checkPlayServices() {
        // The dialog appears only while the flag for this action type is enabled, and its
        // DialogData carries the same type as dontShowAgain.
        if (!AndroidUtils.isGooglePlayServicesAvailable(this) && sharedPreferences.isFlagEnabled(
                ProceedDialogActionType.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCAN.value
            )
        ) {
            ProceedFragment.show(
                caller = this,
                data = ProceedFragment.DialogData().apply {
                    dontShowAgain = ProceedDialogActionType.GOOGLE_PLAY_SERVICE_UNAVAILABLE_SCAN
                    withTitleResId(R.string.scan_play_services_dialog_title)
                    withTextResId(R.string.scan_play_services_dialog_text)
                    withProceed(android.R.string.ok)
                    withPerformCancelOutside(true)
                }
            )
        }
    }

    private fun requestCameraPermission() {
        permissionGroup = PermissionChecker.checkPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA)
        )

        // Only missing permissions are requested, under request code 0, which
        // onRequestPermissionsResult matches.
        if (permissionGroup.neededPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissionGroup.neededPermissions,
                0
            )
            sharedPreferences.clearFlags(permissionGroup.neededPermissions)
        }
    }

    private fun openAppSettings() {
        AndroidUtils.openAppSettings(this)
    }

    private fun showCameraPreview() {
        // Black background behind the preview. showPermissionDenied reverses every visibility set
        // here.
        binding.clRoot.setBackgroundColor(Color.BLACK)
        binding.previewView.show()
        binding.scanOverlay.show()
        binding.divider.gone()
        binding.messageText.gone()
        binding.scanText.gone()

        binding.hintText.show()
        binding.counterText.show()

        binding.closeButton.show()
    }

    private fun showPermissionDenied() {
        binding.clRoot.setBackgroundColor(ContextCompat.getColor(this, R.color.green))
        binding.previewView.gone()
        binding.scanOverlay.gone()
        binding.divider.show()
        binding.messageText.show()
        binding.scanText.show()

        binding.hintText.gone()
        binding.counterText.gone()

        binding.closeButton.gone()
    }

    private fun updateScanModeViews() {
        binding.scanOverlay.setScanMode(scanMode)

        when(scanMode) {
            CollectedPointsResponse.CodeType.QR -> {
                binding.faceText.visibility = View.GONE
            }
            CollectedPointsResponse.CodeType.EFSTA -> {
                // In EFSTA mode the manual-entry link fades in over 300 ms, while QR mode hides it
                // without animation.
                val alphaAnimation = AlphaAnimation(0f, 1f)
                    .apply {
                        duration = 300
                    }

                binding.faceText.startAnimation(alphaAnimation)
                binding.faceText.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    //region EFSTA Mode
    override fun onCodeSubmitted(efsta: String) {
        // A typed code goes straight to the view model without clearing the analyzer.
        viewModel.scanEfsta(efsta)
    }

    override fun onResult(efsta: String) {
        // Camera-recognised text pauses analysis first, as onMessage does, before the EFSTA lookup
        // starts.
        clearAnalyzer()
        viewModel.scanEfsta(efsta)
    }
    //endregion

    //region EFSTA vs QR
    override fun onItemSelected(item: View) {
        // Ids other than tvQr and tvEfsta are ignored.
        when(item.id) {
            R.id.tvQr -> {
                selectQrMode()
            }
            R.id.tvEfsta -> {
                selectEfstaMode()
            }
        }
    }

    private fun selectQrMode() {
        // Re-selecting the current mode does nothing, so the event is tracked and the views and
        // analyzer refreshed only on a real change.
        if (scanMode != CollectedPointsResponse.CodeType.QR) {
            tracker.track(
                context = this,
                action = ActionType.SELECT,
                label = ButtonAction.QR
            )

            scanMode = CollectedPointsResponse.CodeType.QR
            updateScanModeViews()
            updateAnalyzer()
        }
    }

    private fun selectEfstaMode() {
        if (scanMode != CollectedPointsResponse.CodeType.EFSTA) {
            tracker.track(
                context = this,
                action = ActionType.SELECT,
                label = ButtonAction.EFSTA
            )

            scanMode = CollectedPointsResponse.CodeType.EFSTA
            updateScanModeViews()
            updateAnalyzer()
        }
    }
    //endregion

    //region Scan
    override fun onResume() {
        super<CitiesBaseActivity>.onResume()

        checkPlayServices()

        // Without Play Services the camera is never started and neither preview nor denied state
        // is shown, leaving the views as setupViews set them.
        if (AndroidUtils.isGooglePlayServicesAvailable(this)) {

            // Refreshed on every resume, so a permission granted in system settings via scanText
            // is picked up on return.
            PermissionChecker.updateGrantedPermissions(this, permissionGroup)

            if (permissionGroup.isGranted) {
                // If the provider is already available, the callback runs right away on the main
                // executor, so later resumes rebind immediately.
                cameraProviderFuture.addListener(
                    { this.onCameraProviderReady() },
                    ContextCompat.getMainExecutor(this)
                )
                // The preview views are shown at once, and the camera image appears once the
                // provider callback has bound it.
                showCameraPreview()
            } else {
                showPermissionDenied()
            }
        }
    }
    //endregion

    private fun openScanOptions() {
        scanMode?.let { ScanExplanationFragment.show(this, it) }
    }

    private fun openHelp() {
        PlayServicesDialogFragment.show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onResume can read permissionGroup.
        requestCameraPermission()

        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // The provider future is created once here, and onResume only attaches listeners to it.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        executor = Executors.newSingleThreadExecutor()
    }

    override fun onDestroy() {
        // The executor stops taking new frames, and the torch is switched off and all use cases
        // unbound before super.onDestroy.
        executor?.shutdown()
        camera?.cameraControl?.enableTorch(false)
        cameraProvider?.unbindAll()
        imageAnalysis?.clearAnalyzer()

        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 0) {
            // Results for other request codes go only to the superclass.
            permissionGroup.onResult(permissions, grantResults)
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * start opens the scanner without expecting a result, while startForResult launches it through
     * the caller's ActivityResultLauncher. launch and launchForResult only delegate to them.
     */
    companion object {
        fun start(caller: Context) {
            caller.startActivity(Intent(caller, ScanActivity::class.java))
        }

        fun startForResult(caller: Context, resultLauncher: ActivityResultLauncher<Intent>) {
            resultLauncher.launch(Intent(caller, ScanActivity::class.java))
        }

        fun launch(caller: Context) = start(caller)

        fun launchForResult(caller: Context, resultLauncher: ActivityResultLauncher<Intent>) =
            startForResult(caller, resultLauncher)
    }

}
