/*
 * Shows a page's opening hours for the coming week in a fragment that is opened with a fragment
 * transaction and closed with dismiss. It reads a page id from its arguments, gets its view model
 * and helpers through injection, and collects the view model's state stream while started. Loading
 * states drive the loading animator, error states hide it and show an error dialog, and a loaded
 * state builds one row per day into the binding's container. Each row is placed with a
 * ConstraintSet below the previous row's divider, starting under the subtitle. Tapping the body or
 * subtitle opens a dialog with the additional info text, and tapping the title closes the
 * fragment.
 */
package injection

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.appLocale
import app.extensions.isEllipsized
import app.extensions.setInvisible
import app.extensions.setVisibleIf
import app.extensions.simpleNameOf
import app.injection2.SaveStateFactory
import loading.LoadingConfig
import loading.ScreenLoadingAnimator
import app.pagepost.ui.BaseFragment
import app.theme.ThemeColors
import app.ui.ErrorAndLoadingHelper
import app.ui.binding.ScrollFormBinding2
import app.ui2.TextHolder
import dialogs.DialogResultCallback
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.cities.core.ui.screens.ProceedFragment
import com.evtevan.v2.core.ui.views.ColorStyle
import com.evtevan.v2.core.ui.views.TextView
import graphics.utils.dpToPx
import openinghours.OpeningHoursDetailState
import openinghours.OpeningHoursDetailViewModel
import app.openinghours2.OpeningHours
import timber.log.Timber
import translation.pickTranslation
import translation.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle

class OpeningHoursFragment : BaseFragment(), DialogResultCallback {

    companion object {
        /**
         * The page id is stored under "id", the same key readArguments reads back.
         */
        fun newInstance(pageId: String): OpeningHoursFragment {
            return OpeningHoursFragment().apply {
                arguments = Bundle().apply { putString("id", pageId) }
            }
        }

        /**
         * Returns early when a fragment with this tag is already present, so repeated calls do not
         * stack a second copy. The transaction goes on the back stack with a null name, so back
         * navigation pops it.
         */
        fun show(activity: FragmentActivity, pageId: String) {
            val tag = "opening_hours"
            if (activity.supportFragmentManager.findFragmentByTag(tag) != null) return
            val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            ft.addToBackStack(null)
            newInstance(pageId).show(ft, tag)
        }
    }

    @Inject
    lateinit var viewModelFactory: OpeningHoursDetailViewModel.Factory
    /**
     * Created lazily through createViewModelFactory, so viewModelFactory must already be injected
     * when viewModel is first read.
     */
    override val viewModel: OpeningHoursDetailViewModel by viewModels { createViewModelFactory() }

    @Inject
    lateinit var dataLoadingErrorHelper: ErrorAndLoadingHelper

    @Inject
    lateinit var loadingAnimator: ScreenLoadingAnimator

    private lateinit var binding: ScrollFormBinding2
    private var pageId: String? = null

    /**
     * Logs every incoming state, then sends it to the handler for its subtype; the when covers
     * Loading, InitialDataLoaded and ShowError.
     */
    private val eventCollector = FlowCollector<OpeningHoursDetailState> {
        Timber.i(
            """
        ----------------------------------------
        EVENT
        ${it::class.simpleNameOf} $it
        """.trimIndent()
        )
        when (it) {
            is OpeningHoursDetailState.Loading -> handleHoursUpdate(it)
            is OpeningHoursDetailState.InitialDataLoaded -> renderSchedule(it)
            is OpeningHoursDetailState.ShowError -> handleErrorEvent(it)
        }
    }

    /**
     * Returns false when the bundle or its "id" entry is missing; pageId is assigned only when the
     * id is present.
     */
    override fun readArguments(arguments: Bundle?): Boolean {
        arguments ?: return false
        this.pageId = arguments.getString("id") ?: return false

        return true
    }

