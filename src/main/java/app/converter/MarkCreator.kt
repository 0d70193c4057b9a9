/*
 * Turns a mark DTO into a rich text mark. The type string picks a mark builder, attributes from
 * MarkAttributesFactory are attached when the DTO has any, and the builder's own build result is
 * returned.
 */
package app.converter

import app.error.BuildError
import app.either.Either
import rte.dto.MarkDTO
import richtext.marks.BoldMark
import richtext.marks.ItalicMark
import richtext.marks.LinkMark
import richtext.marks.Mark
import richtext.marks.MarkBuilder
import richtext.marks.StrikeMark
import richtext.marks.SubscriptMark
import richtext.marks.SuperscriptMark
import richtext.marks.UnderlineMark
import richtext.marks.HighlightMark
import timber.log.Timber

class MarkCreator(private val markAttributesFactory: MarkAttributesFactory) {

  fun createMark(dto: MarkDTO, position: Int): Either<BuildError, Mark> {
    val builder: richtext.marks.MarkBuilder? = when (dto.type) {
      "bold" -> BoldMark.Builder()
      "italic" -> ItalicMark.Builder()
      "strike" -> StrikeMark.Builder()
      "underline" -> UnderlineMark.Builder()
      "superscript" -> SuperscriptMark.Builder()
      "subscript" -> SubscriptMark.Builder()
      "link" -> LinkMark.Builder()
      "phoneLink" -> LinkMark.Builder()
      "highlight" -> HighlightMark.Builder()
      else -> null
    }

    // An unknown type, such as "code", returns Invalid before any attributes are read.
    if (builder == null) {
      val message = "Mark ${dto.type.uppercase()} is not yet supported"

      Timber.w(message)
      return Either.Left(BuildError.Invalid(message))
    }

    if (dto.attributes != null) {
      // Only a Right result is attached. A Left from the factory is dropped, so the mark is still
      // built, just without attributes.
      with(markAttributesFactory.createMarkAttributes(dto)) {
        if (this is Either.Right) {
          builder.setAttributes(value)
        }
      }
    }

    return builder.build()


  }


}
