/*
 * Defines the bold mark and its builder, whose build always returns a Right holding whatever node
 * was set, null included.
 */
package richtext.marks

import app.either.Either
import app.form.field.InlineData
import app.error.BuildError

class BoldMark private constructor(
    override val node: InlineData?
) : Mark() {
    override val type: MarkType = MarkType.MARK_BOLD

    class Builder : MarkBuilder {

        override var node: InlineData? = null

        override fun build(): Either<BuildError, Mark> {
            return Either.Right(BoldMark(node))
        }
    }
}
