/*
 * Hosts the eID login web view and turns its outcome into user actions on the view model shared
 * with the activity. onCreateView inflates the binding, onPostViewCreated starts the session at
 * the LOGIN step, and onStateRestored attaches the result listener. Both later hooks read the
 * lateinit binding, so they must run after onCreateView. The view model factory is built from the
 * injected sharedViewModelFactory, so injectDependencies has to fill it before viewModel is first
 * read.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.eid.auth.EidAuthentication
import app.eid.auth.EidAuthenticationError
import app.eid.auth.EidContext
import app.eid.auth.SessionStep
import app.eid.web.EidListener
import app.eid2.EidAuthFailed
import app.eid2.EidLoginAction
import app.eid2.EidLoginViewModel
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment4
import app.ui.binding.EidWebBinding
import com.evtevan.cities.CitiesApplication
import javax.inject.Inject

class EidFragment : BaseFragment4() {

    @Inject
    lateinit var sharedViewModelFactory: EidLoginViewModel.Factory
    /**
     * activityViewModels scopes the instance to the host activity, so fragments that request this
     * class from the same activity get one shared view model. The factory lambda runs only when no
     * instance exists yet.
     */
    override val viewModel by activityViewModels<EidLoginViewModel> {
        createViewModelFactory()
    }
    private var lifecycleComponent: ViewModel? = null
    private lateinit var binding: EidWebBinding

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(factory = sharedViewModelFactory)
    }

    override fun onPostViewCreated(savedInstanceState: Bundle?) {
        // Starts the flow at the LOGIN step, in this embedded web view.
        binding.webView.loadContext(EidContext(SessionStep.LOGIN, true))
    }

    override fun lifecycleComponent(): ViewModel? {
        return lifecycleComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EidWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectOnboardingEidFragment(this)
    }

    override fun onStateRestored() {
        // An error is forwarded unchanged inside EidAuthFailed, while a success is converted with
        // toRequest and sent as EidLoginAction.
        binding.webView.setListener(object : EidListener {
            override fun onError(eidAuthenticationError: EidAuthenticationError) {
                viewModel.onUserAction(
                    EidAuthFailed(
                        eidAuthenticationError
                    )
                )
            }

            override fun onSuccess(eidAuthentication: EidAuthentication) {
                viewModel.onUserAction(
                    EidLoginAction(
                        eidAuthentication.toRequest()
                    )
                )
            }
        })
    }
}
