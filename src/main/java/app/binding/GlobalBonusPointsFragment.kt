/*
 * Shows a detail screen about global bonus points, with an icon, a description, an address and a
 * phone number, all taken from app resources. onCreateView inflates the binding. bindViews and
 * setupClickListeners read that lateinit binding, so they must run after onCreateView or they
 * throw. imageLoader is set through injectDependencies and must be injected before bindViews uses
 * it. The companion show adds one instance to the back stack, and clicking the view bound as name
 * dismisses it.
 */
package app.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.theme.ThemeColors
import app.ui.binding.ScrollDetailBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject

class GlobalBonusPointsFragment : BaseFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    private lateinit var binding: ScrollDetailBinding
    /**
     * The screen keeps no view model; everything it shows comes from resources.
     */
    override var viewModel: ViewModel? = null

    private fun onCloseClicked(v: View) {
        dismiss()
    }


    override fun setupClickListeners() {
        // The view bound as name acts as the close control and calls dismiss().
        binding.name.setOnClickListener(::onCloseClicked)
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        imageLoader.load(binding.ivImage, R.drawable.global_bonus_point_icon)

        binding.description.setText(R.string.globalBonusPointsInformation)
        binding.address.setText(R.string.seldeNexInfoGlobalBonusPointsAddress)
        binding.phone.setText(R.string.seldeNexInfoGlobalBonusPointsPhone)

        // The gradient built from the current theme colours sits behind the loaded icon.
        binding.ivImage.background = ThemeColors.createGradientDrawableWithDefaults(themeColors())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned root itself.
        binding = ScrollDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectGlobalBonusPointsFragment(this)
    }

    companion object {

        /** Shows a new instance in [fragment]'s child fragment manager, on the back stack, unless one is already shown there. */
        fun show(fragment: Fragment) {
            val tag = "global_bonus_points"
            // The tag lookup stops repeated calls from stacking a second copy while one is
            // present.
            if (fragment.childFragmentManager.findFragmentByTag(tag) == null) {
                fragment.childFragmentManager.beginTransaction().apply {
                    // With a back-stack entry, pressing back pops this transaction and removes the
                    // screen.
                    addToBackStack(null)
                    newInstance().show(this, tag)
                }
            }
        }

        fun newInstance(): GlobalBonusPointsFragment {
            val fragment = GlobalBonusPointsFragment()
            // The bundle stays empty, since nothing in this class reads arguments.
            val arguments = Bundle()

            fragment.arguments = arguments
            return fragment
        }
    }
}
