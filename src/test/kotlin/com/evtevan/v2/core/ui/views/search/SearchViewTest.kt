package com.evtevan.v2.core.ui.views.search

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.SearchInterface

/**
 * The search field of the search screens: a pause in typing searches the latest query once, a query shorter than two
 * letters searches nothing, and the clear icon empties the field and tells the screen to show its list again.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewTest {

    private val searched = mutableListOf<String>()
    private var cleared = 0
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val search = SearchView(screen, null).also {
        screen.setContentView(it)
        it.searchInterface = object : SearchInterface {
            override fun onSearchQueryChanged(query: String) { searched += query }
            override fun onCategoriesCleared() { cleared++ }
        }
    }
    private val field = search.findViewById<EditText>(2131297383)  // the input, by the number SearchBarBinding2 binds

    private fun type(text: String) = field.setText(text)
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

    @Test
    fun aPauseSearchesTheLatestQueryOnce() {
        type("a"); pause()
        assertEquals(emptyList<String>(), searched)
        type("ma"); type("mar"); type("mark"); pause()
        assertEquals(listOf("mark"), searched)
    }

    @Test
    fun aQuerySetBeforeTheFieldIsShownLeavesOneSearchAPause() {
        val early = SearchView(screen, null).also { it.searchInterface = search.searchInterface }
        early.setQueryText("ma", triggerSearch = false)
        screen.setContentView(early)
        early.findViewById<EditText>(2131297383).setText("mark"); pause()
        assertEquals(listOf("mark"), searched)
    }

    @Test
    fun theClearIconEmptiesTheFieldAndBringsTheListBack() {
        type("markt"); pause()
        search.findViewById<android.view.View>(2131296905).performClick()  // the clear icon (SearchBarBinding2's leading icon)
        pause()
        assertEquals("", field.text.toString())
        assertEquals(1, cleared)
        assertEquals(listOf("markt"), searched)
    }
}
