/*
 * Shows a screen with an optional illustration and up to three texts. newInstance puts these
 * values into arguments, and restoreArguments reads them back. bindViews hides each view whose
 * argument is missing. onRetry sets the result callback from the parent fragment or the host
 * context, and a tap on the title forwards to that callback with code 15. show adds the fragment
 * only when none tagged "updates" is already present.
 */
package app.feature.emptystate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import dialogs.DialogResultCallback
import app.extensions.getParcelableCompat
import app.extensions.getParentClassName
import app.extensions.setGone
import app.extensions.setVisible
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.ui.binding.FragmentEmptyStateBinding
import app.ui.images.BaseImageView
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import kotlin.reflect.cast

class EmptyStateFragment : BaseFragment(), ResultHolder<DialogResultCallback> {

    override val viewModel: ViewModel? = null

    private lateinit var binding: FragmentEmptyStateBinding

    // --- args ---
    private var illustrationRes = 0
    private var title: TextHolder? = null
    private var subtitle: TextHolder? = null
    private var text: TextHolder? = null

    /**
     * Missing arguments or keys leave illustrationRes at 0 and the texts null, which bindViews
     * treats as hidden; this method always reports success.
     */
    override fun restoreArguments(arguments: Bundle?): Boolean {
        with(arguments) {
            this@EmptyStateFragment.illustrationRes = this?.getInt("illustration", 0) ?: 0
            this@EmptyStateFragment.title = getParcelableCompat("title", TextHolder::class.java)
            this@EmptyStateFragment.subtitle = getParcelableCompat("subtitle", TextHolder::class.java)
            this@EmptyStateFragment.text = getParcelableCompat("text", TextHolder::class.java)
        }
        return true
    }

    private var listener: DialogResultCallback? = null

    override fun setResult(result: DialogResultCallback?) {
        this.listener = result
    }

    override fun getResult(): DialogResultCallback? {
        return this.listener
    }

    /**
     * Resolves the callback from the parent fragment if there is one, otherwise from the hosting
     * context; a failed cast is swallowed and yields null.
     */
    override fun onRetry() {
        val parent = try {
            when {
                parentFragment != null -> DialogResultCallback::class.cast(parentFragment)
                else -> DialogResultCallback::class.cast(context)
            }
        } catch (e: Exception) {
            /* ignore */
            null
        }

        setResult(parent)

        val listener = getResult()
        // Throws when neither host implements DialogResultCallback, so a missing callback surfaces
        // here rather than as a click that does nothing.
        if (listener == null) throw IllegalArgumentException(getParentClassName(this) + " must implement " + DialogResultCallback::class.java.toString())
    }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectEmptyState(this@EmptyStateFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEmptyStateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupListeners() {
        // Only the title view is clickable; the callback is read at click time, so it reflects the
        // latest setResult.
        binding.titleView.setOnClickListener { onButtonClick(this@EmptyStateFragment) }
    }

    /**
     * Each view is shown only when its argument exists; for example, newInstance(null, title,
     * null, null) leaves only tvTitle visible.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        binding.apply {
            // photo
            if (illustrationRes != 0) {
                BaseImageView.loadResource(binding.ivImage, illustrationRes)
                setVisible(ivImage)
            } else
                setGone(ivImage)

            // texts
            if (title == null) setGone(tvTitle) else title!!.applyAndShow(tvTitle)
            if (subtitle == null) setGone(tvSubtitle) else subtitle!!.applyAndShow(tvSubtitle)
            if (text == null) setGone(tvText) else text!!.applyAndShow(tvText)
        }
    }

    /**
     * Does nothing when no callback is set; otherwise reports this fragment itself with code 15.
     */
    private fun onButtonClick(emptyStateFragment: EmptyStateFragment) {
        emptyStateFragment.getResult()?.onDialogResult(emptyStateFragment, 15)
    }

    companion object Factory {

        /**
         * Null values are not put into the bundle, so restoreArguments reads them back as 0 or
         * null.
         */
        fun newInstance(illustration: Int?, title: TextHolder?, subtitle: TextHolder?, text: TextHolder?): EmptyStateFragment {
            return EmptyStateFragment().apply {
                arguments = Bundle().apply {
                    illustration?.let { putInt("illustration", illustration) }
                    title?.let { putParcelable("title", title) }
                    subtitle?.let { putParcelable("subtitle", subtitle) }
                    text?.let { putParcelable("text", text) }
                }
            }
        }

        fun show(activity: FragmentActivity, illustration: Int? = null, title: TextHolder? = null, subtitle: TextHolder? = null, text: TextHolder? = null) {
            // The fixed tag "updates" acts as a guard: a second call while a fragment with that
            // tag exists adds nothing.
            if (activity.supportFragmentManager.findFragmentByTag("updates") == null) {
                val trs = activity.supportFragmentManager.beginTransaction()
                trs.addToBackStack(null)
                val newFrag = newInstance(illustration, title, subtitle, text)
                newFrag.show(trs, "updates")
            }

        }
    }
}
