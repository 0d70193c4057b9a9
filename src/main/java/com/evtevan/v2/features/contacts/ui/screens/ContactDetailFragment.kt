/*
 * Shows a page's contact in a bottom sheet. When the view is created, it collects
 * ContactDetailViewModel's events: loading toggles the progress view, a loaded contact fills the
 * labels through showContact, and an error hides the progress and shows a toast. The companion
 * builds the fragment with its page id, contact id and slug flag, and attaches it to whatever
 * fragment manager the caller has.
 */
package com.evtevan.v2.features.contacts.ui.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.contact.state.ContactDetailViewModel
import app.contacts.Contact
import app.feed.ContactState
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseBottomSheetFragment
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.ui.views.acronym.AcronymView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * A page's contact: photo (or initials), name, position, description, e-mail and phone numbers (the main one, then each
 * additional one with its label), loaded by ContactDetailViewModel.
 */
class ContactDetailFragment : BaseBottomSheetFragment() {

    /**
     * This is filled by injectDependencies before the viewModels delegate first builds the view
     * model through SaveStateFactory.
     */
    @Inject
    lateinit var viewModelFactory: ContactDetailViewModel.Factory

    /**
     * This overrides the base sheet's view model, so the base class and this fragment share one
     * ContactDetailViewModel instance.
     */
    override val viewModel: ContactDetailViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    override fun injectDependencies() {
        CitiesApplication.getInstance().appComponent.injectContactDetailFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_contact_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to the view's lifecycle, not the fragment's. It stops when the
        // view is destroyed, so findViewById never runs on a discarded view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Events other than loading, loaded and error are ignored.
            viewModel.events.collect { event ->
                when (event) {
                    is ContactState.ContactLoading -> view.findViewById<View>(R.id.contactProgress).isVisible = event.loading
                    is ContactState.ContactLoaded -> showContact(view, event.contact)
                    is ContactState.ContactError -> {
                        view.findViewById<View>(R.id.contactProgress).isVisible = false
                        // The failure's text is resolved against the current context. The fragment
                        // must be attached at this point, or requireContext throws.
                        Toast.makeText(requireContext(), event.errorData.text.resolve(requireContext()), Toast.LENGTH_LONG).show()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every field has a fallback, so a missing position, description or e-mail leaves an empty
     * label instead of the previous contact's text.
     */
    private fun showContact(view: View, contact: Contact) {
        view.findViewById<View>(R.id.contactProgress).isVisible = false
        view.findViewById<AcronymView>(R.id.contactPhoto).setAcronym(contact)
        view.findViewById<TextView>(R.id.contactName).text = contact.displayLabel
        view.findViewById<TextView>(R.id.contactPosition).text = contact.position.orEmpty()
        view.findViewById<TextView>(R.id.contactDescription).text = contact.description?.toCharSequence() ?: ""
        view.findViewById<TextView>(R.id.contactEmail).text = contact.email.orEmpty()
        // The main number comes first, if there is one, and then one "label: number" line per
        // additional number. For example, a main number plus one number named "Office" gives two
        // lines, the second starting "Office: ".
        val numbers = listOfNotNull(contact.phoneNumber?.displayFormat) +
            contact.additionalPhoneNumbers.orEmpty().map { "${it.name}: ${it.phoneNumber.displayFormat}" }
        // With no numbers at all, the joined text is empty.
        view.findViewById<TextView>(R.id.contactPhone).text = numbers.joinToString("\n")
    }

    companion object {
        /**
         * This tag names the sheet's fragment transaction in show.
         */
        private const val TAG = "ContactDetailFragment"

        fun newInstance(pageId: String, contactId: String, possibleSlug: Boolean) = ContactDetailFragment().apply {
            // These three argument keys are what the view model is expected to read.
            arguments = bundleOf("page_id" to pageId, "id" to contactId, "possible_slug" to possibleSlug)
        }

        /** Shows the contact over the given activity, fragment or a context that is an activity. */
        fun show(caller: Any, pageId: String, contactId: String, possibleSlug: Boolean) {
            // A Fragment caller uses its child fragment manager, so the sheet belongs to that
            // fragment. An activity uses its support manager. Any other caller returns without
            // showing anything.
            val manager = when (caller) {
                is Fragment -> caller.childFragmentManager
                is FragmentActivity -> caller.supportFragmentManager
                else -> return
            }
            newInstance(pageId, contactId, possibleSlug).show(manager, TAG)
        }

        /**
         * A Context that is not a FragmentActivity, such as an application context, falls into the
         * else branch and shows nothing.
         */
        fun show(context: Context, pageId: String, contactId: String, possibleSlug: Boolean) =
            show(caller = context as Any, pageId = pageId, contactId = contactId, possibleSlug = possibleSlug)

        /**
         * This is the same as show, under the name other screens use for starting a screen.
         */
        fun start(caller: Any, pageId: String, contactId: String, possibleSlug: Boolean) =
            show(caller, pageId, contactId, possibleSlug)
    }
}
