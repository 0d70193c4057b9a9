package app.converter

import app.error.BuildError
import app.mapping3.Mapper
import app.either.Either
import com.evtevan.v2.core.functional.getOrNull
import rte.dto.MarkDTO
import richtext.marks.BoldMark
import richtext.marks.HighlightMark
import richtext.marks.ItalicMark
import richtext.marks.LinkMark
import richtext.marks.Mark
import richtext.marks.MarkBuilder
import richtext.marks.StrikeMark
import richtext.marks.SubscriptMark
import richtext.marks.SuperscriptMark
import richtext.marks.UnderlineMark
import timber.log.Timber

class MarkMapper(
  private val attributesMapper: AttributesMapper,
  private val markAttributesFactory: MarkAttributesFactory,
) : Mapper<MarkDTO, Mark> {
  override fun mapFromDto(item: MarkDTO): Either<BuildError, Mark> {

    // Both link and phoneLink produce a LinkMark.
    val builder: richtext.marks.MarkBuilder? = when (item.type) {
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
    // Unknown types return Invalid, while the attribute factory reports NotSupported for the same
    // case.
    if (builder == null) {
      val message = "Mark ${item.type.uppercase()} is not yet supported"
      Timber.p(message)
      return Either.Left(BuildError.Invalid(message))
    }
    // Attribute errors are dropped, and the mark is still built without attributes.
    if (item.attributes != null) {
      with(markAttributesFactory.createMarkAttributes(item)) {
        if (this is Either.Right) {
          builder.setAttributes(rightValue)
        }
      }
    }
    return builder.build()
  }

  override fun mapToDto(item: Mark): Either<BuildError, MarkDTO> {
    // Attributes come from the mark's node. A failed mapping leaves them null rather than failing
    // the whole mark.
    return Either.Right(
      MarkDTO(
        type = when (item) {
          is BoldMark -> item.type.value
          is ItalicMark -> item.type.value
          is UnderlineMark -> item.type.value
          is StrikeMark -> item.type.value
          is LinkMark -> item.type.value
          is SubscriptMark -> item.type.value
          is SuperscriptMark -> item.type.value
          is HighlightMark -> item.type.value
        }, attributes = item.node?.let { attributesMapper.mapToDto(it).getOrNull() },
      ),
    )
  }
}
