/*
 * Defines the highlight mark, which always holds a ColorField, and a builder that checks the
 * collected node before creating one.
 */
package richtext.marks

import app.either.Either
import app.form.field.ColorField
import app.form.field.InlineData
import app.error.BuildError

class HighlightMark private constructor(
    override val node: ColorField
) : Mark() {
    override val type = MarkType.MARK_HIGHLIGHT

    class Builder : MarkBuilder {

        override var node: InlineData? = null

        /**
         * A null node yields Left MissingAttrs, any other InlineData type yields Left
         * WrongAttrsType, and only a ColorField yields a Right.
         */
        override fun build(): Either<BuildError, Mark> {
            return node
                ?.let {
                    when (val attrs = it) {
                        is ColorField -> Either.Right(HighlightMark(attrs))
                        else -> Either.Left(BuildError.WrongAttrsType)
                    }
                }
                ?: Either.Left(BuildError.MissingAttrs)
        }
    }
}
