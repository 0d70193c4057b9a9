/*
 * Turns the children of a parsed markdown root node into a flat list of adapter items, one
 * card-like item per block. renderNodes sends each top-level child, by node type, to a render
 * method and passes a CardPosition derived from the sibling count and index. Lists go through
 * renderBulletList or renderOrderedList into renderListItem, which recurses for nested lists with
 * the level raised by one. Text blocks are built into SpannableStringBuilders carrying alignment,
 * bullet or numbered-margin spans, and media blocks are wrapped in WebPageModel variants. Node
 * types without a branch are logged with Timber and dropped.
 */
package app.markdown2

import items.AdapterItem
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import app.extensions.appendHeading
import app.extensions.appendParagraph
import app.form.field.TextAlign
import app.holder.PlainItem
import app.holder.RangeCardItem
import app.holder.SpannableTextItem
import app.holder.TitleItem
import app.holder.WebViewItem
import app.holder.WebViewItem2
import app.markdown.BulletList
import app.markdown.HardBreakNode
import app.markdown.HeadingNode
import app.markdown.Image2
import app.markdown.IframeNode
import app.markdown.ListItemNode
import app.markdown.Node
import app.markdown.OrderedListNode
import app.markdown.ParagraphNode
import app.markdown.YoutubeNode
import app.span.AlignmentSpanBase
import app.span.CircleBulletSpan
import app.span.NumberedMarginSpan
import app.ui.list.CardLayout.CardPosition
import Sa.ChromeHandlerProvider
import Sa.FullscreenListener
import graphics.utils.dpToPx
import timber.log.Timber
import app.webpage.WebPageModel
import java.util.ArrayList
import java.util.Locale

internal class MarkdownViewRenderer : ChromeHandlerProvider {

    /**
     * Fixed to null, so this provider never supplies a fullscreen listener.
     */
    override val state: FullscreenListener? = null

    /**
     * Returns an empty list for a root with no children. Each child yields one list: a single item
     * for plain blocks and several for lists. These lists are concatenated in document order at
     * the end.
     */
    fun renderNodes(root: Node): List<AdapterItem> {
        if (root.children.isEmpty()) {
            return emptyList()
        }
        val items = ArrayList<List<AdapterItem>?>()
        root.children.forEachIndexed { index, it ->
            when (it) {
                is HeadingNode -> {
                    items.add(
                        listOf(renderHeading(it, CardPosition.resolvePosition(root.children.size, index))),
                    )
                }
                is ParagraphNode -> {
                    items.add(listOf(renderParagraph(it, CardPosition.resolvePosition(root.children.size, index))))
                }
                is YoutubeNode -> {
                    items.add(listOf(renderYoutube(it, CardPosition.resolvePosition(root.children.size, index))))
                }

                is IframeNode -> {
                    items.add(listOf(renderIframe(it, CardPosition.resolvePosition(root.children.size, index))))
                }
                is Image2 -> {
                    items.add(listOf(renderImageNode(it, CardPosition.resolvePosition(root.children.size, index))))
                }
                is HardBreakNode -> {
                    items.add(listOf(renderHorizontalRule(it, CardPosition.resolvePosition(root.children.size, index))))
                }
                is BulletList -> {
                    items.add(
                        renderBulletList(it, 0, CardPosition.resolvePosition(root.children.size, index)),
                    )
                }
                is OrderedListNode -> {
                    // Numbering starts at the list's own start attribute, at nesting level 0.
                    items.add(
                        renderOrderedList(it, it.attrs.start, 0, CardPosition.resolvePosition(root.children.size, index)),
                    )
                }
                else -> {
                    // The when is used as a statement here, so an unsupported node adds nothing to
                    // items and is only logged.
                    Timber.w("${javaClass.simpleName}: Node ${it.javaClass.simpleName.uppercase()} is not yet supported")
                    null
                }
            }
        }
        return items.filterNotNull()
            .flatten()
    }

    fun renderHorizontalRule(
        horizontalRuleNode: HardBreakNode,
        position: CardPosition
    ): AdapterItem {
        return PlainItem(WebPageModel.PlainModel(position, horizontalRuleNode))
    }

    fun renderIframe(
        iframeNode: IframeNode,
        position: CardPosition
    ): AdapterItem {
        return WebViewItem(WebPageModel.WebViewModel(position, iframeNode))
    }

    fun renderImageNode(
        imageNode: Image2,
        position: CardPosition
    ): AdapterItem {
        return RangeCardItem(WebPageModel.RangeModel(position, imageNode))
    }

    fun renderYoutube(
        youtubeNode: YoutubeNode,
        position: CardPosition
    ): AdapterItem {
        return WebViewItem2(WebPageModel.WebPageItemModel(position, youtubeNode))
    }

