/*
 * Defines the link mark, which always holds a LinkField, and a builder that validates its node
 * before building.
 */
package richtext.marks

import app.either.Either
import app.form.field.InlineData
import app.form.field.LinkField
import app.error.BuildError

class LinkMark private constructor(
    override val node: LinkField
) : Mark() {
    override val type: MarkType = MarkType.MARK_LINK

    class Builder : MarkBuilder {

        override var node: InlineData? = null

        /**
         * Null gives Left MissingAttrs, a node that is not a LinkField gives Left WrongAttrsType,
         * and otherwise the result is a Right with the new mark.
         */
        override fun build(): Either<BuildError, Mark> {
            return node
                ?.let {
                    when (val attrs = it) {
                        is LinkField -> Either.Right(LinkMark(attrs))
                        else -> Either.Left(BuildError.WrongAttrsType)
                    }
                }
                ?: Either.Left(BuildError.MissingAttrs)
        }
    }
}
