package richtext.marks

import app.either.Either
import app.error.BuildError
import app.form.field.InlineData

/**
 * Collects a mark's attributes; build checks that the mark type accepts them.
 */
interface MarkBuilder {
    var node: InlineData?

    fun setAttributes(attributes: InlineData) {
        node = attributes
    }

    fun build(): Either<BuildError, Mark>
}
