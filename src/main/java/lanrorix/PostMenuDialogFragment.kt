/*
 * Shows a positioned popup menu with two panels for one page and reports which panel the user
 * picked to a PostMenuListener. newInstance stores the page id and the anchor view's position in
 * the arguments. restoreArguments reads them back and applies x and y only when "page_id" is
 * present. onRetry finds the listener on the parent fragment if there is one, otherwise on the
 * context, and throws if it finds none. A click on either panel calls the matching listener action
 * and then dismisses. A touch-down outside the root also dismisses, and cancelling clears the
 * stored listener through ResultClearer.
 */
package lanrorix

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import base.AnchorPosition
import base.PositionedDialogFragment
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import com.evtevan.cities.CitiesApplication
import app.ui.binding.RoundedDualBinding
import app.extensions.getParentClassName
import app.extensions.isPointInside
import app.extensions.toPointF
import menu.PostMenuListener
import ai.ObjectResolver

class PostMenuDialogFragment : PositionedDialogFragment(), ResultHolder<PostMenuListener> {

    private var lifecycleOwner: ViewModel? = null
    override val viewModel: ViewModel? get() = lifecycleOwner

    lateinit var binding: RoundedDualBinding

    /**
     * Holds the ResultHolder result. Clicks read it through getResult, and it is cleared on
     * cancel.
     */
    private var listener: PostMenuListener? = null
    private var pageId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RoundedDualBinding.inflate(layoutInflater, container, false)
        setupViews(savedInstanceState)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, when the dialog window exists, so the window wraps the two panels
        // instead of taking the default dialog width.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun injectDependencies() {
        CitiesApplication.instance.getAppComponent().injectPostMenuDialog(this)

    }

    override fun restoreArguments(bundle: Bundle?): Boolean {
        // A null bundle or a missing "page_id" returns false and leaves the position unchanged. A
        // missing x or y reads as 0, so {page_id="a", x=120} gives x 120 and y 0.
        bundle?.getString("page_id")?.let {
            pageId = it
            setPositionX(bundle.getInt("x"))
            setPositionY(bundle.getInt("y"))
            return true
        }
        return false
    }

    override fun onRetry() {
        // Any exception from resolve becomes null, so every failure to resolve ends in the single
        // IllegalArgumentException below.
        setResult(
            try {
                // When the dialog was opened through a fragment's childFragmentManager, the parent
                // fragment is asked first. Otherwise the host context is asked.
                if (parentFragment != null) {
                    ObjectResolver.resolve(PostMenuListener::class, parentFragment)
                } else {
                    ObjectResolver.resolve(PostMenuListener::class, context)
                }
            } catch (e: Exception) {
                null
            }
        )
        if (getResult() == null) {
            // The message names the parent class that lacks PostMenuListener.
            throw IllegalArgumentException("${getParentClassName()} must implement ${PostMenuListener::class.java}")
        }
    }

    override fun getResult() = listener

    override fun setResult(result: PostMenuListener?) {
        listener = result
    }

    override fun onCancel2() {
        // After cancelling, getResult returns null, so later clicks only dismiss.
        ResultClearer.clearResult(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.3f) // 0.0f = no dim, 1.0f = black screen
        return dialog
    }

    override fun bindListeners() {
        // Returns true only when the touch was consumed as an outside tap. Other touches go on to
        // normal handling.
        dialog?.window?.decorView?.setOnTouchListener { view, event ->
            onTouchOutside(view, event)
        }
        binding.leftPanel.setOnClickListener {
            onPrimaryClick(it)
        }
        binding.rightPanel.setOnClickListener {
            onSecondaryClick(it)
        }
    }

    override fun applyBackgroundColor() {
        binding.root.setBackgroundColor(themeColors().backgroundColor)
    }

    private fun onTouchOutside(view: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so move and up events inside or outside the root never
        // dismiss.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val container = binding.root
            if (!container.isPointInside(event.toPointF())) {
                dismiss()
                return true
            }
        }
        return false
    }

    private fun onPrimaryClick(it: View) {
        // The listener runs before dismiss. If no listener is set, the click still closes the
        // menu.
        getResult()?.onPrimaryAction()
        dismiss()
    }

    private fun onSecondaryClick(it: View) {
        getResult()?.onSecondaryAction()
        dismiss()
    }

    companion object {

        fun showFromCaller(caller: Any, pageId: String, view: View?) {
            // Matches AppCompatActivity here. A FragmentActivity that is not an AppCompatActivity,
            // or any other caller, is ignored.
            when (caller) {
                is Fragment -> showFromFragment(caller, pageId, view)
                is AppCompatActivity -> showFromActivity(caller, pageId, view)
            }
        }

        fun showFromFragment(caller: Fragment, pageId: String, view: View?) {
            val tag = "post_menu"
            // The "post_menu" tag check stops duplicate menus from opening when the anchor is
            // tapped repeatedly.
            if (caller.childFragmentManager.findFragmentByTag(tag) == null) {
                val transaction = caller.childFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(pageId, view).show(transaction, tag)
            }
        }

        fun showFromActivity(caller: AppCompatActivity, pageId: String, view: View?) {
            val tag = "post_menu"
            if (caller.supportFragmentManager.findFragmentByTag(tag) == null) {
                val transaction = caller.supportFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                newInstance(pageId, view).show(transaction, tag)
            }
        }

        /**
         * Creates a new instance of the post menu dialog with the given arguments.
         *
         * @param pageId id of the page the menu is opened for
         * @param view used for positioning the dialog window
         */
        fun newInstance(pageId: String, view: View?): PostMenuDialogFragment {
            val fragment = PostMenuDialogFragment()
            val args = Bundle()
            args.putString("page_id", pageId)
            AnchorPosition.track(view, args)
            fragment.arguments = args
            return fragment
        }
    }

}
