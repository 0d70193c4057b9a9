package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * Collects the attributes of one node or mark type and checks the required ones in build.
 */
interface AnnotationBuilder {
    var align: TextAlign?

    fun build(): Either<BuildError, TextAnnotation>
}
