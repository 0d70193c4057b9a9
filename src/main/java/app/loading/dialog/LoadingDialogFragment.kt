/*
 * Shows a titled loading dialog with a spinning refresh indicator, with at most one present under
 * the "loading" tag. showLoading stores the title in the arguments under "title", restoreState
 * reads it back, and setupViews sizes the image to the indicator and starts it. A cancel is
 * forwarded to the hosting activity if it listens for one, and dismissLoading finds the dialog by
 * the same tag.
 */
package app.loading.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.extensions.getParcelableCompat
import app.pagepost.ui.BaseFragment
import app.ui.binding.RoundedItemBinding2
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication

/**
 * A [BaseFragment] dialog that shows a loading animation with a title.
 * Use [LoadingDialogFragment.showLoading] and [LoadingDialogFragment.dismissLoading].
 */
class LoadingDialogFragment : BaseFragment() {
    /**
     * setupViews reads this, so reading it before restoreState has assigned it throws.
     */
    private lateinit var title: TextHolder
    override val viewModel: ViewModel? = null
    /**
     * This is assigned in onCreateView and is usable only from then on.
     */
    lateinit var binding: RoundedItemBinding2

    override fun restoreState(savedInstanceState: Bundle?): Boolean {
        // This returns false and leaves title unassigned when the bundle is null or has no "title"
        // entry.
        title = savedInstanceState?.getParcelableCompat("title", TextHolder::class.java) ?: return false
        return true
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        title.applyAndShow(binding.label)

        // get requested size and apply to matching layout params
        val context = context ?: return
        val drawable = themeColors().createRefreshIndicator(context)
        // The side is twice the sum of the radius and the stroke width; 10 and 14 give 48 pixels,
        // and 47.5 truncates to 47.
        val size = (drawable.centerRadius + drawable.strokeWidth) * 2.0f
        binding.image.run {
            // The cast assumes the image's parent is a LinearLayout, and reassigning the params
            // makes the view lay out again.
            layoutParams = (layoutParams as LinearLayout.LayoutParams).also {
                it.width = size.toInt()
                // Copying the width makes the image square.
                it.height = it.width
            }
        }

        // start animation
        binding.image.apply {
            background = drawable
            drawable.start()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // The host activity gets the cancel only if it implements OnCancelListener, for example to
        // stop the work being waited on.
        super.onCancel(dialog)
        (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here, because the fragment manager adds it.
        binding = RoundedItemBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectLoadingDialog(this)
    }

    companion object {

        /**
         * Creates new instance for requested arguments.

         * @return A new instance of fragment LoadingDialogFragment.
         */
        private fun newInstance(title: TextHolder): LoadingDialogFragment = LoadingDialogFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("title", title)
            }
        }

        fun showLoading(activity: FragmentActivity, title: TextHolder) {
            // The tag lookup turns repeat calls into no-ops while a loading dialog is already
            // present.
            if (activity.supportFragmentManager.findFragmentByTag("loading") == null) {
                newInstance(title).show(activity.supportFragmentManager.beginTransaction(), "loading")
            }
        }

        fun show(activity: FragmentActivity, title: TextHolder) = showLoading(activity, title)

        fun dismissLoading(activity: FragmentActivity) {
            val fragment = activity.supportFragmentManager.findFragmentByTag("loading")
            // The type check leaves any other fragment with the same tag alone, and nothing
            // happens when no dialog is shown.
            if (fragment is LoadingDialogFragment) {
                fragment.dismiss()
            }
        }
    }

}
