package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * A custom image's label and measured size: width, height and aspect ratio.
 */
class MeasurementField private constructor(
    override val align: TextAlign?,
    val label: String?,
    val minValue: Double?,
    val maxValue: Double?,
    val step: Double?
) : TextAnnotation() {

    class MeasurementFieldBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var label: String? = null
        var minValue: Double? = null
        var maxValue: Double? = null
        var step: Double? = null

        override fun build(): Either<BuildError, TextAnnotation> =
            Either.Right(MeasurementField(align, label, minValue, maxValue, step))
    }

    override fun matches(other: Any?): Boolean =
        other is MeasurementField && align == other.align && label == other.label &&
            minValue == other.minValue && maxValue == other.maxValue && step == other.step
}

/** The image's measured width and height in pixels, as the API computed them; none without measurements. */
val MeasurementField?.width: Int? get() = this?.minValue?.toInt()

val MeasurementField?.height: Int? get() = this?.maxValue?.toInt()

/** The image's address, which a custom image carries as its label. */
val MeasurementField?.url: String? get() = this?.label