    fun renderHeading(heading: HeadingNode, position: CardPosition): AdapterItem {
        val builder = SpannableStringBuilder()
        val align = heading.data.align
        if (align == null) {
            builder.appendHeading(heading)
        } else {
            // Maps the heading's alignment to a span; a null alignment takes the branch above and
            // gets no span.
            val span = when (align) {
                TextAlign.CENTER -> AlignmentSpanBase.CenterAlignmentSpan()
                TextAlign.LEFT -> AlignmentSpanBase.NormalAlignmentSpan()
                TextAlign.RIGHT -> AlignmentSpanBase.OppositeAlignmentSpan()
            }
            // The start offset is captured before appending, so the span covers exactly the
            // heading text. INCLUSIVE_EXCLUSIVE lets text inserted at the start inherit the span.
            val position = builder.length
            builder.appendHeading(heading)
            builder.setSpan(span, position, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return SpannableTextItem(WebPageModel.TextModel(position, heading, builder))
    }

    fun renderParagraph(paragraph: ParagraphNode, position: CardPosition): AdapterItem {
        val builder = SpannableStringBuilder().appendParagraph(paragraph)

        return TitleItem(WebPageModel.TitleModel(position, paragraph, builder))
    }

    fun renderBulletList(bulletList: BulletList, level: Int, position: CardPosition): List<AdapterItem> {
        // Each list item may expand to several adapter items. Children that are not list items are
        // logged and dropped, and the per-item lists are flattened in order.
        return bulletList.children.mapIndexed { itemIndex, node ->
            when (node) {
                // LI
                is ListItemNode -> {
                    renderListItem(node, level, null, CardPosition.resolveChildPosition(position, bulletList.children.size, itemIndex))
                }

                else -> {
                    Timber.w("${javaClass.simpleName}: Node ${node.javaClass.simpleName.uppercase(Locale.ROOT)} is not yet supported for ${bulletList.type.string.uppercase(Locale.ROOT)}")
                    null
                }
            }
        }.filterNotNull()
            .flatten()
    }

    fun renderOrderedList(
        orderedList: OrderedListNode,
        start: Int,
        level: Int,
        position: CardPosition
    ): List<AdapterItem> {
        // order advances only after a ListItemNode is rendered, so skipped children use up no
        // number. With start 3 and three items, the labels are 3, 4, 5.
        var order = start
        return orderedList.children.mapIndexed { itemIndex, node ->
            when (node) {
                // LI
                is ListItemNode -> {
                    renderListItem(node, level, order, CardPosition.resolveChildPosition(position, orderedList.children.size, itemIndex))
                        .also { order++ }
                }

                else -> {
                    Timber.w("${javaClass.simpleName}: Node ${node.javaClass.simpleName.uppercase(Locale.ROOT)} is not yet supported for ${orderedList.type.string.uppercase(Locale.ROOT)}")
                    null
                }
            }
        }.filterNotNull()
            .flatten()
    }

    fun renderListItem(listItem: ListItemNode, level: Int, order: Int?, position: CardPosition): List<AdapterItem> {
        // Each child of the item is rendered on its own. Only the first child (i == 0) shows the
        // bullet or number, so later paragraphs are indented without a marker.
        return listItem.children.mapIndexed { i, node ->
            when (node) {
                is ParagraphNode -> {
                    when (order) {
                        null -> SpannableStringBuilder()
                            .also {
                                // The indent grows by 16dp per level: level 0 gives 16dp and level
                                // 2 gives 48dp.
                                val bullet = CircleBulletSpan(16.dpToPx() + level * 16.dpToPx(), showBullet = i == 0)
                                // Arguments are evaluated left to right. The start is read as 0 on
                                // the empty builder, then appendParagraph appends the text and its
                                // returned length is the end, so the span covers the whole
                                // paragraph.
                                it.setSpan(bullet, it.length, it.appendParagraph(node).length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        else -> SpannableStringBuilder()
                            .also {
                                // The numbered margin is level * 16dp + 8dp: level 0 gives 8dp and
                                // level 1 gives 24dp.
                                val labelSpan = NumberedMarginSpan(level * 16.dpToPx() + 8.dpToPx(), order, i == 0)
                                it.setSpan(labelSpan, it.length, it.appendParagraph(node).length, SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    }.run { listOf(TitleItem(WebPageModel.TitleModel(CardPosition.resolveChildPosition(position, listItem.children.size, i), node, this))) }
                }
                is BulletList -> {
                    // A nested list goes one level deeper and receives the enclosing item's
                    // position unchanged, not a child position.
                    renderBulletList(node, level + 1, position)
                }

                is OrderedListNode -> {
                    // A nested ordered list restarts from its own start attribute, not from the
                    // outer counter.
                    renderOrderedList(node, node.attrs.start, level + 1, position)
                }

                is Image2 -> {
                    listOf(renderImageNode(node, CardPosition.resolveChildPosition(position, listItem.children.size, i)))
                }

                else -> {
                    Timber.w("${javaClass.simpleName}: Node ${node.javaClass.simpleName.uppercase(Locale.ROOT)} is not yet supported for ${node.type.string.uppercase(Locale.ROOT)}")

                    null
                }
            }
        }.filterNotNull()
            .flatten()
    }
}
