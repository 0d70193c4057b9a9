/*
 * Shows one image from a URI in a zoomable, pannable viewer and returns it to the caller together
 * with a selected region. The caller starts it through an ActivityResultLauncher with the URI
 * under "id", and restoreState reads it back. setupImageView loads the image, and the action
 * button sends the URI and the view's overlaySourceRect back as an OK result, then finishes.
 */
package com.evtevan.cities.features.images.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import app.ui.binding.ImageViewerBinding
import com.evtevan.cities.CitiesApplication
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.extensions.getParcelableCompat
import androidx.activity.result.ActivityResultLauncher

class SelectSubImageActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    lateinit var binding: ImageViewerBinding
    lateinit var uri: Uri

    companion object {
        /**
         * Launches through the caller's ActivityResultLauncher rather than startActivity, so the
         * caller's result callback receives the Intent built in returnResult.
         */
        fun start(
            context: Context,
            uri: Uri,
            subImageSelectResultLauncher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, SelectSubImageActivity::class.java)
            intent.putExtra("id", uri)
            subImageSelectResultLauncher.launch(intent)
        }
    }

    override fun applyStatusBarStyle() {
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectSelectSubImage(this)
    }

    override fun createContentView(): View {
        binding = ImageViewerBinding.inflate(layoutInflater)
        return binding.root
    }

    override val viewModel: ViewModel? get() = lifecycleOwner

    /**
     * Returns true only when bundle holds a Uri under "id"; otherwise it returns false and uri
     * stays unset.
     */
    override fun restoreState(bundle: Bundle?): Boolean {
        return if (bundle != null) {
            val uri = bundle.getParcelableCompat("id", Uri::class.java)
            if (uri != null) {
                this.uri = uri
                true
            } else false
        } else false
    }

    override fun bindListeners() {
        binding.toolbar.setToolbarListener(this)
        binding.buttonAction.setOnClickListener {
            returnResult()
        }
    }

    override fun setupImageView(bundle: Bundle?) {
        binding.image.let {
            // EXIF orientation shows photos rotated as they were taken. PAN_LIMIT_INSIDE stops the
            // image from being panned off screen.
            it.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            it.setPanEnabled(true)
            it.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_INSIDE)
            it.setMinimumScaleType(3)
            it.setImage(ImageSource.uri(uri))
        }
    }

    /**
     * The caller must read "url" for the Uri and "parcelable" for the region. RESULT_OK is set
     * before finish so that it is the result delivered.
     */
    private fun returnResult() {
        val positionOnScreenLTWH = binding.image.overlaySourceRect

        val data = Intent()
        data.putExtra("url", uri)
        data.putExtra("parcelable", positionOnScreenLTWH)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
