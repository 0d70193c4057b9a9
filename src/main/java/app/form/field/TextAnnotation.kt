package app.form.field

/**
 * Base of the attribute sets that the annotation builders make. Equality stays identity-based;
 * matches compares the values.
 */
abstract class TextAnnotation : InlineData {
    abstract fun matches(other: Any?): Boolean
}
