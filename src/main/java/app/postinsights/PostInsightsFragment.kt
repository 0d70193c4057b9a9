/*
 * Shows a post's statistics in a dialog: impressions, reach, comments, likes, saves, shares and
 * the engagement rate that the view model loads. While the screen is at least started,
 * observeState collects two flows of the view model: every UI state is only logged, and every
 * event goes through eventHandler to the loading, error or loaded handler. The error handler opens
 * a message dialog with result code 6, and onFragmentResult closes this screen when that code
 * comes back. The companion builds the fragment with its page and post ids and shows it under the
 * tag "post_insights", once per fragment manager.
 */
package app.postinsights

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.config.TimeZones.DateFormats
import app.extensions.setInvisible
import app.extensions.setVisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory as ViewModelProviderFactory
import loading.ScreenLoadingAnimator
import app.pagepost.ui.BaseFragment
import app.norreto.PostInsightsState
import app.norreto.PostInsightsUiState
import app.norreto.PostInsightsViewModel
import app.theme.ThemeColors
import app.ui.binding.CardContentBinding
import app.ui2.TextHolder
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.MessageDialogFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class PostInsightsFragment : BaseFragment() {
    @Inject
    lateinit var factory: PostInsightsViewModel.PostInsightsViewModelFactory
    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    lateinit var binding: CardContentBinding
    private var modify = false

    /**
     * The delegate creates the view model lazily on first access, wrapping the injected factory,
     * so injectDependencies must have run before viewModel is first read, or the lateinit factory
     * throws.
     */
    override val viewModel: PostInsightsViewModel by viewModels {
        ViewModelProviderFactory(factory)
    }

    override fun injectDependencies() =
        CitiesApplication.getInstance().getAppComponent().injectPostInsights(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each statistic row opens a text dialog explaining its figure: layoutThird reactions,
     * layoutFifth comments, layoutSixth shares, layoutFourth impressions and layoutFirst reach.
     * textSecond closes the screen.
     */
    override fun bindClickListeners() {
        binding.layoutThird.setOnClickListener {
            onFirstButtonClick(it)
        }

        binding.layoutFifth.setOnClickListener {
            onSecondButtonClick(it)
        }

        binding.layoutSixth.setOnClickListener {
            onThirdButtonClick(it)
        }

        binding.layoutFourth.setOnClickListener {
            onFourthButtonClick(it)
        }

        binding.layoutFirst.setOnClickListener {
            onFifthButtonClick(it)
        }

        binding.textSecond.setOnClickListener {
            onBackClick(it)
        }
    }

    override fun bindViews(navigationData: Bundle?) {
        screenLoadingAnimator.attach(binding.root)

        // Both dots take the theme's primary colour, lightened by 0.05 here and by 0.3 below, so
        // the two differ only in how light they are.
        binding.dotSecond.setColor(
            ThemeColors.lightenColor(
                color = themeColors().primaryColor,
                factor = 0.05f
            )
        )

        binding.dotThird.setColor(
            ThemeColors.lightenColor(
                color = themeColors().primaryColor,
                factor = 0.3f
            )
        )

        // Invisible rather than gone, so the layout keeps its space while the loading animation
        // runs; handleInsightsLoadedEvent makes the group visible once statistics arrive.
        binding.grContent.setInvisible()
    }

    override fun observeState() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels both collections when the screen stops and starts them
            // again when it restarts. The two child launches collect the flows in parallel, so a
            // slow state collector does not hold back events.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect(stateChangeHandler) }
                launch { viewModel.intents.collect(eventHandler) }
            }
        }
    }

    /**
     * The loading animation is hidden first, so it does not keep running behind the error dialog.
     */
    private fun handleErrorEvent(event: PostInsightsState.Error) {
        screenLoadingAnimator.hideLoading()
        // The 6 comes back through onFragmentResult, which closes the screen. Change it only together with
        // the check there.
        MessageDialogFragment.showErrorDialogForFragment(this, event.errorData, 6)
    }

    private fun onFirstButtonClick(view: View) {
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.dialog_explanation_reactions_text))
    }

    private fun onSecondButtonClick(view: View) {
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.dialog_explanation_comments_text))
    }

    private fun onThirdButtonClick(view: View) {
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.dialog_explanation_shares_text))
    }

    private fun onFourthButtonClick(view: View) {
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.dialog_explanation_impressions_text))
    }

    private fun onFifthButtonClick(view: View) {
        MessageDialogFragment.showTextDialogForFragment(this, TextHolder(R.string.dialog_explanation_reach_text))
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * The event's own flag decides whether the animation is shown or hidden.
     */
    private fun handleLoadingEvent(event: PostInsightsState.Loading) {
        screenLoadingAnimator.setLoading(event.loading)
    }

    private fun handleInsightsLoadedEvent(event: PostInsightsState.PostStatisticsLoaded) {
        screenLoadingAnimator.hideLoading()
        val author = event.author

        // The author name and the dot beside it are shown only when the name is neither null nor
        // blank. A null author leaves the text null and hides both views.
        binding.tvAuthor.text = author?.displayName()
        binding.tvAuthor.setVisibleIf(!author?.displayName().isNullOrBlank())
        binding.vDot.setVisibleIf(!author?.displayName().isNullOrBlank())

        // When the post has no publish time the date view is hidden and its text is left as it
        // was.
        val publishedAt = event.post.publishedAt?.let {
            DateFormats.weekdayMonthDayYearTime.format(it)
        }

        publishedAt?.let {
            binding.tvDate.text = it
        }

        binding.tvDate.setVisibleIf(publishedAt != null)

        // Counts are formatted with grouping separators from the default locale's symbols; in an
        // English locale 12345 becomes "12,345" and 0 becomes "0".
        binding.textNinth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.impressions)

        binding.textFifteenth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.reach())

        binding.textTwentieth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.comments())

        binding.donutChart.setProgressAnimated(event.postStatistics.progress())
        binding.textEighth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.likes())

        binding.textNineteenth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.saves())

        binding.textTwelfth.text = DecimalFormat(
            "#,###", DecimalFormatSymbols()
        ).format(event.postStatistics.shares())

        // The pattern always shows one decimal and at least one integer digit, so 12 becomes
        // "12.0%" and 0 becomes "0.0%".
        binding.textFourth.text = DecimalFormat(
            "#,##0.0", DecimalFormatSymbols()
        ).format(event.postStatistics.engagementRate) + "%"

        binding.grContent.setVisible()
    }

    /**
     * The UI state is logged only; everything the screen renders comes from the event flow.
     */
    private val stateChangeHandler = FlowCollector<PostInsightsUiState> { value ->
        Timber.i(
            """
        ----------------------------------------
        STATE CHANGE
        $value
        """.trimIndent()
        )
    }

    // Logs each event and dispatches it to its handler
    private val eventHandler = FlowCollector<PostInsightsState> { value ->
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${value::class.simpleNameOf()} $value
        """.trimIndent()
        )
        // Each event type has its own handler, so a new PostInsightsState subclass needs a branch
        // here before it has any effect on the screen.
        when (value) {
            is PostInsightsState.Error -> handleErrorEvent(value)
            is PostInsightsState.Loading -> handleLoadingEvent(value)
            is PostInsightsState.PostStatisticsLoaded -> handleInsightsLoadedEvent(value)
        }
    }

    override fun restoreData(bundle: Bundle?): Boolean {
        // A missing bundle or a missing key both give false. The base class still restores its own
        // data from the same bundle.
        modify = bundle?.getBoolean("modify") ?: false
        return super.restoreData(bundle)
    }

    override fun onFragmentResult(fragmentTag: DialogFragment, result: Int) {
        super.onFragmentResult(fragmentTag, result)
        // Any other result code is handled by the base class alone and leaves this screen open.
        if (result == 6) {
            dismiss()
        }
    }

    companion object {
        fun show(caller: Any, pageId: String, postId: String) {
            // A Fragment caller shows the dialog in its child fragment manager and an activity
            // uses its support fragment manager. A caller of any other type shows nothing.
            when (caller) {
                is Fragment -> showInFragment(
                    caller,
                    pageId,
                    postId
                )
                is FragmentActivity -> showInActivity(
                    caller,
                    pageId,
                    postId
                )
            }
        }

        fun showInActivity(
            activity: FragmentActivity,
            pageId: String,
            postId: String
        ) {
            val tag = "post_insights"

            // When a fragment with this tag is already added, nothing happens, so a second tap
            // does not stack a second copy of the screen.
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                val ft = activity.supportFragmentManager.beginTransaction()

                newInstance(
                    pageId,
                    postId
                ).show(
                    ft, tag
                )
            }
        }

        fun showInFragment(
            fragment: Fragment,
            pageId: String,
            postId: String
        ) {
            val tag = "post_insights"

            // This check uses the child manager, so the same screen can still be open under a
            // different parent fragment or under the activity.
            if (fragment.childFragmentManager.findFragmentByTag(tag) == null) {
                val ft = fragment.childFragmentManager.beginTransaction()

                newInstance(
                    pageId,
                    postId
                ).show(
                    ft, tag
                )
            }
        }

        fun newInstance(
            pageId: String,
            postId: String
        ): PostInsightsFragment {
            val fragment = PostInsightsFragment()

            // The ids go into the fragment's arguments bundle, which the system keeps across
            // recreation, unlike constructor parameters.
            val arguments = Bundle()

            arguments.putString("page_id", pageId)
            arguments.putString("post_id", postId)

            fragment.arguments = arguments

            return fragment
        }
    }
}
