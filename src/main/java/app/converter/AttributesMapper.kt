/*
 * Converts domain inline field data back into the attributes DTO. toData picks the DTO fields from
 * the concrete field type, and any other InlineData kind becomes a Left carrying the item's string
 * form.
 */
package app.converter

import app.color.toHexColor
import app.error.BuildError
import app.form.field.ColorField
import app.form.field.InlineData
import app.form.field.LinkField
import app.mapping3.Mapper
import app.either.Either
import rte.dto.Attributes

class AttributesMapper(
  private val attributeFactory: MarkAttributesFactory,
) : Mapper<Attributes, InlineData> {
  override fun toDomain(item: Attributes): Either<BuildError, InlineData> {
    TODO()
  }

  override fun toData(item: InlineData): Either<BuildError, Attributes> {
    // Alignment is copied only when the field has one; otherwise align stays null in the DTO.
    return when (item) {
      is ColorField -> Either.Right(
        Attributes(color = item.color.toHexColor(), align = item.align?.align),
      )

      is LinkField -> Either.Right(
        Attributes(href = item.href, align = item.align?.align),
      )

      else -> Either.Left(BuildError.Message(item.toString()))
    }
  }

}
