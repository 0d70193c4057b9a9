package richtext.marks

import app.form.field.InlineData

/**
 * A text style on a rich-text run (bold, link, highlight, ...) with its optional attributes.
 */
sealed class Mark {
    abstract val type: MarkType
    abstract val node: InlineData?
}
