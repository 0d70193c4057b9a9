/*
 * Builds styled text in a SpannableStringBuilder from markdown heading and paragraph nodes, and
 * offers span and string helpers. appendHeading and appendParagraph walk a node's children:
 * TextNode goes to appendSpanNode, MentionNode to appendTextNode and HardBreak to appendNewline,
 * and any other child is logged and skipped. Each block notes the builder length before its
 * children and sets its span from there to the end afterwards. The setSpan helpers catch any
 * exception, print it and send its message to Sentry instead of throwing.
 */
package app.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.markdown.HardBreak
import app.markdown.HeadingNode
import app.markdown.MentionNode
import app.markdown.NodeType
import app.markdown.ParagraphNode
import app.markdown.TextNode
import app.form.field.TextAlign
import app.span.AlignmentSpanBase
import app.span.BoldSpan
import app.span.ColorBackgroundSpan
import app.span.ItalicSpan
import app.span.StrikethroughSpanItem
import app.span.SubscriptSpanItem
import app.span.SuperscriptSpanItem
import app.span.UnderlineSpanItem
import app.span.UrlSpan
import richtext.marks.BoldMark
import richtext.marks.HighlightMark
import richtext.marks.ItalicMark
import richtext.marks.LinkMark
import richtext.marks.Mark
import richtext.marks.StrikeMark
import richtext.marks.SubscriptMark
import richtext.marks.SuperscriptMark
import richtext.marks.UnderlineMark
import span.SpanRange
import io.sentry.Sentry
import timber.log.Timber

/**
 * Returns the same builder it was given, so HardBreak handling can be used like the other append
 * helpers.
 */
fun appendNewline(builder: SpannableStringBuilder): SpannableStringBuilder {
    builder.append('\n')

    return builder
}

