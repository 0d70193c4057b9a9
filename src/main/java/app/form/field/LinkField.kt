/*
 * Holds a link annotation made through Builder: the setters collect href, title and text, and
 * build succeeds only once href is set.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * A link's address, with its optional title and text.
 */
class LinkField private constructor(
    override val align: TextAlign?,
    val href: String,
    val title: String?,
    val text: String?
) : TextAnnotation() {

    class Builder : AnnotationBuilder {

        override var align: TextAlign? = null

        private var href: String? = null
        private var title: String? = null
        private var text: String? = null

        /**
         * Passing null here clears an earlier href, so the next build fails.
         */
        fun setHref(href: String?) {
            this.href = href
        }

        fun setTitle(title: String?) {
            this.title = title
        }

        fun setText(text: String?) {
            this.text = text
        }

        override fun build(): Either<BuildError, TextAnnotation> {
            // A missing href gives Left with MissingField("href"), while a null title or text
            // still builds.
            val href = href ?: return Either.Left(BuildError.MissingField("href"))
            return Either.Right(LinkField(align, href, title, text))
        }
    }

    /**
     * All four values must be equal; a null title matches another null title.
     */
    override fun matches(other: Any?): Boolean =
        other is LinkField && align == other.align && href == other.href && title == other.title && text == other.text
}
