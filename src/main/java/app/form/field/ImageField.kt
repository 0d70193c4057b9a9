/*
 * Holds an src string that is made through ImageFieldBuilder, which rejects a missing src; url
 * reads back that same value.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * The source address of an embedded frame.
 */
class ImageField private constructor(
    override val align: TextAlign?,
    val src: String
) : TextAnnotation() {

    class ImageFieldBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var src: String? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // If src is unset, build returns Left with MissingField("src"); only null is rejected,
            // and any set string passes.
            val src = src ?: return Either.Left(BuildError.MissingField("src"))
            return Either.Right(ImageField(align, src))
        }
    }

    /** The embedded page's address. */
    val url: String get() = src

    override fun matches(other: Any?): Boolean =
        other is ImageField && align == other.align && src == other.src
}
