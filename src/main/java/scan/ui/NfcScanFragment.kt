/*
 * A dialog that invites the user to scan with NFC. The companion shows it at most once per
 * activity, using its tag. onRetry finds a DialogResultCallback, first on the parent fragment and
 * then on the context. setupViews tints and starts the scan animation and sets its texts. Tapping
 * the title reports RESULT_OK to that callback. The binding is created in onCreateView and is used
 * by the later setup methods.
 */
package scan.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dialogs.DialogResultCallback
import app.extensions.getParentClassName
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import ai.ObjectResolver
import app.ui.binding.ScrollableTextBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R

class NfcScanFragment : BaseFragment(), ResultHolder<DialogResultCallback> {

    // region binding

    private lateinit var binding: ScrollableTextBinding

    // endregion

    // region listener

    private var result: DialogResultCallback? = null

    /**
     * Holds the result from onRetry or setResult. While it is null, a scan tap is ignored.
     */
    override fun getResult(): DialogResultCallback? = result

    override fun setResult(result: DialogResultCallback?) {
        this.result = result
    }

    // endregion

    // region launcher

    companion object {

        /**
         * Used both to find an existing copy and to tag the new one.
         */
        const val TAG = "nfc_scan"

        /**
         * An empty arguments Bundle is attached, so the arguments are never null.
         */
        fun newInstance(): NfcScanFragment =
            NfcScanFragment().apply {
                arguments = Bundle()
            }

        /**
         * Checks by TAG so a repeated call does not stack a second dialog. The transaction goes on
         * the back stack so Back closes the dialog.
         */
        fun showIfNotShown(activity: FragmentActivity) {
            if (activity.supportFragmentManager.findFragmentByTag(TAG) == null) {
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance().show(transaction, TAG)
            }
        }

        /**
         * Another name for showIfNotShown.
         */
        fun show(activity: FragmentActivity) = showIfNotShown(activity)
    }

    /**
     * A screen that offers the NFC scan: it is the NFC-disabled sheet's listener too, told when the
     * user asks for the NFC settings.
     */
    interface NfcScanListener : NfcDisabledFragment.NfcDisabledListener

    // endregion

    private var lifecycleOwner: ViewModel? = null

    override val viewModel: ViewModel? get() = lifecycleOwner

    override fun injectDependencies() {
        CitiesApplication.getInstance()
            .appComponent
            .injectNfcScan(this)
    }

    /**
     * Lookup failures become null, and a null result is then reported as an
     * IllegalArgumentException that names the parent class.
     */
    @Suppress("TooGenericExceptionCaught")
    override fun onRetry() {
        val resultRaw: Any? = try {
            if (parentFragment != null) {
                // The parent fragment is tried first, so a host fragment takes priority over the
                // activity.
                ObjectResolver.resolve(DialogResultCallback::class, parentFragment)
            } else {
                ObjectResolver.resolve(DialogResultCallback::class, context)
            }
        } catch (ignore: Exception) {
            null
        }
        result = resultRaw as DialogResultCallback?
        if (result == null) {
            throw IllegalArgumentException(
                "${this.getParentClassName()} " +
                    "must implement ${DialogResultCallback::class.java}"
            )
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        with(binding) {
            // Tinting happens before playAnimation, so the animation starts in the dialog theme
            // colors.
            dialogThemeColors().tintAnimationDefault(lavScan)
            bodyText.setText(R.string.nfcScanner_space_exchange_sync_info)
            subtitleText.setText(R.string.nfcScanner_space_dismiss)
            lavScan.playAnimation()
        }
    }

    /**
     * Only titleText gets a click listener; the body and subtitle do not react to taps.
     */
    override fun bindClickListeners() {
        with(binding) {
            titleText.setOnClickListener { onScanClick(this@NfcScanFragment, it) }
        }
    }

    private fun onScanClick(target: NfcScanFragment, @Suppress("UNUSED_PARAMETER") view: View) =
        target.requestScan()

    /**
     * Sends RESULT_OK with this dialog as the source, so the callback can tell which dialog
     * answered.
     */
    private fun requestScan() {
        result?.onResult(this, Activity.RESULT_OK)
    }

    /**
     * The binding must be set here before setupViews and bindClickListeners use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollableTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Uses the ResultHolder interface's onCancel2 rather than any version inherited through
     * BaseFragment.
     */
    override fun onCancel2() {
        super<ResultHolder>.onCancel2()
    }
}
