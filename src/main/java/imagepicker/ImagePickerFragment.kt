/*
 * Shows a bottom sheet grid of the apps that can take a photo or pick images, starts the chosen
 * one, and hands the resulting content URIs to a PickerListener. onCreate builds the pick intents
 * from the type set in readArguments, and setupViews turns the activities matching those intents
 * and the image capture action into grid items. A click reaches onItemClick, which starts a single
 * or multiple pick launcher, or asks for camera permission first. Picked URIs get a persistable
 * read grant and are then probed by opening them; if any cannot be opened, a storage permission
 * request runs and its callback reports either the URIs or an error. Each failure is also sent to
 * Sentry as an error event.
 */
package imagepicker

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration2.GridSpacingDecoration
import app.extensions.anyMatch
import app.extensions.getParentClassName
import app.extensions.getSerializableCompat
import app.extensions.isGreaterThan
import app.extensions.listOfNullable
import app.extensions.queryActivities
import app.extensions.setGone
import app.media2.FileType
import app.pagepost.ui.BaseBottomSheetFragment
import app.pagepost.ui.ResultHolder
import app.pagepost.ui.clearResult
import app.photos.ui.ThemedPhotoItemList
import app.picker.PickSource
import app.support.ItemClickListener
import app.support.PickerListener
import app.ui.AndroidUtils
import app.ui.binding.RoundedListBinding
import app.ui.vhu.ResolveInfoModel
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.data.CitiesFileProvider
import com.evtevan.cities.core.ui.screens.ProceedFragment
import graphics.utils.dpToPx
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import javax.inject.Inject

/**
 * Results go to the listener held through ResultHolder; onRetry fills it from the parent fragment
 * or the host context, and every delivery uses a safe call, so a null listener silently drops
 * results.
 */
class ImagePickerFragment : BaseBottomSheetFragment(), ResultHolder<Any?>, ItemClickListener {

    /**
     * Errors passed to PickerListener.onPickerError; each kind supplies Sentry fingerprint tags
     * and a message that lists the failing URIs.
     */
    interface PickerError {

        /**
         * uris holds the URIs that failed and originalSize the number tried, so 1 unreadable out
         * of 3 gives uris of size 1 and originalSize 3; after a denied storage permission both
         * describe the whole selection.
         */
        data class MissingPermissions(
            val uris: List<Uri>,
            val originalSize: Int
        ) : PickerError {

            private val tags = listOf("MissingPermissions")

            /**
             * Built once at construction, with the URI list rendered through its toString.
             */
            private val message: String = """
                Could not open files
                $uris
                """.trimIndent()

            override fun getTags(): List<String> {
                return tags
            }

            override fun getMessage(): String {
                return message
            }
        }

        /**
         * Same shape as MissingPermissions, but uris lists the URIs whose persistable grant could
         * not be taken.
         */
        data class TakePersistableUriPermission(
            val uris: List<Uri>,
            val originalSize: Int
        ) : PickerError {

            private val tags = listOf("TakePersistableUriPermissions")

            private val message: String = """
                Could not take persistableUriPermission for files
                $uris
                """.trimIndent()

            override fun getTags(): List<String> {
                return tags
            }

            override fun getMessage(): String {
                return message
            }
        }

        fun getTags(): List<String>

        fun getMessage(): String
    }

    /**
     * Stored through setResult and read back through getResult.
     */
    private var listener: PickerListener? = null


    enum class PickerType {
        SinglePicture,
        MultiplePictures
    }

    @Inject
    lateinit var fileProvider: CitiesFileProvider

    private lateinit var binding: RoundedListBinding
    /**
     * lateinit and read in onCreate, so readArguments must have assigned it before then or the
     * read throws.
     */
    private lateinit var forType: PickerType
    /**
     * When true, a failed persistable grant ends the pick with an error; when false the grant is
     * still attempted and reported to Sentry, but the pick goes on.
     */
    private var persistableUriPermissions = false
    /**
     * Built in onCreate and read in setupViews to find the picker apps.
     */
    private lateinit var pickImageIntents: List<Intent>

    /**
     * Kept between launching the camera and its result so the callback knows which file to deliver
     * or delete.
     */
    private var cameraUri: Uri? = null
    /**
     * Holds picked URIs while the storage permission request is pending, because that callback
     * receives only the permission map.
     */
    private val selectedUris = ArrayList<Uri>()

    /**
     * Its listener is this fragment, so grid clicks arrive at onItemClick.
     */
    private val adapter: ThemedPhotoItemList = ThemedPhotoItemList()
        .also { it.setListener(this) }

    override fun injectDependencies() {
        CitiesApplication.getInstance().getAppComponent().injectImagePickerFragment(this)
    }

