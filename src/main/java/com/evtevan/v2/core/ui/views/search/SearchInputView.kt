/*
 * An edit text for search queries that reports typing, delayed searches, submits and clears to
 * whatever SearchInterface is set. Each text change cancels any pending search and reports the raw
 * text. Once the text reaches minQueryLength, a search runs after triggerSearchDelay milliseconds
 * with no further change. Listeners are attached in onAttachedToWindow and removed in
 * onDetachedFromWindow. Restored state and setQueryTextAndSelection change the text with the
 * watcher removed, so they do not count as typing.
 */
package com.evtevan.v2.core.ui.views.search

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.evtevan.cities.CitiesApplication
import app.extensions.DensityHolder
import javax.inject.Inject
import paging.PostEditor
import search.SearchInterface
import search.SearchViewCallbacks
import app.theme.ThemeColors
import ui.showKeyboard
import app.theme.view.ThemedView2

class SearchInputView(
    context: Context,
    set: AttributeSet?
) : AppCompatEditText(context, set),
    ThemedView2,
    SearchViewCallbacks,
    View.OnFocusChangeListener
{
    @Inject
    override lateinit var theme: ThemeColors

    override var applyRipple: Boolean = false
        private set
    // Read once at construction, so the injection choice and isEditModeEnabled always agree.
    private val editMode: Boolean = isInEditMode

    var searchViewInterface: SearchInterface? = null
    override var minQueryLength: Int = 2
    override var triggerSearchDelay: Long = 300L

    init {
        if (!editMode) {
            CitiesApplication.instance.appComponent.injectSearchInputView(this)
        } else {
            DensityHolder.refresh(context, null)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    // Reads the text when it fires, not when it was posted. The length is checked again because
    // text set without the watcher does not cancel a pending run.
    private val searchRunnable = Runnable {
        val q = queryString
        if (q.length >= minQueryLength) {
            searchViewInterface?.onQueryTyped(q)
        }
    }

    private val textWatcher: TextWatcher = object : PostEditor() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Clears every pending callback on this handler, so each keystroke restarts the delay.
            // Example: with a 300 ms delay, typing "r", "o", then "m" 100 ms later gives one
            // search for "rom", 300 ms after the last key.
            handler.removeCallbacksAndMessages(null)
            searchViewInterface?.onQueryUpdated(s.toString())
            if (s.isEmpty()) {
                searchViewInterface?.onSearchCleared()
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Runs after onTextChanged for the same edit, so the cancel always comes before this
            // new post.
            if (s.length >= minQueryLength) {
                handler.postDelayed(searchRunnable, triggerSearchDelay)
            }
        }
    }

    private fun attachListeners() {
        onFocusChangeListener = this
        addTextChangedListener(textWatcher)
        setOnClickListener { searchViewInterface?.onEditTextAction(this) }
    }

    private fun detachListeners() {
        onFocusChangeListener = null
        removeTextChangedListener(textWatcher)
        setOnClickListener(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detachListeners()
        // Drops a pending search so it cannot fire for a view that has left the window.
        handler.removeCallbacks(searchRunnable)
    }

    private fun withoutTextWatcher(block: () -> Unit) {
        removeTextChangedListener(textWatcher)
        block()
        // Adds the watcher back only while attached, because onAttachedToWindow would otherwise
        // add it a second time.
        if (isAttachedToWindow) addTextChangedListener(textWatcher)
    }

    fun setQueryTextAndSelection(queryString: CharSequence, cursor: Int) {
        withoutTextWatcher {
            setText(queryString)
            setSelection(cursor)
            // Reports the submit directly, since no delayed search starts while the watcher is
            // off.
            searchViewInterface?.onQuerySubmitted(queryString.toString())
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        withoutTextWatcher { super.onRestoreInstanceState(state) }
    }

    // The cursor defaults to the end of the query, or 0 when the query is null.
    fun setTextDeferred(
        query: CharSequence?,
        cursor: Int = query?.length ?: 0,
        triggerWatcher: Boolean = true,
        focus: Boolean = true
    ) {

        fun apply() {
            if (focus) requestFocus()
            setText(query)
            setSelection(cursor)
        }
        // Unless the watcher should react, the text is set while it is detached
        if (triggerWatcher) apply() else withoutTextWatcher { apply() }
    }

    // Setting this uses setTextDeferred's defaults, so it requests focus and keeps the watcher,
    // which may start a delayed search.
    var queryString: String
        get() = text?.toString().orEmpty()
        set(value) {setTextDeferred(value)}

    override fun onEditorAction(actionCode: Int) {
        when (actionCode) {
            // A submit ends the typing: the pause's pending search would replace what the submit finds.
            EditorInfo.IME_ACTION_SEARCH -> {
                handler.removeCallbacksAndMessages(null)
                searchViewInterface?.onQuerySubmitted(queryString)
            }
        }
        super.onEditorAction(actionCode)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard(context, this)
            // Puts the caret after the last character each time focus arrives.
            setSelection(queryString.length)
            searchViewInterface?.onEditTextAction(this)
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP &&
            (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_SEARCH)) {
            // Reports a release of the back or search key before the input method sees it. The
            // event still goes on to the default handling.
            searchViewInterface?.onSearchSubmitted()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun isEditModeEnabled(): Boolean {
        return editMode
    }
}
