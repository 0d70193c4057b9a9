/*
 * Shows an explanation of bonus world filtering, with an image and a confirm button, in the
 * calling fragment's child fragment manager. In onRetry, ObjectResolver finds the listener, which
 * is stored through setResult and setListener and read back by getResult. Pressing the button
 * calls onConfirm on that listener and then dismisses the screen. Tapping the title only dismisses
 * it.
 */
package app.bonusworld.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.extensions.getParentClassName
import app.image3.ImageLoader
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.ui.binding.ButtonRowBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import ai.ObjectResolver

class FilteringExplanationFragment : BaseFragment(),
    ResultHolder<Any?> {

    interface ExplanationListener
    {
        fun onConfirm()
    }

    override var viewModel: ViewModel? = null
    private var listener: ExplanationListener? = null
    private lateinit var binding: ButtonRowBinding
    /**
     * Must be assigned before setupViews runs, because reading an unassigned lateinit property
     * throws.
     */
    lateinit var imageLoader: ImageLoader

    companion object {

        /**
         * The arguments bundle stays empty, so nothing is passed in.
         */
        fun newInstance(): FilteringExplanationFragment {
            val args = Bundle()
            val fragment = FilteringExplanationFragment()
            fragment.arguments = args
            return fragment
        }

        fun showExplanation(fragment: Fragment)
        {
            // Skips showing when a fragment with this tag is already attached, so repeated calls
            // open only one explanation.
            if (fragment.childFragmentManager
                    .findFragmentByTag("bonus_world_filtering_explanation") == null
            ) {
                val transaction = fragment.childFragmentManager
                    .beginTransaction()
                transaction.addToBackStack(null)
                newInstance().show(transaction, "bonus_world_filtering_explanation")
            }
        }
    }


    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectFilteringExplanation(this)
    }

    override fun setupListeners() {
        binding.actionButton.setOnClickListener {
            // With no listener the safe call does nothing, but the screen is still dismissed.
            getResult()?.onConfirm()
            dismiss()
        }
        binding.titleText.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ButtonRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // All eight corner radii passed here are zero.
        binding.divider.background = drawableHelper().createGradientDrawableWithDefaults(
            cornerRadii = FloatArray(8) { 0f })
        imageLoader.load(binding.ivImage, R.drawable.graphic_bonus_world_filter)
    }

    override fun getResult(): ExplanationListener?
    {
        return listener
    }

    /**
     * A null result clears the listener. A non-null result that is not an ExplanationListener
     * makes the cast throw ClassCastException.
     */
    override fun setResult(result: Any?) {
        setListener(result as ExplanationListener?)
    }

    // Looks up the listener on the parent fragment, or on the context when there is none.
    override fun onRetry() {
        var resultHolder: ExplanationListener?
        try {
            resultHolder = if (parentFragment != null) {
                ObjectResolver.resolve<ExplanationListener>(
                    ExplanationListener::class,
                    parentFragment
                )
            } else {
                ObjectResolver.resolve<ExplanationListener>(
                    ExplanationListener::class,
                    context
                )
            }
        } catch (ignored: Exception) {
            // Any exception from the lookup is swallowed and treated the same as finding no
            // listener.
            resultHolder = null
        }
        setResult(resultHolder)
        // Finding no listener is an error. The exception message names the parent class, which has
        // to implement ExplanationListener.
        if (getResult() == null) {
            throw java.lang.IllegalArgumentException("${
                getParentClassName(this)
            } must implement ${ExplanationListener::class.java}")
        }
    }

    /**
     * Public, so a caller can also set or clear the listener directly instead of relying on
     * onRetry.
     */
    fun setListener(listener: ExplanationListener?)
    {
        this.listener = listener
    }
}
