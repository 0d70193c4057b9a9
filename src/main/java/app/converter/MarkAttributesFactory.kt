/*
 * Builds inline field data for a mark DTO from its attributes. createMarkAttributes chooses a
 * builder routine by mark type and finishes a Right builder with build, while an unknown type ends
 * in a NotSupported error. Highlight marks read a color. Link and phone link marks share the same
 * title, text and href copy.
 */
package app.converter

import android.graphics.Color
import app.error.BuildError
import app.form.field.AnnotationBuilder
import app.form.field.ColorField
import app.form.field.InlineData
import app.form.field.LinkField
import app.either.Either
import rte.dto.MarkDTO
import timber.log.Timber

class MarkAttributesFactory {

  private fun highlightAttributes(dto: MarkDTO): Either<BuildError, AnnotationBuilder> {

    val builder = ColorField.Builder()

    // If the attributes object or its color is missing, the builder gets no color and is still
    // returned as a Right.
    dto.attributes?.color?.let { colorAttribute ->
      try {
        // A blank color falls back to red
        if (colorAttribute.isBlank()) {
          builder.setColor(Color.parseColor("#FF0000"))
        } else {
          builder.setColor(Color.parseColor(colorAttribute))
        }
      } catch (e: Exception) {
        Timber.w("Invalid color provided")
        // Because let is inline, this return leaves highlightAttributes itself. Any string that
        // parseColor rejects therefore becomes a Left naming the color field.
        return Either.Left(BuildError.Message("color"))
      }
    }

    return Either.Right(builder)
  }

  private fun linkAttributes(dto: MarkDTO): Either<BuildError, AnnotationBuilder> {
    val builder = LinkField.Builder()
    builder.setTitle(dto.attributes?.title)
    builder.setText(dto.attributes?.text)
    builder.setHref(dto.attributes?.href)
    return Either.Right(builder)
  }


  fun createMarkAttributes(dto: MarkDTO): Either<BuildError, InlineData> {
    return when (dto.type) {
      "highlight" -> highlightAttributes(dto)
      "link" -> linkAttributes(dto)
      "phoneLink" -> linkAttributes(dto)
      else -> null
    }?.let {
      when(it) {
        is Either.Left -> Either.Left(it.value)
        is Either.Right -> it.value.build()
      }
    } ?: run {
      val message = "Attributes for ${dto.type.uppercase()} are not yet supported"
      Timber.w("createMarkAttributes: $message")
      Either.Left(BuildError.NotSupported(message))
    }
  }
}
