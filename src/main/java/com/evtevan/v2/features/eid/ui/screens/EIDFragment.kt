/*
 * Shows a fixed eID image with one button and reports a press as result code 1 to a
 * DialogResultCallback. onRetry resolves that callback from the parent fragment, or from the host
 * context when there is no parent, and throws if neither implements it. show picks the activity's
 * manager or the fragment's child manager and adds an instance only when none exists under the
 * fixed tag. onCancel2 clears the held result through ResultClearer.
 */
package com.evtevan.v2.features.eid.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import app.pagepost.ui.ResultClearer
import app.pagepost.ui.ResultHolder
import dialogs.DialogResultCallback
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.PhotoDetailBinding
import app.extensions.getParentClassName
import app.ui.images.loadResource
import kotlin.reflect.cast

/**
 * Dialog showing an EID image; its button reports result code 1 to the listener.
 */
class EIDFragment : BaseFragment(), ResultHolder<DialogResultCallback> {

    override val viewModel: ViewModel? = null
    /**
     * listener is the storage behind getResult and setResult. It stays null until setResult or
     * onRetry assigns it.
     */
    private var listener: DialogResultCallback? = null
    private lateinit var binding: PhotoDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PhotoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectEid(this)
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        binding.photo.loadResource(R.drawable.img_eid_light)
    }

    override fun bindClickListeners() {
        binding.actionButton.setOnClickListener { onContinueClick(it) }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // ResultHolder Implementation
    // ─────────────────────────────────────────────────────────────────────────

    override fun getResult(): DialogResultCallback? = listener

    override fun setResult(value: DialogResultCallback?) {
        listener = value
    }

    override fun onRetry() {
        val r = try {
            if (parentFragment != null) {
                // The parent fragment is tried first, so a fragment-level show reports to that
                // fragment and an activity-level show reports to the activity. A failed cast is
                // caught as null so that the check below raises a message naming the parent class.
                DialogResultCallback::class.cast(parentFragment)
            } else {
                DialogResultCallback::class.cast(context)
            }
        } catch (e: Exception) {
            null
        }
        result = r

        if (result == null) {
            throw IllegalArgumentException(
                "${getParentClassName(this)} must implement ${DialogResultCallback::class.java}"
            )
        }
    }

    override fun onCancel2() {
        ResultClearer.clearResult(this)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Click Handler
    // ─────────────────────────────────────────────────────────────────────────

    private fun onContinueClick(view: View) {
        // Code 1 is the value EIDActivity.onDialogResult finishes on. If no callback was resolved,
        // the click does nothing.
        result?.onDialogResult(this, 1)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Companion
    // ─────────────────────────────────────────────────────────────────────────

    companion object {

        fun newInstance(): EIDFragment {
            val fragment = EIDFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        fun show(caller: Any) {
            // A FragmentActivity is checked before a Fragment. A caller that is neither is ignored
            // without error.
            if (caller is FragmentActivity) {
                showInActivity(caller)
            } else if (caller is Fragment) {
                showInFragment(caller)
            }
        }

        fun showInActivity(activity: FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            // The tag lookup keeps repeated calls from stacking copies. For example, two
            // local-error failures in a row show one dialog.
            if (fragmentManager.findFragmentByTag("digitales_amt") == null) {
                val ft = fragmentManager.beginTransaction()
                val dialogFragment = newInstance()
                dialogFragment.show(ft, "digitales_amt")
            }
        }

        fun showInFragment(fragment: Fragment) {
            val fragmentManager = fragment.childFragmentManager
            // This is the same tag check as showInActivity, but on the calling fragment's child
            // manager, which makes that fragment the parent seen in onRetry.
            if (fragmentManager.findFragmentByTag("digitales_amt") == null) {
                val ft = fragmentManager.beginTransaction()
                val dialogFragment = newInstance()
                dialogFragment.show(ft, "digitales_amt")
            }
        }

    }
}