    /**
     * Returns false when "type" is missing or not a PickerType; the persistable flag is read only
     * when the type exists and defaults to false.
     */
    override fun readArguments(bundle: Bundle?): Boolean {
        bundle?.getSerializableCompat(
            "type",
            PickerType::class.java
        )?.let {
            this.forType = it
            persistableUriPermissions = bundle.getBoolean("persistableUriPermissions", false)
        } ?: return false
        return true
    }

    override fun getResult(): PickerListener? {
        return listener
    }

    override fun setResult(result: Any?) {
        this.listener = result as PickerListener?
    }

    /**
     * Launchers are registered in field initializers, so they exist before the fragment is
     * created, which the Activity Result API requires.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        this::onCameraPermissionResult
    )

    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { onTakePictureResult(it) }

    private val singlePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            onSinglePicked(it)
        }
    }

    private val multiplePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            onMultiplePicked(it)
        }
    }

    /**
     * Any denied permission reports the whole selection as missing; an empty map does not count as
     * a denial and falls through to probing the URIs again, which alone decides between error and
     * delivery.
     */
    private val storagePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->

        if (permissions.isNotEmpty() &&
            permissions.values.any { granted -> !granted }
        ) {
            listener?.onPickerError(PickerError.MissingPermissions(selectedUris, selectedUris.size))
            dismiss()
            return@registerForActivityResult
        }