    /**
     * Uses binding, so it must run after onCreateView has inflated it. Body and subtitle lead to
     * the same dialog.
     */
    override fun bindClickListeners() {
        with(binding) {
            body.setOnClickListener(::onAdditionalInfoClick)
            subtitle.setOnClickListener(::onReadMoreClick)
            title.setOnClickListener(::onCloseClick)
        }
    }

    /**
     * The loading overlay is given 48dp horizontal and 16dp vertical padding and the ids of the
     * footer and title views.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        val params = with(binding) {
            val padding = 16.dpToPx
            LoadingConfig.Builder()
                .setFooterId(footer.id)
                .setTitleId(title.id)
                .setPadding(48.dpToPx, padding, 48.dpToPx, padding)
                .build()
        }

        loadingAnimator.attach(binding.root, params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollFormBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun startObserving() {
        // repeatOnLifecycle cancels the inner collection when the lifecycle drops below STARTED
        // and launches it again on each return to STARTED, so states are only handled while the
        // fragment is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.actions.collect(eventCollector) }
            }
        }
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return SaveStateFactory(viewModelFactory)
    }

    override fun injectDependencies() {
        CitiesApplication.instance.appComponent.injectOpeningHoursFragment(this)
    }

    /**
     * The divider takes the theme's text color with its alpha replaced by 32, giving a faint line.
     */
    private fun createDividerView(id: Int) = View(context).apply {
        this.id = id
        val color = themeColors().textColor
        val colorWithAlpha = ThemeColors.withAlpha(color, 32)
        setBackgroundColor(colorWithAlpha)
    }

