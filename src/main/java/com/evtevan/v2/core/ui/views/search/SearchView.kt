/*
 * A composite search bar that wraps an inner search input, a clear icon and a circular progress
 * spinner, and relays the input's query events to an outside listener. The inner input calls back
 * into this view through its callback interface. The query callbacks adjust the clear icon and
 * spinner, then pass the event on to searchInterface, except that typing is dropped while
 * disabled. The spinner starts on typing, on submitting, or when an updated query reaches
 * minQueryLength. It stops on clearing, on a shorter query, or through the alias methods that lead
 * to hideLoading. Construction order matters: the binding must be inflated before the second init
 * block reads attributes and wires up views and listeners.
 */
package com.evtevan.v2.core.ui.views.search

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import app.ui.binding.SearchBarBinding2
import app.extensions.DensityHolder
import app.extensions.invisible
import app.extensions.visible
import app.extensions.visibleIf
import app.ui.images.BaseImageView
import search.RippleTheme
import search.SearchInterface
import search.SearchViewCallbacks
import app.theme.ThemeColors
import app.theme.view.ThemedView2
import app.theme.view.createCursorDrawable
import app.theme.view.createPressedColorStateList
import app.ui.AndroidUtils

/**
 * Search bar with a clear icon and a loading indicator.
 */
class SearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
        SearchViewCallbacks, RippleTheme, SearchInterface, ThemedView2 {

    private var iconTint: ColorStateList? = null
    private var progressDrawable: CircularProgressDrawable? = null

    // Data

    private var hint: String? = null
    private var removableString: String? = null

    // Events

    override var searchInterface: SearchInterface? = null

    // UI

    override lateinit var theme: ThemeColors

    override val applyRipple: Boolean = false

    var searchViewInterface: SearchViewCallbacks? = null

    init {
        // In the layout editor there is no running application to inject from, so only density
        // values are refreshed; at runtime the application component injects this view's
        // dependencies.
        if (isInEditMode) DensityHolder.refresh(context, null) else CitiesApplication.instance.appComponent.injectSearchView(this)
    }

    /**
     * Captured once at construction and returned by isPreview.
     */
    private val inEditMode = isInEditMode

    /**
     * Negative values are clamped to zero before being pushed to the inner input, so setting -3
     * stores 0; the initial 2 is assigned to the field directly and reaches the input later in
     * setupViews.
     */
    override var minQueryLength = 2
        set(minLength) {
            field = minLength.coerceAtLeast(0)
            binding.svSearch.minQueryLength = minQueryLength
        }

    /**
     * Clamped the same way, so -100 becomes 0 before it reaches the inner input.
     */
    override var triggerSearchDelay = 300L
        set(delay) {
            field = delay.coerceAtLeast(0L)
            binding.svSearch.triggerSearchDelay = triggerSearchDelay
        }

    private var spinnerEnabled = true

    /**
     * Backs the overridden isEnabled; while it is false, typing and showLoading leave the spinner
     * and clear icon untouched.
     */
    private var enabled = true

    /**
     * Inflating with this as parent attaches the bar's children to this layout.
     */
    private val binding = SearchBarBinding2.inflate(LayoutInflater.from(context), this)

    /**
     * Must stay below the binding property: Kotlin runs initializers in declaration order, and
     * applyAttributes touches binding through the padding and setup calls.
     */
    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SearchView)

        // Removable string
        removableString = a.getString(28)

        // Hint
        hint = a.getString(R.styleable.SearchView_android_hint)

        // Tint
        if (iconTint == null) {
            iconTint = AppCompatResources.getColorStateList(context, R.color.selectorViewHasErrorBackground)
        }

        a.recycle()

        // Padding
        val searchInput = binding.svSearch
        // Top and bottom padding come from the same dimension; the right padding keeps whatever
        // the input already had.
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.SearchBarAdjacentItemPadding)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.SearchBarHorizontalPadding)
        val bottomPadding = resources.getDimensionPixelSize(R.dimen.SearchBarAdjacentItemPadding)
        searchInput.setPadding(horizontalPadding, verticalPadding, searchInput.paddingRight, bottomPadding)

        isFocusable = true
        isFocusableInTouchMode = true
        // The bar itself is offered focus before its children, and a click on it then moves focus
        // into the input.
        descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
        setupViews()
        setupListeners()
    }

    private fun setupListeners() {
        // Makes the input report query events back here, where they pass through onQueryTyped,
        // onQueryUpdated and the other callbacks.
        binding.svSearch.searchViewInterface = this

        setOnClickListener {
            binding.svSearch.requestFocus()
        }

        binding.ivClear.setOnClickListener {
            clearQuery()
        }
    }

    private fun setupViews() {
        // An empty or missing hint attribute leaves the input's own hint in place.
        if (!TextUtils.isEmpty(hint)) setHint(hint)

        binding.svSearch.minQueryLength = minQueryLength

        BaseImageView.loadResource(binding.ivClear, R.drawable.vector_close)

        // The stroke is 4dp converted to pixels, and a zero centre radius leaves the ring's size
        // to the drawable's bounds in trailingIcon.
        progressDrawable = CircularProgressDrawable(context).apply {
            setStrokeWidth(AndroidUtils.dpToPx(4f, context).toFloat())
            setCenterRadius(0f)
        }
        binding.trailingIcon.setImageDrawable(progressDrawable)
    }

    fun applyColorTheme() {
        // The pressed state uses colorOnSurface at alpha 160 of 255; the other three states use
        // colorTextLight.
        binding.ivClear.imageTintList = createPressedColorStateList(
                ThemeColors.withAlpha(colorOnSurface, 160),
                colorTextLight,
                colorTextLight,
                colorTextLight
        )

        progressDrawable?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorTextLight, BlendModeCompat.SRC_IN))

        // The cursor drawable and selection-handle accessors exist on TextView only from API 29,
        // so older devices keep the platform defaults; the highlight uses colorPrimary at alpha
        // 100 of 255.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.svSearch.textCursorDrawable = createCursorDrawable()
            binding.svSearch.highlightColor = ColorUtils.setAlphaComponent(colorPrimary, 100)
            binding.svSearch.textSelectHandle?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorPrimary, BlendModeCompat.SRC_IN))
            binding.svSearch.textSelectHandleLeft?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorPrimary, BlendModeCompat.SRC_IN))
            binding.svSearch.textSelectHandleRight?.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(colorPrimary, BlendModeCompat.SRC_IN))
        }
    }

    /**
     * Runs after the XML children exist, so the theme colours and the single-line limit apply to
     * an inflated input.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        applyColorTheme()
        binding.svSearch.maxLines = 1
    }

    /**
     * Hides the clear icon before emptying the query and stops the spinner, leaving the bar idle.
     */
    fun clearQuery() {
        binding.ivClear.invisible()
        binding.svSearch.queryString = ""
        hideLoading()
    }

    override fun onEditTextAction(view: EditText) {
        searchInterface?.onEditTextAction(view)
    }

    /** Ends the running search once its results are shown: the loading indicator goes. */
    fun resetSearch() = hideLoading()

    fun requestSearchFocus() {
        binding.svSearch.requestFocus()
    }

    fun setQueryStringAt(queryString: CharSequence, position: Int) {
        binding.svSearch.setQueryTextAndSelection(queryString, position)
    }

    /**
     * The clear icon appears even when the spinner is off; the isRunning check keeps a repeated
     * call from restarting an animation already in progress.
     */
    fun showLoading() {
        if (!isEnabled) return
        binding.ivClear.visible()
        progressDrawable?.let { loader ->
            if (spinnerEnabled && !loader.isRunning()) {
                loader.start()
            }
        }
    }

    fun hideLoading() {
        // When spinnerEnabled is false the drawable is never started by showLoading, so there is
        // nothing to stop.
        if (spinnerEnabled) progressDrawable?.stop()
    }

    fun getQueryString(): String = binding.svSearch.queryString

    /** Sets the query; [notify] false leaves the search untriggered. */
    fun setQuery(query: CharSequence?, notify: Boolean = true) = setQueryText(query, triggerSearch = notify)

    /** Sets the query with the default position; [submit] false leaves the search untriggered. */
    fun setQueryWithDefaults(query: CharSequence?, submit: Boolean = true) = setQueryText(query, triggerSearch = submit)

    /**
     * hideProgress, stopLoading, stopSearchAnimation and resetSearch all end in hideLoading, just
     * as startLoading, startSearchAnimation and showProgress end in showLoading.
     */
    fun hideProgress() = hideLoading()

    /** The same, under the names the page lists use. */
    fun startLoading() = showLoading()

    fun stopLoading() = hideLoading()

    /** The search's progress, under the names the onboarding lists use. */
    fun startSearchAnimation() = showLoading()

    fun showProgress() = showLoading()

    /** The screen is back in front: the field takes the theme's colours again. */
    fun onResume() = applyColorTheme()

    fun stopSearchAnimation() = hideLoading()

    /** Ends searching in the field: its query is cleared. */
    fun closeSearch() = clearQuery()

    /** Starts searching in the field: it takes the focus. */
    fun openSearch() = requestSearchFocus()

    fun setQueryString(queryString: CharSequence?) {
        setQueryText(queryString)
    }

    override fun onQueryTyped(query: String) {
        // Typing while disabled neither shows progress nor reaches the outside listener.
        if (!enabled) return
        showLoading()
        searchInterface?.onQueryTyped(query)
    }

    override fun onQueryUpdated(query: String) {
        // With minQueryLength 2, "a" stops the spinner but shows the clear icon, "ab" starts the
        // spinner, and an empty string hides the icon; every branch still forwards the query.
        if (query.isNotEmpty()) {
            if (query.length >= minQueryLength) {
                showLoading()
            } else {
                hideLoading()
            }
            binding.ivClear.visible()
            searchInterface?.onQueryUpdated(query)
        } else {
            binding.ivClear.invisible()
            searchInterface?.onQueryUpdated(query)
        }
    }

    override fun onQuerySubmitted(query: String) {
        showLoading()
        searchInterface?.onQuerySubmitted(query)
    }

    override fun onSearchCleared() {
        binding.ivClear.invisible()
        searchInterface?.onSearchCleared()
    }

    override fun onSearchSubmitted() {
        searchInterface?.onSearchSubmitted()
    }

    /**
     * The cursor defaults to the end of the new text, so "Paris" places it at 5; a null text is
     * ignored entirely, leaving the query and clear icon as they were.
     */
    fun setQueryText(
        newText: CharSequence?,
        position: Int = newText?.length ?: 0,
        triggerSearch: Boolean = true,
        fromUser: Boolean = true
    ) {
        if (newText != null) {
            // triggerSearch and fromUser are handed on to the inner input; setQuery and
            // setQueryWithDefaults map their own flags onto triggerSearch.
            binding.svSearch.setTextDeferred(newText, position, triggerSearch, fromUser)
            binding.ivClear.visibility = if (newText.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun isPreview(): Boolean = inEditMode

    /**
     * The inner input may have just restored its text, so the clear icon is re-synced to whether a
     * query is present.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)
        binding.ivClear.visibleIf(getQueryString().isNotEmpty())
    }

    override fun isEnabled(): Boolean = enabled

    fun setRemovableString(removableString: String?) {
        this.removableString = removableString
    }

    fun setHint(hint: String?) {
        binding.svSearch.hint = hint
    }
}
