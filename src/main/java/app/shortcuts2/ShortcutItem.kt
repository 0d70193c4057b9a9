/*
 * Builds breadcrumb text for a navigation node, falling back to a label, and compares items either
 * by label or by node and label.
 */
package app.shortcuts2

import android.text.SpannableStringBuilder
import androidx.core.text.inSpans
import app.navigation.NavigationNode
import app.cards.CardProvider
import shortcuts.ShortcutClickListener
import shortcuts.ShortcutListener

class ShortcutItem internal constructor(
    private val node: NavigationNode? = null,
    private val label: String? = null
) : CardProvider {

    /**
     * If node is null or gives no breadcrumbs, the label is returned; when both are null,
     * replacement itself is returned.
     */
    fun getBreadcrumb(
        listener: ShortcutListener? = null,
        replacement: String
    ): CharSequence {
        // Every ancestor except the current node becomes a clickable span
        return node?.getBreadcrumbs()?.joinTo(SpannableStringBuilder(), " > ") { navNode ->
            when (navNode) {
                // The node is found among its own breadcrumbs by equality; a name of exactly
                // "ROOT_GROUP" shows as replacement.
                node -> replaceRootGroup(navNode.name, replacement)
                else -> SpannableStringBuilder()
                    .inSpans(ShortcutClickListener(callback = listener, shortcutNode = navNode)) {
                        append(replaceRootGroup(navNode.name, replacement))
                    }
            }
        } ?: label ?: replacement
    }

    private fun replaceRootGroup(input: String, replacement: String) = when (input) {
        "ROOT_GROUP" -> replacement
        else -> input
    }

    /**
     * Looser than equals: two items with the same label, including both null, match whatever their
     * nodes are.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutItem) return false

        if (label != other.label) return false

        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutItem) return false

        if (node != other.node) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = node?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }
}