    /**
     * Returns without rendering when the fragment has no context. The rows are dated relative to
     * LocalDate.now() at the time the state arrives.
     */
    private fun renderSchedule(event: OpeningHoursDetailState.InitialDataLoaded) {
        val openingHours = event.openingHours
        val context = context ?: return
        val hours = openingHours.hours
        loadingAnimator.hide()
        val day = LocalDate.now()
        with(binding) {
            body.setTextOrHide(hours.additionalInfo?.text)
            // The subtitle is shown only when the body text is ellipsized, so it only appears when
            // part of the info is cut off.
            setVisibleIf(subtitle, body.isEllipsized())

            // footerId is the view each new row hangs below; it starts as the subtitle and becomes
            // the previous row's divider after each row.
            var footerId = subtitle.id

            // With a current status the list starts with yesterday
            val weekRange = if (hours.getStatus() != null) {
                -1L until 6L
            } else {
                // Both ranges hold seven offsets. On a Wednesday with a status, offsets -1 to 5
                // give Tuesday through the next Monday; without a status, offsets 0 to 6 give
                // Wednesday through the next Tuesday.
                0L until 7L
            }

            // One ConstraintSet is reused for every row; it is cloned from the container each time
            // so it includes the views just added.
            val set = ConstraintSet()

            weekRange.forEach { offset ->
                val date = day.plusDays(offset)
                val dayOfWeek = DayOfWeek.of(date.dayOfWeek.value)
                // A day with no regular entry adds no row at all, and footerId stays the same, so
                // the next row attaches to the last row that was built.
                val regular = hours.regular.firstOrNull { it.day.dayOfWeek == dayOfWeek }
                    ?: return@forEach
                // Holidays and exception days match only on the exact date, not on the weekday.
                val holiday = event.publicHolidays.holidays.firstOrNull { it.date == date }
                val exception = openingHours.hours.exceptionDays.firstOrNull { it.date == date }

                val leftTextViewParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = resources.getDimensionPixelSize(R.dimen.screenHMargin)
                    // The first row in the range gets a 16dp top gap and the others 8dp. That row
                    // is yesterday when a status exists and today otherwise, and it is also the
                    // one drawn bold and intense.
                    topMargin = if (offset == weekRange.first) 16.dpToPx else 8.dpToPx
                }

                val leftTextViewId = View.generateViewId()
                val leftTextView = TextView(context).apply {
                    id = leftTextViewId
                    gravity = Gravity.START
                    // The label comes from the regular entry's day, in the app's locale.
                    text =
                        regular.day.dayOfWeek.getDisplayName(TextStyle.FULL, appLocale)
                    if (offset == weekRange.first) {
                        setColorStyle(ColorStyle.TEXT_INTENSE)
                        setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
                    }
                    val textSizeSp =
                        resources.getDimension(com.evtevan.v2.core.ui.R.dimen.text_14sp)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
                }

                // A width of 0 means match constraints, so the hours text stretches from the end
                // of the day label to the parent's end and its text sits at the right edge.
                val rightTextViewParams = ConstraintLayout.LayoutParams(
                    0,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.screenHMargin)
                    topMargin = if (offset == weekRange.first) 16.dpToPx else 8.dpToPx
                }

                val rightTextViewId = View.generateViewId()
                val rightHold = TextView(context).apply {
                    id = rightTextViewId
                    gravity = Gravity.END
                    val textSizeSp =
                        resources.getDimension(com.evtevan.v2.core.ui.R.dimen.text_14sp)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
                    // A day closed at midnight shows "closed". Otherwise, null or empty intervals
                    // show "open 24 hours", and several intervals are shown one per line.
                    text = if (hours.isClosedAt(date.atTime(0, 0))) {
                        getString(R.string.closed)
                    } else {
                        val intervals = hours.getIntervalsOn(date)
                        if (intervals.isNullOrEmpty()) {
                            getString(R.string.open_24_hours)
                        } else {
                            intervals.joinToString("\n") { formatTimeRange(it) }
                        }
                    }
                    if (offset == weekRange.first) {
                        setColorStyle(ColorStyle.TEXT_INTENSE)
                        setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD))
                    }
                }

                val infoTextViewParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = resources.getDimensionPixelSize(R.dimen.screenHMargin)
                    marginStart = resources.getDimensionPixelSize(R.dimen.screenHMargin)
                }

                val infoTextViewId = View.generateViewId()
                val info = TextView(context).apply {
                    id = infoTextViewId
                    val textSizeSp =
                        resources.getDimension(com.evtevan.v2.core.ui.R.dimen.text_13sp)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
                    gravity = Gravity.END
                    // Order matters: a date that is both a holiday and an exception gets the
                    // holiday name with the exceptional-day text, a holiday alone gets its name
                    // with the holiday tag, an exception alone gets only the exceptional-day text,
                    // and any other day passes an empty string to setTextOrHide.
                    val info = when {
                        exception != null && holiday != null -> {
                            val holidayName = holiday.translations.filterIsInstance<Translation>().pickTranslation()
                            val exceptionInfo = getString(R.string.exceptional_day)
                            "$holidayName: $exceptionInfo"
                        }
                        holiday != null -> {
                            val holidayName = holiday.translations.filterIsInstance<Translation>().pickTranslation()
                            val holidayInfo = getString(R.string.opening_hours_tag_holiday)
                            "$holidayName: $holidayInfo"
                        }
                        exception != null -> {
                            getString(R.string.exceptional_day)
                        }
                        else -> ""
                    }
                    setTextOrHide(info)
                }

                val barrierParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                val barrierId = View.generateViewId()
                // The barrier follows the bottom of whichever of the two texts is taller, so the
                // info line stays below multi-line hours as well as the day label.
                val barrier = Barrier(context).apply {
                    id = barrierId
                    setType(Barrier.BOTTOM)
                    referencedIds = intArrayOf(
                        leftTextViewId,
                        rightTextViewId
                    )
                }

                val dividerParams = createRowLayoutParams(offset)
                val dividerViewId = View.generateViewId()

                val divider = createDividerView(dividerViewId)
                // The divider is still added and constrained even while invisible, because it is
                // the anchor for the next row.
                divider.setInvisible()

                container.addView(leftTextView, leftTextViewParams)
                container.addView(rightHold, rightTextViewParams)
                container.addView(info, infoTextViewParams)
                container.addView(barrier, barrierParams)
                container.addView(divider, dividerParams)

                // Cloning after addView lets the set know the new views. applyTo then writes the
                // set's constraints onto every child, including rows built earlier.
                set.clone(container)
                set.connect(
                    leftTextViewId,
                    ConstraintSet.TOP,
                    footerId,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    leftTextViewId,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )

                set.connect(
                    rightTextViewId,
                    ConstraintSet.TOP,
                    footerId,
                    ConstraintSet.BOTTOM
                )
                set.connect(
                    rightTextViewId,
                    ConstraintSet.START,
                    leftTextViewId,
                    ConstraintSet.END
                )
                set.connect(
                    rightTextViewId,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )

                // The info text is only constrained at the top; its MATCH_PARENT width and equal
                // side margins handle the horizontal placement.
                set.connect(
                    infoTextViewId,
                    ConstraintSet.TOP,
                    barrierId,
                    ConstraintSet.BOTTOM
                )
                // From here on, the next row will be placed under this row's divider.
                footerId = dividerViewId
                set.connect(
                    dividerViewId,
                    ConstraintSet.TOP,
                    infoTextViewId,
                    ConstraintSet.BOTTOM
                )

                set.applyTo(container)
            }
            // A final clone and apply after the loop. When every day was skipped, this only
            // reapplies the container's existing constraints.
            set.clone(container)
            set.applyTo(container)
        }
    }

    /**
     * Only offset 6 drops the 16dp left margin. That offset appears only in the 0 until 7 range,
     * as the last row. With a status the range ends at 5, so every divider keeps the margin.
     */
    private fun createRowLayoutParams(offset: Long): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            1.dpToPx
        ).apply {
            topMargin = 8.dpToPx
            leftMargin = if (offset == 6L) {
                0
            } else {
                16.dpToPx
            }
        }
    }

    /**
     * Builds the text from the interval's from and to values joined by " - ".
     */
    private fun formatTimeRange(hours: OpeningHours.Hours.Interval): CharSequence {
        val from = hours.from
        val to = hours.to
        return "$from - $to"
    }

    /**
     * Passes the state's loading flag straight to the animator.
     */
    private fun handleHoursUpdate(loading: OpeningHoursDetailState.Loading) {
        loadingAnimator.setLoading(loading.loading)
    }

    /**
     * Reads the view model's current state rather than a state event, and quietly does nothing
     * when the opening hours, their hours or the additional info text is null.
     */
    private fun showInfoDialog() {
        val openingHours = viewModel.state.openingHours ?: return
        val hours = openingHours.hours ?: return
        val content = hours.additionalInfo?.text ?: return
        ProceedFragment.showInFragment(
            this,
            ProceedFragment.DialogData(
                text = TextHolder(content),
                title = TextHolder(R.string.title_important_dates),
                abort = TextHolder(R.string.close)
            )
        )
    }

    /**
     * The loader is hidden first, so the error dialog is not shown over a running loading
     * animation.
     */
    private fun handleErrorEvent(error: OpeningHoursDetailState.ShowError) {
        loadingAnimator.hide()
        dataLoadingErrorHelper.showFragmentErrorDialog(this)
    }

    private fun onAdditionalInfoClick(v: View) {
        showInfoDialog()
    }

    private fun onReadMoreClick(v: View) {
        showInfoDialog()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    /**
     * The base class handles the result first. Only request code 6 then closes this fragment.
     */
    override fun onDialogResult(dialogFragment: DialogFragment, requestCode: Int) {
        super<BaseFragment>.onDialogResult(dialogFragment, requestCode)

        if (requestCode == 6) {
            dismiss()
        }
    }
}
