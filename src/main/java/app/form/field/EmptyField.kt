package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * Attributes of a node that carries nothing but its alignment.
 */
class EmptyField private constructor(
    override val align: TextAlign?
) : TextAnnotation() {

    class EmptyFieldBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        override fun build(): Either<BuildError, TextAnnotation> = Either.Right(EmptyField(align))
    }

    override fun matches(other: Any?): Boolean = other is EmptyField && align == other.align
}
