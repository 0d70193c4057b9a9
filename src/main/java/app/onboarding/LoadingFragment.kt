/*
 * Shows a loading animation while the eID flow runs, then switches to result texts when the shared
 * view model emits effects. onPostViewCreated tints and starts the animation and sets the loading
 * title and subtitle. observeState collects viewModel.effects while the fragment is at least
 * STARTED and hands each event to eventHandler, which logs it and picks the screen update. Both
 * handled event types set the same result strings, and only EidInitialEvent also hides the
 * animation.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dialogs.DialogResultCallback
import app.eid2.EidInitialEvent
import app.eid2.EidLoginEvent
import app.eid2.EidLoginViewModel
import app.eid2.EidSucceeded
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import app.pagepost.ui.BaseFragment2
import app.ui.binding.ScrollPhotoAnimationBinding
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadingFragment : BaseFragment2(), DialogResultCallback {

    @Inject
    lateinit var sharedViewModelFactory: EidLoginViewModel.Factory
    override val viewModel by activityViewModels<EidLoginViewModel> {
        createViewModelFactory()
    }
    private var lifecycleComponent: ViewModel? = null
    private lateinit var binding: ScrollPhotoAnimationBinding

    // Events
    private val eventHandler = object : FlowCollector<EidLoginEvent> {
        override suspend fun emit(value: EidLoginEvent) {
            Timber.d(
                """
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf} $value
        """.trimIndent()
            )
            // The when is used as a statement, so an EidLoginEvent subtype other than these two
            // matches no branch and is only logged.
            when (value) {
                is EidInitialEvent -> showInitialState(value)
                is EidSucceeded -> showErrorState(value)
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(factory = sharedViewModelFactory)
    }

    override fun onPostViewCreated(savedInstanceState: Bundle?) {
        val colors = themeColors()
        // Tints the animation with the theme's animation color before playAnimation starts it.
        colors.applyAnimationFilter(binding.animation, themeColors().animationColor())
        binding.animation.playAnimation()
        setVisible(binding.root)
        binding.subtitle.setText(R.string.eid_idv_loading_subtitle)
        binding.title.setText(R.string.eid_idv_loading_title)
    }

    private fun showInitialState(event: EidInitialEvent) {
        setVisible(binding.root)
        binding.subtitle.setText(R.string.eid_idv_result_subtitle)
        binding.title.setText(R.string.eid_idv_result_title)
        setGone(binding.animation)
    }

    private fun showErrorState(event: EidSucceeded) {
        setVisible(binding.root)
        binding.subtitle.setText(R.string.eid_idv_result_subtitle)
        binding.title.setText(R.string.eid_idv_result_title)
    }

    override fun lifecycleComponent(): ViewModel? {
        return lifecycleComponent
    }

    override fun observeState() {
        lifecycleScope.launch {
            // eventHandler events
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.effects.collect(eventHandler)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollPhotoAnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectLoading(this)
    }
}
