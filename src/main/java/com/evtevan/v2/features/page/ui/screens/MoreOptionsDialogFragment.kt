/*
 * Shows a two-option menu as a dialog placed where the opening view sits on screen. The companion
 * stores that view's screen position in the arguments and adds the dialog under the tag "more" to
 * the caller's fragment manager, and setupUi later moves the window to x and y. Touches outside
 * the content dismiss it. Each option calls the listener, if there is one, before dismissing. The
 * listener comes from setResult or from the lookup in onRetry.
 */
package com.evtevan.v2.features.page.ui.screens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultHolder
import app.base.clearResult
import app.extensions.isPointInside
import app.extensions.parentClassName
import app.extensions.toPointF
import app.reflect.resolve
import mapper.StateMapper
import app.ui.binding.RoundedLinearPairBinding
import app.work.internal.OptionsListener
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject

/** The page screen's "more" menu, under the name the page detail screen opens it by. */
typealias PageMoreOptions = MoreOptionsDialogFragment

class MoreOptionsDialogFragment : BaseFragment(), ResultHolder<Any?> {

    companion object {
        /**
         * Reads the view's top-left corner in screen pixels into "x" and "y"; with a null view the
         * bundle stays empty, so later reads fall back to 0.
         */
        private fun createInstance(view: View?): MoreOptionsDialogFragment {
            val fragment = MoreOptionsDialogFragment()
            val bundle = Bundle()
            if (view != null) {
                val xy = IntArray(2)
                view.getLocationOnScreen(xy)
                bundle.putInt("x", xy[0])
                bundle.putInt("y", xy[1])
            }
            fragment.arguments = bundle
            return fragment
        }

        private fun showFromActivity(activity: AppCompatActivity, view: View?) {
            // Only one menu per manager: if a fragment tagged "more" is already there, the call
            // does nothing.
            if (activity.supportFragmentManager.findFragmentByTag("more") == null) {
                val ft = activity.supportFragmentManager.beginTransaction()
                createInstance(view).show(ft, "more")
            }
        }

        private fun showFromFragment(fragment: Fragment, view: View?) {
            if (fragment.childFragmentManager.findFragmentByTag("more") == null) {
                val ft = fragment.childFragmentManager.beginTransaction()
                createInstance(view).show(ft, "more")
            }
        }

        /**
         * A Fragment caller hosts the menu in its child fragment manager and an AppCompatActivity
         * in its support one; any other caller type is silently ignored.
         */
        fun show(caller: Any, view: View?) {
            when (caller) {
                is Fragment -> showFromFragment(caller, view)
                is AppCompatActivity -> showFromActivity(caller, view)
            }
        }
    }

    override fun getResult() = listener

    /**
     * Takes the position from the given bundle, falling back to 0 when the bundle is null or lacks
     * a key, and always reports success.
     */
    override fun restorePosition(savedInstanceState: Bundle?): Boolean {
        x = savedInstanceState?.getInt("x", 0) ?: 0
        y = savedInstanceState?.getInt("y", 0) ?: 0
        return true
    }

    override fun onCancel() {
        clearResult()
    }

    override fun applyBackgroundColor() {
        binding.root.setBackgroundColor(themeColors().backgroundColor)
    }

    /**
     * The cast throws ClassCastException for a non-null value that is not an OptionsListener,
     * while null clears the listener.
     */
    override fun setResult(any: Any?) {
        setListener(any as OptionsListener?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dims the content behind the menu at 0.3 on the window's scale from 0 (no dimming) to 1
        // (opaque).
        dialog.window?.setDimAmount(0.3f)
        return dialog
    }

    override fun bindListeners() {
        dialog?.window?.decorView?.setOnTouchListener { v: View, event: MotionEvent -> onOutsideTouch(v, event) }
        binding.firstLayout.setOnClickListener { view -> onFirstButtonClick(view) }
        binding.secondLayout.setOnClickListener { view -> onSecondButtonClick(view) }
    }

    private fun onOutsideTouch(v: View, event: MotionEvent): Boolean {
        // Only the initial press is judged: if it lands outside the menu root, the menu closes and
        // the event is consumed. Anything else returns false so normal handling continues.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (!binding.root.isPointInside(event.toPointF())) {
                dismiss()
                return true
            }
        }
        return false
    }

    private fun onFirstButtonClick(view: View) {
        onFirstOptionClicked()
    }

    private fun onFirstOptionClicked() {
        // The menu closes even when no listener is set, in which case the choice is dropped.
        getResult()?.onFirstOption()
        dismiss()
    }

    private fun onSecondButtonClick(view: View) {
        onSecondOptionClicked()
    }

    private fun onSecondOptionClicked() {
        getResult()?.onSecondOption()
        dismiss()
    }

    /**
     * Receives the option callbacks and stays null until setResult or onRetry supplies one.
     */
    private var listener: OptionsListener? = null

    /** Where the button that opened the menu sits on screen; the menu opens there. */
    private var x = 0
    private var y = 0

    /** Places the menu's window at the opening button. */
    private fun setupUi() {
        val window = dialog?.window ?: return
        // Anchoring at top-start makes x and y offsets from the top-left, so a button at (120,
        // 480) puts the menu's corner at 120, 480.
        window.setGravity(android.view.Gravity.TOP or android.view.Gravity.START)
        window.attributes = window.attributes.also {
            it.x = x
            it.y = y
        }
    }
    fun setListener(listener: OptionsListener?) {
        this.listener = listener
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RoundedLinearPairBinding.inflate(layoutInflater, container, false)
        setupUi()
        return binding.root
    }

    @Inject
    lateinit var tracker: StateMapper
    lateinit var binding: RoundedLinearPairBinding

    override val placeholder: Nothing? = null

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectMoreOptions(this)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the window wraps its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onRetry() {
        setResult(
            // Get needed listener
            try {
                if (parentFragment != null) {
                    // If we have parent fragment get listener from it
                    OptionsListener::class.resolve(parentFragment)
                } else {
                    // Else get parent activity
                    OptionsListener::class.resolve(context)
                }
            } catch (ignored: Exception) {
                null
            })
        // If we cant get listener from activity or fragment, exit, cos we cant handle callbacks
        if (getResult() == null) {
            // A missing listener is fatal, and the message names the host class so that class can
            // be made to implement OptionsListener.
            throw IllegalArgumentException(parentClassName + " must implement " + OptionsListener::class.java)
        }
    }
}
