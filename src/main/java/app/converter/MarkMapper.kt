package app.converter

import app.error.BuildError
import app.mapping3.Mapper
import app.either.Either
import app.either.getOrNull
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
  override fun toDomain(item: MarkDTO): Either<BuildError, Mark> {

    // Both link and phoneLink map to LinkMark, so toData writes LinkMark's type string back for
    // either.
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
    // Unsupported mark types return Invalid here, whereas the attribute factory reports
    // NotSupported.
    if (builder == null) {
      val message = "Mark ${item.type.uppercase()} is not yet supported"
      Timber.w(message)
      return Either.Left(BuildError.Invalid(message))
    }
    // Attribute errors are ignored, and the mark is built without attributes.
    if (item.attributes != null) {
      with(markAttributesFactory.createMarkAttributes(item)) {
        if (this is Either.Right) {
          builder.setAttributes(value)
        }
      }
    }
    return builder.build()
  }

  /**
   * Always returns a Right. If AttributesMapper fails on the node, getOrNull turns the failure
   * into null attributes instead of an error.
   */
  override fun toData(item: Mark): Either<BuildError, MarkDTO> {
    return Either.Right(
      MarkDTO(
        type = when (item) {
          is BoldMark -> item.type.string
          is ItalicMark -> item.type.string
          is UnderlineMark -> item.type.string
          is StrikeMark -> item.type.string
          is LinkMark -> item.type.string
          is SubscriptMark -> item.type.string
          is SuperscriptMark -> item.type.string
          is HighlightMark -> item.type.string
        }, attributes = item.node?.let { attributesMapper.toData(it).getOrNull() },
      ),
    )
  }

  /**
   * Marks that cannot be mapped back are left out.
   */
  fun mapMarks(marks: List<*>): Either<BuildError, List<MarkDTO>> =
    Either.Right(marks.filterIsInstance<Mark>().mapNotNull { toData(it).getOrNull() })
}
