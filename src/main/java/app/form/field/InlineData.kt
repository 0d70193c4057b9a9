package app.form.field

/**
 * Attribute data of a rich-text node or mark, such as a link's address or a heading's level.
 */
interface InlineData {
    val align: TextAlign?
}
