/*
 * Represents a mention annotation on a text field: a required id, plus an optional label and
 * alignment. Instances come from MentionBuilder, which fails with MissingField("id") when no id is
 * set, or from the preset DEFAULT.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

class MentionAnnotation private constructor(
    override val align: TextAlign?,
    val id: String,
    private val label: String?
) : TextAnnotation() {

    class MentionBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var id: String? = null

        var label: String? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // Label and align are not checked and may be null.
            val id = id ?: return Either.Left(BuildError.MissingField("id"))

            return Either.Right(
                MentionAnnotation(
                    align = align,
                    id = id,
                    label = label
                )
            )
        }
    }

    /**
     * The private label takes part in the comparison, so two mentions with the same id but
     * different labels do not match.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionAnnotation) return false

        if (align != other.align) return false
        if (id != other.id) return false
        if (label != other.label) return false

        return true
    }

    companion object {
        /**
         * Built straight through the private constructor, bypassing the builder. It has no
         * alignment and fixed id and label strings.
         */
        val DEFAULT = MentionAnnotation(null, "MentionId", "MentionLabel")
    }
}
