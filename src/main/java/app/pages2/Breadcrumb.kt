/*
 * Builds a breadcrumb path as styled text from a folder's path from the root, joining the folder
 * names with " > ". Every ancestor segment carries a FileClickListener span bound to the given
 * ClickHandler, while the current folder stays plain text. matches compares folders by content
 * through defaultEquals, whereas equals and hashCode rely on the folder's own equality.
 */
package app.pages2

import android.text.SpannableStringBuilder
import android.text.Spanned
import app.cards.CardProvider
import app.cards.Comparisons
import app.cities.sections.ClickHandler
import app.cities.sections.FileClickListener
import app.files.FileFolder

class Breadcrumb(private val node: FileFolder? = null, private val fallbackText: String? = null) :
    CardProvider {

    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Breadcrumb) return false

        // The folder's content comparison is only consulted when this breadcrumb has a node.
        if (node != null && !node.defaultEquals(other.node)) return false
        if (fallbackText != other.fallbackText) return false

        return true
    }

    fun buildBreadcrumb(clickHandler: ClickHandler?, replacement: String): CharSequence {
        val path = node?.pathFromRoot
        // All segments are appended into one SpannableStringBuilder, which keeps the click span of
        // each segment. With no node or no path, the result is fallbackText, or the literal text
        // "null" if that is also absent.
        return path?.joinTo(SpannableStringBuilder(), " > ") {
            buildSegment(it, clickHandler, replacement)
        } ?: (fallbackText ?: "null")
    }

    private fun buildSegment(
        it: FileFolder,
        clickHandler: ClickHandler?,
        replacement: String
    ): CharSequence {
        // Identity with the breadcrumb's own node decides which segment is the unclickable last
        // one.
        return if (it == node) {
            segmentText(it.name, replacement)
        } else SpannableStringBuilder().let { sb ->
            val listener =
                FileClickListener(holder = clickHandler, fileFolder = it)
            val currentTextLength = sb.length
            sb.append(segmentText(it.name, replacement))
            // The span runs from the length before the append to the length after it, which is 0
            // to the name's length in this fresh builder, so it covers exactly the shown name.
            sb.setSpan(listener, currentTextLength, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb
        }
    }

    // The root folder's placeholder name is shown as the given replacement text
    private fun segmentText(
        it: String,
        replacement: String
    ) = if (it == "ROOT_FOLDER") replacement else it

    fun defaultEquals(other: Any?): Boolean {
        return Comparisons.matches(this, other)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Breadcrumb) return false

        if (node != other.node) return false
        if (fallbackText != other.fallbackText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = node?.hashCode() ?: 0
        result = 31 * result + (fallbackText?.hashCode() ?: 0)
        return result
    }

}