fun SpannableStringBuilder.appendHeading(node: HeadingNode): SpannableStringBuilder {
    val builder = this
    // The level's size is truncated by toInt, and true makes AbsoluteSizeSpan read it in dip
    // rather than pixels.
    val absoluteSizeSpan = AbsoluteSizeSpan(node.data.level.size.toInt(), true)
    // The start is taken before the children are appended, so the span covers only this heading:
    // with length 10 and a child "Title", the span runs over 10..15.
    val headingStart = builder.length

    node.children.forEach {
        when (it) {
            is HardBreak -> appendNewline(builder)
            is TextNode -> appendSpanNode(builder, it)
            is MentionNode -> appendTextNode(builder, it)
            else -> {
                // Unsupported children add no text, so they leave no gap inside the heading span.
                Timber.d(
                    "SpannableStringBuilder.appendHeading: " +
                            "Node ${it.type.string.uppercase()} is not yet supported for ${NodeType.NODE_HEADING.string.uppercase()}"
                )
            }
        }
    }

    // INCLUSIVE_EXCLUSIVE means text inserted later at the heading's start takes the size, while
    // text at its end does not.
    builder.setSpan(absoluteSizeSpan, headingStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    return builder
}

fun SpannableStringBuilder.appendParagraph(paragraph: ParagraphNode): SpannableStringBuilder {
    val builder = this
    // A missing attrs or align both lead to the branch that sets no alignment span.
    val textAlign = paragraph.attrs?.align

    if (textAlign == null) {
        paragraph.children.forEach {
            when (it) {
                is TextNode -> appendSpanNode(builder, it)
                is HardBreak -> appendNewline(builder)
                is MentionNode -> appendTextNode(builder, it)
                else -> {
                    Timber.d(
                        "SpannableStringBuilder.appendParagraphItems: " +
                                "Node ${it::class.java.simpleName.uppercase()} is not yet supported for ${paragraph.type.string.uppercase()}"
                    )
                }
            }
        }
    } else {
        // The when has no else and is used as a value, so a new TextAlign value needs a branch
        // here. RIGHT maps to the opposite alignment, which depends on layout direction rather
        // than a fixed side.
        val paragraphAlignment = when (textAlign) {
            TextAlign.LEFT -> AlignmentSpanBase.NormalAlignmentSpan()
            TextAlign.CENTER -> AlignmentSpanBase.CenterAlignmentSpan()
            TextAlign.RIGHT -> AlignmentSpanBase.OppositeAlignmentSpan()
        }
        // Taken before the children are appended, so the alignment covers only this paragraph's
        // text.
        val paragraphStart = builder.length

        paragraph.children.forEach {
            when (it) {
                is TextNode -> appendSpanNode(builder, it)
                is HardBreak -> appendNewline(builder)
                is MentionNode -> appendTextNode(builder, it)
                else -> {
                    Timber.d(
                        "SpannableStringBuilder.appendParagraphItems: " +
                                "Node ${it::class.java.simpleName.uppercase()} is not yet supported for ${paragraph.type.string.uppercase()}"
                    )
                }
            }
        }

        // Set only after all children are in, because the end is the builder length at that
        // moment.
        builder.setSpan(paragraphAlignment, paragraphStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return builder
}

fun appendSpanNode(builder: SpannableStringBuilder, node: TextNode): SpannableStringBuilder {
    // Spans are set on a separate SpannableString from 0 to the node text's length. Appending it
    // then places them at the builder's current offset.
    val htmlString = SpannableString(node.text)
    val htmlStringLength = node.text.length

    // Each mark adds one span over the whole node text. A repeated mark adds a second span of the
    // same kind.
    node.marks.filterIsInstance<Mark>().forEach {
        when (it) {
            is BoldMark -> setSpanSafely(htmlString, BoldSpan(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is HighlightMark -> setSpanSafely(htmlString, ColorBackgroundSpan(it.node.color), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is ItalicMark -> setSpanSafely(htmlString, ItalicSpan(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is LinkMark -> setSpanSafely(htmlString, UrlSpan(it.node.href), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is StrikeMark -> setSpanSafely(htmlString, StrikethroughSpanItem(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is SuperscriptMark -> setSpanSafely(htmlString, SuperscriptSpanItem(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is SubscriptMark -> setSpanSafely(htmlString, SubscriptSpanItem(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            is UnderlineMark -> setSpanSafely(htmlString, UnderlineSpanItem(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.exhaustive
    }

    builder.append(htmlString)

    return builder
}

fun appendTextNode(builder: SpannableStringBuilder, node: MentionNode): SpannableStringBuilder {
    // A null label becomes empty, so both spans are set over 0..0.
    val htmlString = SpannableString(node.label.orEmpty())
    val htmlStringLength = node.label.orEmpty().length

    // Every mention is shown bold on a blue background, whatever its label.
    setSpanSafely(htmlString, BoldSpan(), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    setSpanSafely(htmlString, ColorBackgroundSpan(Color.BLUE), 0, htmlStringLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    builder.append(htmlString)

    return builder
}

fun removeLeadingComma(word: String): String {
    // Only one comma is removed: ",,a" becomes ",a".
    return if (word.indexOf(",") == 0) word.drop(1)
    else word
}

/** The same, called on the word. */
@JvmName("removeLeadingCommaOf")
fun String.removeLeadingComma(): String = removeLeadingComma(this)

fun String.capitalizeEachWord(): String {
    // Splits on single spaces, so repeated spaces give empty pieces that are joined back
    // unchanged: "hi  there" becomes "Hi  There".
    return split(" ").joinToString(" ") {
        it.replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase() else char.toString() }
    }
}

fun String.firstCharOrEmpty(): String {
    return if (isEmpty()) "" else first().toString()
}

fun setSpanSafely(
    spannable: Spannable,
    span: Any,
    start: Int,
    end: Int,
    flags: Int,
) {
    // An out-of-range start or end makes setSpan throw. The span is then dropped and the caller is
    // not told.
    try {
        spannable.setSpan(span, start, end, flags)
    } catch (e: Exception) {
        e.printStackTrace()

        e.message?.let { message -> Sentry.captureMessage(message) }
    }
}

fun setSpanIfValid(
    spannable: Spannable,
    span: Any,
    applyRange: Pair<Int, Int>,
    flags: Int,
) {
    try {
        // -1 at either end is the not-found result of findRange, and it skips the span without
        // error.
        if (applyRange.first == -1 || applyRange.second == -1) return

        spannable.setSpan(span, applyRange.first, applyRange.second, flags)
    } catch (e: Exception) {
        e.printStackTrace()

        e.message?.let { message -> Sentry.captureMessage(message) }
    }
}

fun setSpanRange(
    spannable: Spannable,
    span: Any,
    applyRange: SpanRange,
    flags: Int,
) {
    // No -1 check here, so an invalid SpanRange goes to the catch below.
    try {
        spannable.setSpan(span, applyRange.start, applyRange.end, flags)
    } catch (e: Exception) {
        e.printStackTrace()

        e.message?.let { message -> Sentry.captureMessage(message) }
    }
}

fun findRange(text: String, subString: String): Pair<Int, Int> {
    // Only the first occurrence counts, and the end is exclusive: "abcabc" with "bc" gives (1, 3).
    // An empty subString gives (0, 0).
    val index = text.indexOf(subString)

    val range = if (index != -1) {
        Pair(index, index + subString.length)
    } else {
        Pair(-1, -1)
    }

    return range
}
