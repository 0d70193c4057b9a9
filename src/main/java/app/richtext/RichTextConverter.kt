package app.richtext

import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.URLSpan
import android.util.SparseArray
import app.either.getOrDefault
import app.either.getOrNull
import app.extensions.listOfNullable
import app.extensions.subSequenceInRange
import app.form.field.LinkField
import app.markdown.BulletList
import app.markdown.Document
import app.markdown.HardBreak
import app.markdown.ListItemNode
import app.markdown.Node
import app.markdown.ParagraphNode
import app.markdown.TextNode
import app.markdown.addChild
import app.span.BoldSpan
import app.span.CircleBulletSpan
import app.span.ItalicSpan
import app.span.MentionUrlSpan
import app.span.TempUrlSpan
import app.span.UnderlineSpanItem
import richtext.marks.BoldMark
import richtext.marks.ItalicMark
import richtext.marks.LinkMark
import richtext.marks.Mark
import richtext.marks.UnderlineMark
import span.SpanRange
import timber.log.Timber

object RichTextConverter {
    // Pending builders, kept across lines so consecutive lines merge into one node
    private var pendingBlock: BulletList.Builder? = null
    /**
     * Builder for the current run of plain lines; pendingBlock above is the builder for bullet
     * lines.
     */
    private var pendingListBlock: ParagraphNode.ParagraphBuilder? = null

    /**
     * A span with the start and end offsets it had in the spannable it was read from; spansAt
     * treats end as exclusive.
     */
    data class SpanEntry(val span: CharacterStyle, val start: Int, val end: Int)

    /**
     * Walks the text one line at a time: newStart is a line's first index and newEnd the index of
     * its '\n', or the text length for the last line. An empty input still runs once with an empty
     * line, and a trailing '\n' adds one more empty line.
     */
    fun toDocument(spannable: Spannable): Document {
        val children = mutableListOf<Node>()

        var newStart: Int
        var newEnd: Int
        var nextChar: Any?
        var isBulletListItem: Boolean
        var isHardBreak: Boolean
        var isParagraphEnd: Boolean

        //parse spannables
        newStart = 0
        newEnd = spannable.indexOf('\n').takeIf { it != -1 } ?: spannable.length

        /**
         * Uses <= so the last line, where newEnd equals the length, is still processed; the loop
         * ends once newStart passes the length.
         */
        while (newStart <= newEnd) {
            // Get subsequence and check it for bullets
            val safeRange = SpanRange(newStart, newEnd)
            val subSequence = spannable.subSequenceInRange(safeRange) as Spannable

            // The character after this line's '\n'; another '\n' there means a blank line follows.
            // It is null for the last line or when this line's '\n' is the final character.
            nextChar = if (newEnd + 1 <= spannable.lastIndex) spannable[newEnd + 1] else null
            // A line counts as a bullet item if any CircleBulletSpan overlaps its range.
            isBulletListItem = spannable.getSpans(safeRange.start, safeRange.end, CircleBulletSpan::class.java).isNotEmpty()
            isHardBreak = !isBulletListItem && (nextChar == null || nextChar != '\n')
            // Only a plain line followed by a blank line ends the paragraph. For "ab\n\ncd",
            // newEnd is 2 and index 3 holds '\n', so "ab" closes its paragraph and the next line
            // starts at 4; "cd" then has newEnd 6 and a null nextChar, and newStart becomes 7,
            // which ends the loop.
            isParagraphEnd = !isBulletListItem && (nextChar != null && nextChar == '\n')

            Timber.d("newStart: $newStart, newEnd: $newEnd")
            Timber.d("SubSequence: \"$subSequence\", nextChar: \"${if(nextChar == '\n') "\\n" else nextChar}\", isBulletListItem: $isBulletListItem, isHardBreak: $isHardBreak, isParagraphEnd: $isParagraphEnd")

            // Bullet lines go to appendParagraph, which feeds the BulletList builder; all other
            // lines go to appendListItem, which feeds the ParagraphNode builder.
            if (isBulletListItem) {
                appendParagraph(children, subSequence)
            } else {
                appendListItem(children, subSequence, isParagraphEnd)
            }

            // Move to next segment: +1, or +2 if we just finished a PARAGRAPH (skipping \n\n)
            newStart = newEnd + if (isParagraphEnd) 2 else 1
            // Searching from newStart finds the next line's '\n'; with none left, the line runs to
            // the end of the text.
            newEnd = spannable.indexOf('\n', newStart).takeIf { it != -1 } ?: spannable.length
        }

        // Final flush checking
        flushPending(children)

        /**
         * The Document always spans startLine 0 to endLine 1, whatever the number of lines, and a
         * failed build yields Document.getEmpty().
         */
        val documentEither = Document.Builder().apply {
            startLine = 0
            endLine = 1
            this.children = children
        }.build()

        return documentEither.getOrDefault(Document.getEmpty()) as Document
    }

