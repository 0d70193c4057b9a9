/*
 * Shows the eID terms screen: a footer whose two embedded labels open the terms and privacy URLs,
 * and two buttons that report ShowTerms and ShowPrivacy to the view model shared with the
 * activity. onPostViewCreated builds the footer by formatting one combined string around both
 * labels, finding each label in it and attaching a ClickableListenerSpan over that range. The
 * buttons are wired in onStateRestored. The span listeners open links directly through
 * IntentLauncher and do not go through the view model.
 */
package app.onboarding

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.eid2.EidLoginViewModel
import app.eid2.UserAction
import app.extensions.setSpanSafely
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment4
import app.pagepost.ui.ClickableListenerSpan
import app.ui.IntentLauncher
import app.ui.binding.PhotoScrollBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject

class TermsFragment : BaseFragment4() {

    @Inject
    lateinit var sharedViewModelFactory: EidLoginViewModel.Factory
    override val viewModel by activityViewModels<EidLoginViewModel> {
        createViewModelFactory()
    }
    private var lifecycleComponent: ViewModel? = null
    private lateinit var binding: PhotoScrollBinding

    private fun sendTermsEvent() {
        viewModel.onUserAction(UserAction.ShowTerms)
    }

    private fun sendPrivacyEvent() {
        viewModel.onUserAction(UserAction.ShowPrivacy)
    }

    /**
     * These listeners are created with the fragment, before any view exists. They ignore the
     * clicked view and read the link resource at click time.
     */
    private val termsClickListener = View.OnClickListener { openTermsLink(it) }
    private val privacyClickListener = View.OnClickListener { openPrivacyLink(it) }

    private fun openTermsLink(view: View) {
        // When the fragment is detached, context is null and the click does nothing.
        context?.let {
            val termsLink = getString(R.string.eid_terms_link)
            IntentLauncher.openUrl(it, termsLink)
        }
    }

    private fun openPrivacyLink(view: View) {
        context?.let {
            val termsLink = getString(R.string.eid_privacy_policy_link)
            IntentLauncher.openUrl(it, termsLink)
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(factory = sharedViewModelFactory)
    }

    override fun onPostViewCreated(savedInstanceState: Bundle?) {
        // set clickable spans
        val termsLabel = getString(R.string.eid_terms_label)
        val privacyLabel = getString(R.string.eid_privacy_policy_label)
        val termsAndPrivacyLabel =
            getString(R.string.eid_terms_and_privacy_policy_label, termsLabel, privacyLabel)
        val spannable = SpannableString(termsAndPrivacyLabel)
        // Example: if termsLabel is "Terms" and starts at position 9 of the combined text, the
        // span covers 9 up to 14, with the end exclusive. indexOf returns the first match, or -1
        // if the format omits the label, and these ranges are passed to setSpanSafely without
        // further checks.
        val termsIndex = termsAndPrivacyLabel.indexOf(termsLabel)
        val termsIndexEnd = (termsIndex + termsLabel.length)
        val privacyIndex = termsAndPrivacyLabel.indexOf(privacyLabel)
        val privacyIndexEnd = (privacyIndex + privacyLabel.length)
        spannable.setSpanSafely(
            span = ClickableListenerSpan(termsClickListener),
            start = termsIndex,
            end = termsIndexEnd,
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpanSafely(
            span = ClickableListenerSpan(privacyClickListener),
            start = privacyIndex,
            end = privacyIndexEnd,
            flags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The SPANNABLE buffer type keeps the spans attached to the text set on footerText.
        binding.footerText.setText(spannable, TextView.BufferType.SPANNABLE)

    }

    override fun lifecycleComponent(): ViewModel? {
        return lifecycleComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectTerms(this)
    }

    override fun onStateRestored() {
        binding.primaryButton.setOnClickListener {
            sendTermsEvent()
        }
        binding.secondaryButton.setOnClickListener {
            sendPrivacyEvent()
        }
    }
}
