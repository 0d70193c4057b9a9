/*
 * Holds a colour annotation that can only be made through Builder, whose build returns an error
 * instead of an object when no colour was set, so every ColorField carries one.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * A highlight colour as an ARGB int.
 */
class ColorField private constructor(
    override val align: TextAlign?,
    val color: Int
) : TextAnnotation() {

    class Builder : AnnotationBuilder {

        override var align: TextAlign? = null

        private var color: Int? = null

        fun setColor(color: Int) {
            this.color = color
        }

        override fun build(): Either<BuildError, TextAnnotation> {
            // If setColor was never called, build returns Left with MissingField("color"), while
            // align may still be null.
            val color = color ?: return Either.Left(BuildError.MissingField("color"))
            return Either.Right(ColorField(align, color))
        }
    }

    /**
     * True only when align and colour are both equal.
     */
    override fun matches(other: Any?): Boolean =
        other is ColorField && align == other.align && color == other.color
}
