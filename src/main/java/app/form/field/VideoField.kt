/*
 * Holds a source address with an optional poster and caption, made through VideoFieldBuilder,
 * whose build requires src and leaves poster and caption null when they are unset.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * An image's source address with its optional poster and caption.
 */
class VideoField private constructor(
    override val align: TextAlign?,
    val src: String,
    val poster: String?,
    val caption: String?
) : TextAnnotation() {

    class VideoFieldBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var src: String? = null
        var poster: String? = null
        var caption: String? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // Without src the result is Left with MissingField("src"), even when poster or caption
            // were set.
            val src = src ?: return Either.Left(BuildError.MissingField("src"))
            return Either.Right(VideoField(align, src, poster, caption))
        }
    }

    override fun matches(other: Any?): Boolean =
        other is VideoField && align == other.align && src == other.src && poster == other.poster && caption == other.caption
}
