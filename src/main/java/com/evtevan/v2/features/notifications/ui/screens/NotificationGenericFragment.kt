/*
 * Dialog-style sheet that shows two TextHolder values and has no view model. newInstance stores
 * both values in the arguments bundle under "text" and "title". readArguments reads them back and
 * rejects the bundle if either is absent. bindContent puts text into subtitleText and title into
 * captionText, and tapping titleText dismisses the sheet. The show helpers commit a new sheet only
 * when their fragment manager holds no fragment tagged "notification_generic", so repeated calls
 * do not stack sheets.
 */
package com.evtevan.v2.features.notifications.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import app.pagepost.ui.BaseFragment
import com.evtevan.cities.CitiesApplication
import app.ui.binding.ScrollableContentBinding
import app.extensions.getParcelableCompat
import app.ui2.TextHolder

class NotificationGenericFragment : BaseFragment() {

    override val viewModel: ViewModel? = null

    private lateinit var text: TextHolder
    private lateinit var title: TextHolder

    /**
     * Set in onCreateView, so setupListeners and bindContent work only after the view has been
     * created.
     */
    lateinit var binding: ScrollableContentBinding

    override fun readArguments(arguments: Bundle?): Boolean {
        arguments?.let {
            // The elvis `return false` leaves readArguments itself, so a missing "text" skips
            // reading "title" entirely.
            text = it.getParcelableCompat("text", TextHolder::class.java) ?: return false
            title = it.getParcelableCompat("title", TextHolder::class.java) ?: return false
            return true
        }
        // A null bundle is rejected the same way as a missing entry.
        return false
    }

    override fun setupListeners() {
        with(binding) {
            titleText.setOnClickListener(::onClickDismiss)
        }
    }

    override fun bindContent(arguments: Bundle?) {
        with(binding) {
            // The names cross over: text goes into subtitleText and title goes into captionText.
            text.applyAndShow(subtitleText)
            title.applyAndShow(captionText)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ScrollableContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectNotificationGeneric(this)
    }

    /**
     * The unused View parameter lets this match View.OnClickListener as a method reference.
     */
    private fun onClickDismiss(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(
            text: TextHolder,
            title: TextHolder,
        ): NotificationGenericFragment {
            val sheet = NotificationGenericFragment()
            val args = Bundle()
            args.putParcelable("text", text)
            args.putParcelable("title", title)
            sheet.arguments = args
            return sheet
        }

        /** Opens the sheet over a screen with the notification's body (entry) and title. */
        fun show(fm: FragmentActivity, entry: TextHolder, title: TextHolder) = showInActivity(fm, entry, title)

        /**
         * FragmentActivity is checked before Fragment, and any other caller type is ignored
         * without error.
         */
        fun show(caller: Any, text: TextHolder, title: TextHolder) {
            if (caller is FragmentActivity) {
                showInActivity(caller, text, title)
            } else if (caller is Fragment) {
                showInFragment(caller, text, title)
            }
        }

        fun showInActivity(activity: FragmentActivity, text: TextHolder, title: TextHolder) {
            if (activity.supportFragmentManager.findFragmentByTag("notification_generic") == null) {
                val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                newInstance(text, title).show(ft, "notification_generic")
            }
        }

        /**
         * Uses the child fragment manager, so the sheet belongs to that fragment and the duplicate
         * check covers only its children.
         */
        fun showInFragment(fragment: Fragment, text: TextHolder, title: TextHolder) {
            if (fragment.childFragmentManager.findFragmentByTag("notification_generic") == null) {
                val ft = fragment.childFragmentManager.beginTransaction()
                newInstance(text, title).show(ft, "notification_generic")
            }
        }
    }

}