    /**
     * Flushes the bullet list, then the paragraph; at most one of them is pending here.
     */
    private fun flushPending(children: MutableList<Node>) {
        flushParagraph(children)
        flushList(children)
    }

    /**
     * Adds the pending BulletList to children and clears it, adding BulletList.getEmpty() if the
     * build fails; it does nothing when none is pending.
     */
    private fun flushParagraph(children: MutableList<Node>) {
        pendingBlock?.let {
            children.add(it.build().getOrDefault(BulletList.getEmpty()))
            pendingBlock = null
        }
    }

    /**
     * Same as flushParagraph for the pending ParagraphNode, falling back to ParagraphNode.EMPTY.
     */
    private fun flushList(children: MutableList<Node>) {
        pendingListBlock?.let {
            children.add(it.build().getOrDefault(ParagraphNode.EMPTY))
            pendingListBlock = null
        }
    }

    /**
     * Returns the pending BulletList builder, creating and storing one if none exists, so
     * consecutive bullet lines share it.
     */
    private fun getParagraphBuilder(): BulletList.Builder {
        val builder = pendingBlock ?: BulletList.Builder()
        pendingBlock = builder
        return builder
    }

    /**
     * Same as getParagraphBuilder for the ParagraphNode builder used by plain lines.
     */
    private fun getListBuilder(): ParagraphNode.ParagraphBuilder {
        val builder = pendingListBlock ?: ParagraphNode.ParagraphBuilder()
        pendingListBlock = builder
        return builder
    }

    /**
     * Ends any open plain paragraph, then adds this bullet line as one ListItemNode to the shared
     * BulletList.
     */
    private fun appendParagraph(children: MutableList<Node>, subsequence: Spannable) {
        flushList(children)

        addChild(getParagraphBuilder(), buildParagraphStyle(subsequence))
    }

    /**
     * Appends a line's runs to the pending paragraph.
     *
     * @param children The current list of nodes.
     * @param subsequence The content of the line.
     * @param isParagraphEnd Whether this line ends the paragraph.
     */
    private fun appendListItem(
        children: MutableList<Node>,
        subsequence: Spannable,
        isParagraphEnd: Boolean
    ) {
        // A plain line closes any open bullet list before it joins the paragraph.
        flushParagraph(children)

        // Get or create the paragraph builder
        val builder = getListBuilder()

        // Separate from earlier lines with a hard break
        if (builder.children.isNotEmpty()) {
            builder.addNode(HardBreak.getEmpty())
        }

        // An empty line yields no runs, so after an earlier line it adds only a HardBreak.
        val runs = collectRuns(subsequence)
        builder.addNodes(runs)

        // If this line ends the paragraph, flush the paragraph
        if (isParagraphEnd) {
            flushList(children)
        }
    }

    /**
     * Wraps a bullet line as a ListItemNode holding a single ParagraphNode of its runs, falling
     * back to ListItemNode.getEmpty() if the build fails.
     */
    private fun buildParagraphStyle(paragraph: Spannable): ListItemNode {
        return ListItemNode.ListItemBuilder().apply {
            start = 0
            endLine = 1
            children = listOfNullable(buildListStyle(paragraph))
        }.build().getOrDefault(ListItemNode.getEmpty()) as ListItemNode
    }

    /**
     * Builds a ParagraphNode from the line's styled runs, falling back to ParagraphNode.EMPTY.
     */
    private fun buildListStyle(paragraph: Spannable): ParagraphNode {
        return ParagraphNode.ParagraphBuilder().apply {
            depth = 0
            start = 1
            children = toRuns(paragraph)
        }.build().getOrDefault(ParagraphNode.EMPTY) as ParagraphNode
    }
    
