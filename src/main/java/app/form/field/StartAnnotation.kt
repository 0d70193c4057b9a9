/*
 * Represents an annotation that carries an integer start value and an optional alignment. It is
 * built through StartBuilder, which rejects a missing start with a BuildError.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

class StartAnnotation private constructor(
    override val align: TextAlign?,
    val start: Int
) : TextAnnotation() {

    class StartBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var start: Int? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // Only null is rejected, so 0 and negative values pass through unchanged.
            val start = start ?: return Either.Left(BuildError.MissingField("start"))

            return Either.Right(
                StartAnnotation(
                    align = align,
                    start = start
                )
            )
        }
    }

    /**
     * Matches another StartAnnotation with equal align and start.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartAnnotation) return false

        if (align != other.align) return false
        if (start != other.start) return false

        return true
    }
}
