/*
 * A static hint screen for scanning. It loads a background image, starts the scan animation and
 * colors the texts from the theme. There are no click handlers. The binding is created in
 * onCreateView, and loadImage and applyTheme use it afterwards.
 */
package scan.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment2
import app.session.NamedItem
import app.ui.binding.EmptyStateBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject

class ScanHintFragment : BaseFragment2(), NamedItem {

    // region binding

    private lateinit var binding: EmptyStateBinding

    /**
     * Returns the lateinit binding, so calling this before onCreateView throws.
     */
    fun getBinding(): EmptyStateBinding {
        return binding
    }

    fun setBinding(binding: EmptyStateBinding) {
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
        fun newInstance(): ScanHintFragment =
            ScanHintFragment().apply {
                arguments = Bundle()
            }
    }

    // endregion

    private var lifecycleOwner: ViewModel? = null

    override val viewModel: ViewModel? get() = lifecycleOwner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(EmptyStateBinding.inflate(inflater, container, false))
        return getBinding().root
    }

    /**
     * The image and animation both go into views from the binding created in onCreateView.
     */
    override fun loadImage(savedInstanceState: Bundle?) {
        imageLoader.load(getBinding().ivImage, R.drawable.img_scan_background)
        getBinding().lavScan.playAnimation()
    }

    /**
     * Tints the animation, background and icon, then gives the title and message their own theme
     * text colors.
     */
    override fun applyTheme() {
        with(themeColors()) {
            tintAnimationDefault(getBinding().lavScan)
            getBinding().root.setBackgroundColor(backgroundColor())
            getBinding().ivImage.imageTintList =
                ColorStateList.valueOf(iconTintColor())
            getBinding().messageText.setTextColor(bodyTextColor())
            getBinding().titleText.setTextColor(titleTextColor())
        }
    }

    /**
     * Injection fills imageLoader, which loadImage needs.
     */
    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .appComponent
            .injectScanHint(this)
    }
}
