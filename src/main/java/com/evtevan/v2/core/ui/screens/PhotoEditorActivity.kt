/*
 * Displays one fixed picture from the app's external pictures directory in a subsampling scale
 * view and turns it a quarter turn per tap of the floating icon. The image is loaded in
 * onContentReady, after the binding exists. Each tap reads the view's current orientation and sets
 * the next one, so the rotation state lives only in the view.
 */
package com.evtevan.v2.core.ui.screens

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.lifecycle.ViewModel
import app.pagepost.ui.CitiesBaseActivity
import com.evtevan.cities.CitiesApplication
import com.davemorrissey.labs.subscaleview.ImageSource
import app.ui.binding.FloatingIconBinding
import app.imaging.ImageLoader
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class PhotoEditorActivity : CitiesBaseActivity() {

    private var lifecycleOwner: ViewModel? = null

    /**
     * Injection needs a plain field, which JvmField exposes for this nullable var.
     */
    @JvmField
    @Inject
    var imageView: ImageLoader? = null

    override fun createContentView(): View {
        return FloatingIconBinding
            .inflate(layoutInflater)
            .apply { binding = this }
            .root
    }

    override val viewModel get() = lifecycleOwner

    override fun setupListeners() {
        binding.floatingIcon.setOnClickListener(::rotateImageOnClick)
    }

    override fun onContentReady(savedInstanceState: Bundle?) {
        super.onContentReady(savedInstanceState)

        // When external storage is unavailable, the early return leaves the view without an image.
        val externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: return

        binding.scaleImage.setImage(
            ImageSource.uri(
                Uri.fromFile(
                    File(externalFilesDir, "DSC_1291.jpg")
                )
            )
        )
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .getAppComponent().injectPhotoEditor(this)
    }

    lateinit var binding: FloatingIconBinding

    private fun rotateImageOnClick(view: View) {
        val appliedOrientation = binding.scaleImage.getAppliedOrientation()

        // The orientation cycles through 0, 90, 180 and 270; for example, 270 becomes 360 % 360 =
        // 0, which returns the picture upright.
        binding.scaleImage.setOrientation((appliedOrientation + 90) % 360)

        Timber.d("AppliedOrientation: ${binding.scaleImage.getAppliedOrientation()}")
    }

    companion object
}