        validateReadUris(selectedUris)?.let {
            listener?.onPickerError(it)
        } ?: run {
            listener?.onUrisPicked(selectedUris)
        }
        dismiss()
    }
    /**
     * A set merges the data URI with every clip item URI, so a URI sent both ways is reported
     * once; with neither present the result is empty.
     */
    private fun extractUris(intent: Intent): List<Uri> {
        val uris = mutableSetOf<Uri>()
        intent.data?.let { uris.add(it) }
        val clip = intent.clipData
        if (clip == null && uris.isEmpty()) {
            return listOf()
        }
        clip?.let { clipData ->
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        }
        return uris.toList()
    }

    /**
     * Two activities count as the same app when their process names match; setupViews uses this to
     * skip duplicates.
     */
    private fun isSameProcess(info: ResolveInfo, listItem: ResolveInfo): Boolean {
        return listItem.activityInfo.processName == info.activityInfo.processName
    }

    /**
     * Nothing happens, not even dismiss, when the result carries no intent; otherwise the URIs are
     * extracted, persisted and probed.
     */
    private fun onMultiplePicked(intent: ActivityResult) {
        intent.data?.let { result ->
            val uris = extractUris(result)
            // Flags come from the returned intent; see takePersistableUris for how they are
            // masked.
            val error = takePersistableUris(uris, intent.data?.flags)
            if (persistableUriPermissions &&
                error != null
            ) {
                listener?.onPickerError(error)
                dismiss()
                return@let
            }
            // If even one URI is unreadable, all of them are queued and the storage permission
            // request re-checks the whole set before delivery.
            if (validateReadUris(uris) != null) {
                selectedUris.addAll(uris)
                storagePermissionLauncher.launch(
                    when {
                        // API 33 and above request READ_MEDIA_IMAGES, older versions
                        // READ_EXTERNAL_STORAGE; the first two branches ask for the same
                        // permission.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                )
            } else {
                listener?.onUrisPicked(uris)
                dismiss()
            }
        }
    }

    /**
     * Prefers the intent's data URI and falls back to the first clip item; if neither gives a URI
     * it returns without dismissing the sheet.
     */
    private fun onSinglePicked(intent: ActivityResult) {
        var uri = intent.data?.data
        val clipData =
            intent.data?.clipData
        if (uri == null && clipData == null) {
            return
        }
        uri = uri ?: (
            if (clipData != null && clipData.itemCount.isGreaterThan(0) == true) {
                clipData.getItemAt(0).uri
            } else {
                null
            }
            ) ?: return

        // Persisting is tried before the read probe, so a granted persistable permission is
        // already held when the URI is opened.
        val error = takePersistableUri(uri, intent.data?.flags)
        if (persistableUriPermissions &&
            error != null
        ) {
            listener?.onPickerError(error)
            dismiss()
            return
        }

        // A non-null error means the URI cannot be opened yet, so it is queued and storage
        // permission requested; null delivers it at once.
        validateReadUri(uri)?.let {
            selectedUris.add(uri)
            storagePermissionLauncher.launch(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    else -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            )
        } ?: run {
            listener?.onUriPicked(uri)
            dismiss()
        }
    }

    /**
     * A false result means the camera saved nothing, so the prepared file is deleted and the sheet
     * stays open; on success the listener hears the same URI twice, once alone and once as a
     * one-item list.
     */
    private fun onTakePictureResult(result: Boolean) {
        val uri = cameraUri
        uri ?: return
        if (!result) {
            fileProvider.deleteUpload(uri)
            return
        }
        listener?.onUriPicked(uri)
        listener?.onUrisPicked(uri.listOfNullable())
        dismiss()
    }

    private fun validateReadUri(uri: Uri): PickerError.MissingPermissions? {
        return validateReadUris(uri.listOfNullable())
    }

    /**
     * Each URI is probed by opening a read-only asset descriptor and closing it at once; any
     * exception marks it missing. With no context the call yields null without throwing, so the
     * URI counts as readable.
     */
    private fun validateReadUris(uris: List<Uri>): PickerError.MissingPermissions? {
        val missing = uris.let { u ->
            u.filterNot {
                try {
                    context?.contentResolver?.openAssetFileDescriptor(it, "r")
                        ?.close()
                    true
                } catch (e: Exception) {
                    false
                }
            }
        }
        // The error object is always built, but it is returned and sent to Sentry only when at
        // least one URI failed.
        return PickerError.MissingPermissions(missing, uris.size).let {
            if (missing.isEmpty()) {
                null
            } else {
                Sentry.captureEvent(it.reportError())
                it
            }
        }
    }

    private fun takePersistableUri(uri: Uri, gotFlags: Int?) =
        takePersistableUris(uri.listOfNullable(), gotFlags)

    /**
     * The returned flags are masked to the read bit, so read plus persistable (0x41) becomes 0x1,
     * while flags without the read bit become 0; null flags default to the read grant.
     */
    private fun takePersistableUris(uris: List<Uri>, gotFlags: Int?): PickerError.TakePersistableUriPermission? {
        val flags = gotFlags?.and(
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        ) ?: Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Each URI whose takePersistableUriPermission throws is collected as missing, and the
        // others keep their grant.
        val missing = uris.filterNot {
            try {
                context?.contentResolver?.takePersistableUriPermission(it, flags)
                true
            } catch (e: Exception) {
                false
            }
        }
        val error = PickerError.TakePersistableUriPermission(missing, uris.size)
        return if (missing.isEmpty()) {
            null
        } else {
            Sentry.captureEvent(error.reportError())
            error
        }
    }

    /**
     * On grant a new JPEG content URI is created and handed to the camera; on denial a dialog with
     * request code 7 offers the app settings, see onDialogConfirmed.
     */
    private fun onCameraPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            cameraUri = fileProvider.createContentUri(FileType.JPEG).also {
                takePictureLauncher.launch(it)
            }
        } else {
            ProceedFragment.showInFragment(
                this,
                ProceedFragment.DialogData(
                    7,
                    TextHolder(R.string.camera_error_fragment_title),
                    TextHolder(R.string.camera_error_fragment_missing_permissions_message),
                    TextHolder(R.string.camera_error_fragment_go_to_settings_button_text),
                    TextHolder(R.string.camera_error_fragment_cancel_button_text)
                )
            )
        }
    }

    /**
     * The fingerprint is a fixed prefix plus the error's tags, for example
     * ["ImagePickerDialogFragment", "MissingPermissions"], so Sentry groups events by error kind.
     */
    private fun PickerError.reportError(): SentryEvent {
        val event = SentryEvent()
        event.level = SentryLevel.ERROR
        event.fingerprints = (
            listOf(
                "ImagePickerDialogFragment",
            ).plus(getTags())
        )
        event.message = Message().apply {
            message = this@reportError.getMessage()
        }
        return event
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: setupViews keeps the first intent an app answers, so OPEN_DOCUMENT wins
        // over GET_CONTENT for an app that handles both.
        pickImageIntents = listOf(
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "image/*"

                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, forType == PickerType.MultiplePictures)

                // lets the granted URI permissions be persisted
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)

                // only content that can be opened as a stream
                addCategory(Intent.CATEGORY_OPENABLE)
            },
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"

                putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, forType == PickerType.MultiplePictures)

                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // only content that can be opened as a stream
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        ).toMutableList().also {
            // The API 30 check must come first because SdkExtensions exists only from API 30; the
            // system photo picker is added only where extension level 2 provides it.
            if (Build.VERSION.SDK_INT >= 30 &&
                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
            ) {
                it.add(
                    Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                        type = "image/*"

                        putExtra(
                            Intent.EXTRA_ALLOW_MULTIPLE,
                            forType == PickerType.MultiplePictures
                        )
                        // The system maximum is passed only for multiple selection; a single pick
                        // needs no limit.
                        if (forType == PickerType.MultiplePictures) {
                            putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
                        }

                        addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        binding = RoundedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Fills a three-column grid with 16dp spacing: camera apps first, one entry for each activity
     * that answers the capture action, then picker apps.
     */
    override fun setupViews(savedState: Bundle?) {
        binding.recyclerView.also {
            val ITEM_SPACING = dpToPx(16)
            it.addItemDecoration(
                GridSpacingDecoration(ITEM_SPACING, true)
            )
            it.setLayoutManager(
                GridLayoutManager(
                    binding.root.context,
                    3
                )
            )
            it.setAdapter(adapter)
        }

        val items = mutableListOf<ResolveInfoModel>()
        context?.packageManager?.let {
            it.queryActivities(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                PackageManager.MATCH_ALL
            )?.map { info ->
                ResolveInfoModel(
                    forType,
                    Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                    info,
                    PickSource.TAKE_PICTURE
                )
            }?.forEach { items.add(it) }
        }
        // one entry per process, even if several intents resolve to it
        val uniques: MutableSet<ResolveInfo> = mutableSetOf()
        pickImageIntents.forEach { intent ->
            context?.packageManager?.let {
                it.queryActivities(
                    intent,
                    PackageManager.MATCH_ALL
                )?.forEach {
                    if (uniques.anyMatch { listItem -> isSameProcess(it, listItem) }) {
                        // Skips only this activity, like continue, and goes on with the rest.
                        return@forEach
                    }
                    uniques.add(it)
                    items.add(
                        ResolveInfoModel(
                            forType,
                            Intent(intent).apply {
                                // Pinning the component makes the stored intent open exactly the
                                // activity shown in the grid.
                                component = ComponentName(
                                    it.activityInfo.packageName,
                                    it.activityInfo.name
                                )
                            },
                            it,
                            PickSource.PHOTO
                        )
                    )
                }
            }
        }

        adapter.addItems(items.toList())
    }

    override fun setupTitle(savedState: Bundle?) {
        binding.tvTitle.setGone()
    }

    companion object {
        /**
         * The bundle keys must match the ones readArguments reads.
         */
        fun newInstance(
            forType: PickerType,
            persistableUriPermissions: Boolean
        ) =
            ImagePickerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("type", forType)
                    putBoolean("persistableUriPermissions", persistableUriPermissions)
                }
            }

        fun showFromFragment(
            f: Fragment,
            forType: PickerType,
            persistableUriPermissions: Boolean = false
        ) {
            // The "picker" tag check makes a second call a no-op while a picker is already shown
            // in this fragment.
            if (f.childFragmentManager.findFragmentByTag("picker") == null) {
                newInstance(
                    forType,
                    persistableUriPermissions
                ).show(f.childFragmentManager.beginTransaction(), "picker")
            }
        }

        /** Opens the picker over a screen, which hears the picked images as its PickerListener. */
        fun show(a: FragmentActivity, forType: PickerType, persistableUriPermissions: Boolean = false) =
            showFromActivity(a, forType, persistableUriPermissions)

        fun showFromActivity(
            a: FragmentActivity,
            forType: PickerType,
            persistableUriPermissions: Boolean = false
        ) {
            if (a.supportFragmentManager.findFragmentByTag("picker") == null) {
                newInstance(
                    forType,
                    persistableUriPermissions
                ).show(a.supportFragmentManager.beginTransaction(), "picker")
            }
        }
    }

    /**
     * forType comes from the clicked item model, which setupViews built with this fragment's own
     * type.
     */
    override fun onItemClick(
        intent: Intent,
        forType: PickerType,
        type: PickSource
    ) {
        when (type) {
            PickSource.PHOTO -> {
                when (forType) {
                    PickerType.SinglePicture -> singlePickLauncher.launch(intent)
                    PickerType.MultiplePictures -> multiplePickLauncher.launch(intent)
                }
            }
            // The camera is never started directly; onCameraPermissionResult starts it once
            // permission is known.
            PickSource.TAKE_PICTURE -> cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        }
    }

    /**
     * A parent fragment, when present, takes precedence over the host context; require throws
     * IllegalArgumentException when neither implements PickerListener.
     */
    override fun onRetry() {
        setResult(
            try {
                if (parentFragment != null) {
                    parentFragment as? PickerListener
                } else {
                    context as? PickerListener
                }
            } catch (e: Exception) {
                null
            }
        )
        require(getResult() != null) { "${this.getParentClassName()} must implement ${PickerListener::class.java}" }
    }

    /**
     * The base class handles the dialog first; only the camera permission dialog's code opens the
     * settings.
     */
    override fun onDialogConfirmed(dialog: DialogFragment, requestCode: Int) {
        super.onDialogConfirmed(dialog, requestCode)
        // request code of the missing camera permission dialog
        if (requestCode == 7) {
            context?.let { AndroidUtils.openAppSettings(it) }
        }
    }

    /**
     * Cancelling drops the stored result, so a later result cannot reach the old listener.
     */
    override fun onCancel2() {
        clearResult()
    }
}