    /**
     * Splits text into TextNodes at each index where the set of covering spans changes. For "abc"
     * with bold over [1,3), the result is "a" unstyled, then "bc" bold. Empty text gives no runs,
     * and a run whose TextNode build fails is dropped.
     */
    fun toRuns(spannable: Spannable): List<Node> {
        val spanMap = collectSpans(spannable)
        val runs = mutableListOf<Node>()
        var currentStyles: Set<CharacterStyle> = emptySet()
        var buffer = ""
        var index = 0

        for (char in spannable) {
            val newStyles = spansAt(index, spanMap)

            // Compares sets, so the same spans in any order keep the current run going.
            if (newStyles != currentStyles) {
                // Flush existing buffer with previous styles
                if (buffer != "") {
                    buildRun(buffer, currentStyles)?.let { runs.add(it) }
                }
                currentStyles = newStyles
                buffer = char.toString()
                // Nothing after the loop flushes the buffer, so the last character must emit its
                // run here, for example a final character whose styles differ from the one before
                // it.
                if (index == spannable.lastIndex) {
                    addRun(runs, buffer, newStyles)
                }
            } else {
                // Continue adding to buffer
                buffer += char
                if (index == spannable.lastIndex) {
                    addRun(runs, buffer, currentStyles)
                }
            }
            index++
        }

        return runs
    }

    private fun addRun(runs: MutableList<Node>, buffer: String, newStyles: Set<CharacterStyle>) {
        buildRun(buffer, newStyles)?.let { runs.add(it) }
    }

    /**
     * Collects runs without adding newline characters.
     * Used for paragraph lines, where HardBreak handles the separation.
     */
    private fun collectRuns(spannable: Spannable): List<Node> {
        return ArrayList<Node>().apply {
            addAll(toRuns(spannable))
        }
    }

    /**
     * Marks come from toStyle; spans it does not recognise give null and are left out, so a run
     * under only such spans carries no marks. Returns null if the TextNode build fails.
     */
    private fun buildRun(buffer: String, newStyles: Set<CharacterStyle>): TextNode? {
        return TextNode.TextBuilder().apply {
            depth = 0
            start = 1
            text = buffer
            marks = newStyles.mapNotNull { toStyle(it) }
        }.build().getOrNull() as TextNode?
    }

    /**
     * Groups one entry per span by start offset, keeping the entries that share a start sorted by
     * end.
     */
    private fun collectSpans(spannable: Spannable): SparseArray<List<SpanEntry>> {
        val spanMap = SparseArray<List<SpanEntry>>()

        // Extract spans
        val collect = spannable.getSpans(0, spannable.length, CharacterStyle::class.java)
            .map { SpanEntry(it, spannable.getSpanStart(it), spannable.getSpanEnd(it)) }
            .sortedBy { it.start }

        collect.forEach {
            if (spanMap.indexOfKey(it.start) >= 0) {
                // plus returns a new list, which is re-sorted by end each time another span with
                // the same start arrives.
                spanMap.put(it.start, spanMap.get(it.start).plus(it).sortedBy { entry -> entry.end })
            } else {
                spanMap.put(it.start, listOf(it))
            }
        }

        return spanMap
    }

    /**
     * Collects every span whose [start, end) range contains i by scanning all entries; the map key
     * is not used. For example, bold over [1,3) covers 1 and 2 but not 3.
     */
    private fun spansAt(i: Int, spanMap: SparseArray<List<SpanEntry>>): Set<CharacterStyle> {
        val styles = mutableSetOf<CharacterStyle>()
        for (index in 0 until spanMap.size()) {
            spanMap.keyAt(index).let { _ ->
                spanMap.valueAt(index).forEach {
                    if (i in it.start until it.end) styles.add(it.span)
                }
            }
        }
        return styles
    }

    /**
     * The first matching branch wins, so a span that matches several types takes the earliest one.
     * Each link-like span becomes a LinkMark from its url, and unknown spans give null.
     */
    fun toStyle(charStyle: CharacterStyle): Mark? {
        return when (charStyle) {
            is BoldSpan -> BoldMark.Builder().build().getOrNull()
            is ItalicSpan -> ItalicMark.Builder().build().getOrNull()
            is MentionUrlSpan -> linkMark(charStyle.url)
            is UnderlineSpanItem -> UnderlineMark.Builder().build().getOrNull()
            is URLSpan -> linkMark(charStyle.url)
            is TempUrlSpan -> linkMark(charStyle.url)
            else -> null
        }
    }

    /**
     * Uses the URL as both title and href; a failed LinkMark build returns null.
     */
    private fun linkMark(url: String): Mark? =
        LinkMark.Builder().apply {
            node = LinkField.Builder().apply {
                setTitle(url)
                setHref(url)
            }.build().getOrNull()
        }.build().getOrNull()
}
