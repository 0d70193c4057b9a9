/*
 * A dialog shown when NFC is off. The companion shows it at most once per activity, using its tag.
 * onRetry looks for a NfcDisabledListener, first on the parent fragment and then on the context,
 * and stores it as the result. Tapping detailView tells that listener that settings were
 * requested. Tapping titleView dismisses the dialog. The binding is created in onCreateView, and
 * the view setup methods use it afterwards.
 */
package scan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import app.extensions.getParentClassName
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.presenter.Presenter
import ai.ObjectResolver
import app.ui.binding.BarrierTextBinding
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject

class NfcDisabledFragment : BaseFragment(), ResultHolder<NfcDisabledFragment.NfcDisabledListener> {

    // region presenter

    @Inject
    lateinit var presenter: Presenter

    // endregion

    // region binding

    private lateinit var binding: BarrierTextBinding

    // endregion

    // region listener

    interface NfcDisabledListener {
        /**
         * Gets the dialog itself, so the listener can dismiss it or use it after opening the
         * settings.
         */
        fun onSettingsRequested(target: DialogFragment)
    }

    /**
     * Filled by onRetry or setResult. While it is null, a settings tap does nothing.
     */
    private var result: NfcDisabledListener? = null

    override fun getResult(): NfcDisabledListener? = result

    override fun setResult(result: NfcDisabledListener?) {
        this.result = result
    }

    // endregion

    // region launcher

    companion object {

        /**
         * Used both to find an existing copy and to tag the new one, so the two uses must match.
         */
        const val TAG = "nfc_disabled"

        /**
         * Arguments are set to an empty Bundle, so they are never null when the system recreates
         * the fragment.
         */
        fun newInstance(): NfcDisabledFragment =
            NfcDisabledFragment().apply {
                arguments = Bundle()
            }

        /**
         * Checks by TAG first, so a second call while the dialog is showing adds nothing.
         */
        fun showIfNotShown(activity: FragmentActivity) {
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                // Adding to the back stack means Back pops this dialog. show(transaction, TAG)
                // then commits the transaction.
                transaction.addToBackStack(null)
                newInstance().show(transaction, TAG)
            }
        }

        /**
         * Another name for showIfNotShown; it has the same once-only check.
         */
        fun show(activity: FragmentActivity) = showIfNotShown(activity)
    }

    // endregion

    private var lifecycleOwner: ViewModel? = null

    override val viewModel: ViewModel? get() = lifecycleOwner

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .appComponent
            .injectNfcDisabled(this)
    }

    /**
     * Any exception from the lookup is caught and treated as no listener, so the
     * IllegalArgumentException below is the one error the caller sees.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun onRetry() {
        val resultRaw: Any? = try {
            if (parentFragment != null) {
                // The parent fragment is preferred, so a listener on a parent fragment wins over
                // one on the activity.
                ObjectResolver.resolve(NfcDisabledListener::class, parentFragment)
            } else {
                ObjectResolver.resolve(NfcDisabledListener::class, context)
            }
        } catch (ignore: Exception) {
            null
        }
        result = resultRaw as NfcDisabledListener?
        if (result == null) {
            // The message names the parent class and the interface it must implement.
            throw IllegalArgumentException(
                "${this.getParentClassName()} " +
                    "must implement ${NfcDisabledListener::class.java}"
            )
        }
    }

    /**
     * titleView holds only one click listener, so this handler and the one in bindClickListeners
     * replace each other. Both end in dismiss().
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        with(binding) {
            titleView.setOnClickListener { onDismissClick(this@NfcDisabledFragment, it) }
        }
    }

    /**
     * Sets titleView's listener again. Whichever of this method or setupViews runs last decides
     * which handler titleView keeps.
     */
    override fun bindClickListeners() {
        with(binding) {
            detailView.setOnClickListener { onSettingsClick(this@NfcDisabledFragment, it) }
            titleView.setOnClickListener { onCloseClick(this@NfcDisabledFragment, it) }
        }
    }

    /**
     * target is always this fragment, passed in by the listener set in bindClickListeners.
     */
    private fun onSettingsClick(target: NfcDisabledFragment, @Suppress("UNUSED_PARAMETER") view: View) {
        target.result?.onSettingsRequested(target)
    }

    private fun onCloseClick(target: NfcDisabledFragment, @Suppress("UNUSED_PARAMETER") view: View) {
        target.dismiss()
    }

    private fun onDismissClick(target: NfcDisabledFragment, @Suppress("UNUSED_PARAMETER") view: View) {
        target.dismiss()
    }

    /**
     * The binding must be set here, before setupViews or bindClickListeners read it, because it is
     * lateinit.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BarrierTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Calls the ResultHolder interface's onCancel2 explicitly, choosing it over any version
     * inherited through BaseFragment.
     */
    override fun onCancel2() {
        super<ResultHolder>.onCancel2()
    }
}
