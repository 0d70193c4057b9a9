/*
 * Builds a new CustomSpan of the same concrete type as its input from that span's stored fields,
 * so the original and the copy are separate objects. The when is an expression with no else
 * branch, so it compiles only while it lists every CustomSpan subtype; a new span type needs a new
 * branch here. Spans without fields are simply constructed again. Spans with values pass them to
 * the constructor, so any state computed while drawing, such as CircleBulletSpan's radius, starts
 * over in the copy.
 */
package app.span

object SpanCopier {
    fun copySpan(span: CustomSpan): CustomSpan {
        return when (span) {
            is ParcelableSizeSpan -> {
                // Data-class copy() with no arguments duplicates sizePx.
                span.copy()
            }
            is AlignmentSpanBase -> {
                // This inner when needs no else because AlignmentSpanBase is sealed.
                when (span) {
                    is AlignmentSpanBase.NormalAlignmentSpan -> AlignmentSpanBase.NormalAlignmentSpan()
                    is AlignmentSpanBase.OppositeAlignmentSpan -> AlignmentSpanBase.OppositeAlignmentSpan()
                    is AlignmentSpanBase.CenterAlignmentSpan -> AlignmentSpanBase.CenterAlignmentSpan()
                }
            }
            is RedMarginSpan -> RedMarginSpan()
            is BoldSpan -> BoldSpan()
            is CircleBulletSpan -> {
                // Color is passed through as is, including null; the copy recomputes radius and
                // margin on its next draw.
                CircleBulletSpan(width = span.width, span.color, span.showBullet)
            }
            is PixelSizeSpan -> {
                PixelSizeSpan(sizePx = span.sizePx)
            }
            is ColorBackgroundSpan -> {
                ColorBackgroundSpan(color = span.color)
            }
            is ItalicSpan -> ItalicSpan()
            is MentionUrlSpan -> {
                MentionUrlSpan(url = span.url)
            }
            is MarginSpan -> {
                MarginSpan(margin = span.margin)
            }
            is UrlSpan -> {
                UrlSpan(url = span.url)
            }
            is NumberedMarginSpan -> {
                // Only the constructor values are carried over; the copy's margin starts at
                // minWidth again until it is drawn.
                NumberedMarginSpan(minWidth = span.minWidth, number = span.number, enabled = span.enabled)
            }
            is StrikethroughSpanItem -> StrikethroughSpanItem()
            is SubscriptSpanItem -> SubscriptSpanItem()
            is SuperscriptSpanItem -> SuperscriptSpanItem()
            is TempUrlSpan -> {
                TempUrlSpan(url = span.url)
            }
            is UnderlineSpanItem -> UnderlineSpanItem()
        }
    }
}
