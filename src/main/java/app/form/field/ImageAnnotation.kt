/*
 * Represents an image annotation on a text field: an optional alignment plus a required source
 * string. Instances can only be made through ImageBuilder, whose build returns a BuildError when
 * src was never set.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

class ImageAnnotation private constructor(
    override val align: TextAlign?,
    val src: String
) : TextAnnotation() {

    class ImageBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var src: String? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // Only src is checked; align may stay null.
            val src = src ?: return Either.Left(BuildError.MissingField("src"))

            return Either.Right(
                ImageAnnotation(
                    align = align,
                    src = src
                )
            )
        }
    }

    /**
     * Compares by value on align and src, so two separately built annotations with the same fields
     * match.
     */
    override fun matches(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageAnnotation) return false

        if (align != other.align) return false
        if (src != other.src) return false

        return true
    }
}
