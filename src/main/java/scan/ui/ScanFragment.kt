/*
 * A help screen for scanning, with two sections that expand and collapse. Tapping overlayOne shows
 * or hides labelOne. Tapping container shows or hides labelFour and changes the content's bottom
 * padding. Each tap also turns an arrow icon half a turn. The visibility of each label is the only
 * toggle state, and it decides which way the next tap goes. The binding is created in
 * onCreateView, and loadImage, applyTheme and setupClickListeners use it afterwards.
 */
package scan.ui

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModel
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment2
import app.session.NamedItem
import app.ui.binding.AnimatedScrollBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import graphics.utils.dpToPx
import javax.inject.Inject

class ScanFragment : BaseFragment2(), NamedItem{

    // region binding

    private lateinit var binding: AnimatedScrollBinding

    /**
     * Returns the lateinit binding, so calling this before onCreateView throws.
     */
    fun getBinding(): AnimatedScrollBinding {
        return binding
    }

    fun setBinding(binding: AnimatedScrollBinding) {
        this.binding = binding
    }

    // endregion

    // region imageLoader

    @Inject
    lateinit var imageLoader: ImageLoader

    // endregion

    // region launcher

    companion object {

        /**
         * An empty arguments Bundle is attached, so the arguments are never null.
         */
        fun newInstance(): ScanFragment =
            ScanFragment().apply {
                arguments = Bundle()
            }
    }

    // endregion

    private var lifecycleOwner: ViewModel? = null

    override val viewModel: ViewModel? get() = lifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(AnimatedScrollBinding.inflate(inflater, container, false))
        return getBinding().root
    }

    /**
     * Loads the error image and starts the scan animation; both need the binding set in
     * onCreateView.
     */
    override fun loadImage(savedInstanceState: Bundle?) {
        imageLoader.load(getBinding().ivImage, R.drawable.img_scan_authorization_error)
        getBinding().lavScan.playAnimation()
    }

    override fun applyTheme() {
        with(themeColors()) {
            tintAnimationDefault(getBinding().lavScan)
            getBinding().root.setBackgroundColor(backgroundColor())
            getBinding().ivImage.imageTintList =
                ColorStateList.valueOf(iconTintColor())
            // createRippleDrawableWithDefaults is called separately for each view rather than
            // sharing one result.
            getBinding().overlayOne.background =
                createRippleDrawableWithDefaults()
            getBinding().container.background =
                createRippleDrawableWithDefaults()
        }
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .appComponent
            .injectScanScreen(this)
    }

    /**
     * overlayOne toggles the background-scan section, and container toggles the NFC-position
     * section.
     */
    override fun setupClickListeners() {
        with(getBinding()) {
            overlayOne.setOnClickListener { v -> onBackgroundClick(this@ScanFragment, v) }
            container.setOnClickListener { v -> onNfcClick(this@ScanFragment, v) }
        }
    }

    // region onClick

    private fun onBackgroundClick(target: ScanFragment, @Suppress("UNUSED_PARAMETER") v: View) =
        target.toggleBackgroundScan()

    private fun onNfcClick(target: ScanFragment, @Suppress("UNUSED_PARAMETER") v: View) =
        target.toggleNfcPosition()

    /**
     * A visible label means the section is open, so this tap closes it: the arrow turns from 180
     * to 0 degrees and the label hides. Otherwise the arrow turns to 180 degrees and the label
     * shows.
     */
    private fun toggleBackgroundScan() {
        if (getBinding().labelOne.isVisible) {
            animateRotation(getBinding().ivBackgroundScanning, true)
            getBinding().labelOne.isGone = true
        } else {
            animateRotation(getBinding().ivBackgroundScanning)
            getBinding().labelOne.isGone = false
        }
    }

    /**
     * Closing the section sets the bottom padding to 16 dp, and opening it sets 8 dp. At density
     * 2.0 that is 32 px or 16 px.
     */
    private fun toggleNfcPosition() {
        if (getBinding().labelFour.isVisible) {
            animateRotation(getBinding().ivNfcPosition, true)
            getBinding().labelFour.isGone = true
            getBinding().contentLayout.updatePadding(bottom = 16.dpToPx())
        } else {
            animateRotation(getBinding().ivNfcPosition)
            getBinding().contentLayout.updatePadding(bottom = 8.dpToPx())
            getBinding().labelFour.isGone = false
        }
    }

    // true rotates from 180 to 0 degrees, false from 0 to 180
    private fun animateRotation(v: View, downward: Boolean = false) {
        // The start angle is fixed, not read from the view, so the arrow jumps to 0 or 180 degrees
        // before it turns.
        val rotation_anim =
            ObjectAnimator.ofFloat(
                v, "rotation",
                if (downward) 180F else 0F,
                if (downward) 0F else 180F
            )
        // The duration is in milliseconds.
        rotation_anim.duration = 150
        rotation_anim.start()
    }

    // endregion
}
