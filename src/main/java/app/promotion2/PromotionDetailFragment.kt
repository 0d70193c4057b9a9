/*
 * Shows one promotion in a dialog-style fragment, with its image, title, date range, text,
 * optional terms and info links, and a two-way control for joining or leaving. The promotion
 * travels under the "promotion" key in the arguments and in the saved state, and readArguments
 * restores it from there. onRetry finds a SelectionListener on the parent fragment or the host
 * context and stores it as the result. The confirm label reports a new choice to that listener
 * only when the choice differs from the state at open. onCreateView must inflate the binding
 * before setupViews uses it.
 */
package app.promotion2

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.config.TimeZones
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setSpanSafely
import app.image3.ImageLoader
import app.listeners.SelectionListener
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import app.promotion.Promotion
import app.ui.AndroidUtils
import app.ui.LinkClickHandler
import app.ui.binding.SegmentedRoundedBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import kotlin.reflect.cast

class PromotionDetailFragment : BaseFragment(), ResultHolder<SelectionListener> {

    lateinit var binding: SegmentedRoundedBinding

    companion object {
        /**
         * The "promotion" key must match the key read in readArguments and written in
         * onSaveInstanceState.
         */
        fun newInstance(promotion: Promotion?): PromotionDetailFragment {
            val fragment = PromotionDetailFragment()
            val args = Bundle()
            args.putParcelable("promotion", promotion)
            fragment.arguments = args

            return fragment
        }

        fun showIn(fragment: Fragment, promotion: Promotion?) {
            // If a dialog already carries this tag, nothing happens, so repeated taps cannot stack
            // copies.
            if (fragment.childFragmentManager.findFragmentByTag("participate_promotion") != null) {
                return
            }

            val transaction = fragment.childFragmentManager.beginTransaction()
            // Adding the transaction to the back stack lets Back remove the dialog again.
            transaction.addToBackStack(null)
            PromotionDetailFragment.newInstance(promotion).show(
                transaction, "participate_promotion"
            )
        }
    }

    override var viewModel: ViewModel? = null
    private var listener: SelectionListener? = null
    private lateinit var promotion: Promotion
    private var participating = false

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var urlMovementMethod: LinkClickHandler

    /**
     * It returns false when there is no bundle or no promotion in it. participating keeps the
     * state at open for later comparison.
     */
    override fun readArguments(bundle: Bundle?): Boolean {
        bundle?.let {
            promotion = bundle.getParcelableCompat("promotion", Promotion::class.java) ?: return false
            participating = promotion.isParticipating
            return true
        }

        return false
    }


    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectPromotionDetailFragment(this)
    }

    /**
     * KClass.cast throws when the target is null or does not implement SelectionListener. The
     * empty catch leaves the listener null in that case, and the check below then turns it into an
     * IllegalArgumentException that names the parent class.
     */
    override fun onRetry() {
        // Resolve the listener from the parent fragment, or from the hosting context if there is none.
        var listener: SelectionListener? = null
        try {
            listener =
                if (parentFragment != null) SelectionListener::class.cast(parentFragment)
                else SelectionListener::class.cast(context)
        } catch (e: Exception) {
        }
        setResult(listener)

        if (getResult() == null) {
            throw IllegalArgumentException(
                getParentClassName() + " must implement " + SelectionListener::class.java
            )
        }
    }

    /**
     * Saving the promotion under the same key lets readArguments recover it when the fragment is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("promotion", promotion)
    }

    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

    override fun getResult(): SelectionListener? {
        return listener
    }

    /**
     * Setting the result simply replaces the listener, and passing null detaches it.
     */
    override fun setResult(result: SelectionListener?) {
        setListener(result)
    }

    fun setListener(listener: SelectionListener?) {
        this.listener = listener
    }

    override fun setupViews(bundle: Bundle?) {
        setupPromotionLinks()

        imageLoader
            .load(binding.ivImage, promotion, 1, ImageLoader.ImageOptions().setCropped(true))

        // A selection of label_one means taking part. For example, if participating is true and
        // the user picks labelThree, then true != false, so the listener gets false. If labelOne
        // stays selected, no call is made. The dialog closes in both cases.
        binding.labelFour.setOnClickListener {
            // Only report a change when the selection differs from the current participation state.
            if (participating != (binding.segmentedControl.selectedId == (R.id.label_one))) {
                getResult()?.onSelectionChanged(promotion, binding.segmentedControl.selectedId == (R.id.label_one))
            }
            dismiss()
        }

        // The control starts on labelOne for a promotion already joined and on labelThree
        // otherwise.
        binding.segmentedControl.selectView(if (promotion.isParticipating) binding.labelOne else binding.labelThree)
        binding.labelEight.text = promotion.title
        // Start and end are both formatted as month, day and year and joined with a dash.
        binding.labelTwo.text = String.format("%s - %s",
            TimeZones.DateFormats.monthDayYear.format(promotion.startTime),
            TimeZones.DateFormats.monthDayYear.format(promotion.endTime))

        binding.labelSeven.text = promotion.text
    }

    private fun setupPromotionLinks() {
        // A null or empty terms URL hides the label. Otherwise, only the link-title part of the
        // sentence becomes a tappable link, with the URL's scheme passed through
        // AndroidUtils.withHttpScheme.
        promotion.termsUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val linkTitle = getString(R.string.terms_and_conditions)
            val fullText = getString(R.string.terms_conditions_info, linkTitle)

            val linkedText = SpannableString(fullText)
            val startIndex = fullText.indexOf(linkTitle)
            val endIndex = startIndex + linkTitle.length

            linkedText.setSpanSafely(URLSpan(AndroidUtils.withHttpScheme(url)), startIndex, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding.labelSix.text = linkedText
            binding.labelSix.movementMethod = urlMovementMethod
        } ?: run {
            binding.labelSix.visibility = View.GONE
        }

        // The info link spans the whole label text, and a null or empty URL hides the label
        // instead.
        promotion.infoUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            val linkTitle = getString(R.string.view_overview)
            val linkedText = SpannableString(linkTitle)
            val endIndex = linkedText.length

            linkedText.setSpanSafely(URLSpan(AndroidUtils.withHttpScheme(url)), 0, endIndex,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding.labelFive.text = linkedText
            binding.labelFive.movementMethod = urlMovementMethod
        } ?: run {
            binding.labelFive.visibility = View.GONE
        }
    }

    /**
     * The binding is created here, before setupViews and setupPromotionLinks read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = SegmentedRoundedBinding.inflate(inflater, container, false)
        return binding.root
    }
}
