/*
 * Turns a parsed document node into styled Android text. render walks the top-level children and
 * sends each to a renderer for its kind, and every renderer appends into the same
 * SpannableStringBuilder. Lists recurse through renderListItem, which carries an indent count and,
 * for ordered lists, the current item number, and puts a margin span on each item paragraph. Child
 * kinds with no renderer are logged and skipped, so an unknown node never stops the output.
 */
package app.markdown

import android.text.Spannable
import android.text.SpannableStringBuilder
import app.extensions.appendHeading
import app.extensions.appendParagraph
import app.form.field.TextAlign
import app.span.AlignmentSpanBase
import app.span.CircleBulletSpan
import app.span.NumberedMarginSpan
import graphics.utils.dpToPx
import timber.log.Timber

object NodeRenderer {
    /**
     * Only the direct children of node are handled here; nesting is left to the list renderers.
     * Each block ends with one or more newlines, so the final trimEnd drops the ones left after
     * the last block.
     */
    fun render(node: Node): CharSequence {
        val builder = SpannableStringBuilder()
        // A node with no children gives empty text at once.
        if (node.children.isEmpty()) {
            return ""
        }
        node.children.forEach { childNode ->
            when (childNode) {
                is ParagraphNode -> { renderParagraph(node, childNode, builder) }
                is HeadingNode -> { renderHeading(node, childNode, builder) }
                is BulletList -> { renderBulletList(node, childNode, 0, builder) }
                is OrderedListNode -> {
                    // A top-level ordered list numbers from its own start attribute; for example,
                    // start 3 gives items 3, 4, 5.
                    val startValue = childNode.attrs.start
                    renderOrderedList(node, childNode, startValue, 0, builder)
                }
                else -> {
                    // Unhandled top-level kinds, such as a blockquote, are logged, and rendering
                    // goes on with the next sibling.
                    val message = "${Node::class.java.simpleName}: Node ${childNode.javaClass.simpleName.uppercase()} is not (yet) supported for top level item"
                    Timber.w(message)
                }
            }
        }
        return builder.trimEnd()
    }

    /**
     * Renders each list item at the given nesting depth, numbering upward from startValue, then
     * closes the list with one newline.
     */
    fun renderOrderedList(
        node: Node,
        orderedList: OrderedListNode,
        startValue: Int,
        indentCount: Int,
        builder: SpannableStringBuilder
    ) {
        var index = startValue
        orderedList.children.forEach { childNode ->
            when (childNode) {
                is ListItemNode -> { renderListItem(node, childNode, indentCount, index, builder) }
                else -> {
                    val message = "${Node::class.java.simpleName}: Node ${childNode.javaClass.simpleName.uppercase()} is not yet supported for ${orderedList.type.string.uppercase()}"
                    Timber.w(message)
                }
            }
            // The counter goes up once per child, so a skipped child that is not a list item still
            // takes a number.
            index++
        }
        builder.append('\n')
    }

    /**
     * listNum picks the marker: null means a bullet item, and any number means an ordered item
     * with that number. Each paragraph child gets its own marker span, and nested lists recurse
     * one indent level deeper.
     */
    fun renderListItem(
        node: Node,
        listItem: ListItemNode,
        indentCount: Int,
        listNum: Int?,
        builder: SpannableStringBuilder
    ) {
        listItem.children.forEach { childNode ->
            when (childNode) {
                is ParagraphNode -> {
                    val span = if (listNum == null) {
                        // The bullet margin grows 16dp per level: indent 0 gives 16dp and indent 1
                        // gives 32dp, converted to pixels by dpToPx.
                        val margin = 16.dpToPx() + (16.dpToPx() * indentCount)
                        CircleBulletSpan(margin, showBullet = true)
                    } else {
                        // Numbered items sit nearer the edge: indent 0 gives 8dp and indent 1
                        // gives 24dp.
                        val margin = 8.dpToPx() + (16.dpToPx() * indentCount)
                        NumberedMarginSpan(margin, listNum, true)
                    }

                    // The span runs from this recorded start to the length after the paragraph, so
                    // the newline appended next falls outside it. Its exclusive ends keep later
                    // text from joining the span.
                    val start = builder.length
                    builder.appendParagraph(childNode)
                    builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append('\n')
                }
                is BulletList -> {
                    renderBulletList(node, childNode, indentCount + 1, builder)
                }
                is OrderedListNode -> {
                    renderOrderedList(node, childNode, childNode.attrs.start, indentCount + 1, builder)
                }
                else -> {
                    val message = "${Node::class.java.simpleName}: Node ${childNode.javaClass.simpleName.uppercase()} is not yet supported for ${listItem.type.string.uppercase()}"
                    Timber.w(message)
                }
            }
        }
    }

    /**
     * Works like renderOrderedList, but passes a null number, which makes renderListItem draw
     * bullets.
     */
    fun renderBulletList(node:Node, bulletList: BulletList, indentCount: Int, builder: SpannableStringBuilder) {
        bulletList.children.forEach { childNode ->
            when (childNode) {
                is ListItemNode -> { renderListItem(node, childNode, indentCount, null, builder) }
                else -> {
                    val message = "${Node::class.java.simpleName}: Node ${childNode.javaClass.simpleName.uppercase()} is not yet supported for ${bulletList.type.string.uppercase()}"
                    Timber.w(message)
                }
            }
        }
        builder.append('\n')
    }

    /**
     * A heading with no alignment is appended plain; otherwise the chosen alignment span wraps the
     * heading and its newline.
     */
    fun renderHeading(node:Node, headingNode: HeadingNode, builder: SpannableStringBuilder) {
        val textAlign = headingNode.data.align
        if (textAlign == null) {
            builder.appendHeading(headingNode).append('\n')
        } else {
            val span = when (textAlign) {
                TextAlign.LEFT -> AlignmentSpanBase.NormalAlignmentSpan()
                TextAlign.CENTER -> AlignmentSpanBase.CenterAlignmentSpan()
                TextAlign.RIGHT -> AlignmentSpanBase.OppositeAlignmentSpan()
            }

            val start = builder.length
            builder.appendHeading(headingNode).append('\n')
            // The span also covers the trailing newline. Its end is exclusive, so text appended
            // after it keeps its own alignment.
            builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Paragraphs end with two newlines, while headings and list item paragraphs end with one.
     */
    fun renderParagraph(node: Node, paragraphNode: ParagraphNode, builder: SpannableStringBuilder) {
        builder.appendParagraph(paragraphNode).append('\n').append('\n')
    }
}
