/*
 * Holds a heading-level annotation: the Level enum pairs each level number with a text size,
 * fromInt maps a raw number to its Level, and LevelFieldBuilder needs a level before build
 * succeeds.
 */
package app.form.field

import app.either.Either
import app.error.BuildError

/**
 * A heading's level; each level has its text size in dip.
 */
class LevelField private constructor(
    override val align: TextAlign?,
    val level: Level
) : TextAnnotation() {

    enum class Level(val value: Int, val size: Float) {
        H1(1, 28f),
        H2(2, 24f),
        H3(3, 20f),
        H4(4, 18f),
        H5(5, 16f),
        H6(6, 14f);

        companion object {
            /**
             * Returns null for any number outside 1 to 6; for example, 0 or 7 gives null.
             */
            fun fromInt(level: Int): Level? = entries.find { it.value == level }
        }
    }

    class LevelFieldBuilder : AnnotationBuilder {

        override var align: TextAlign? = null

        var level: Level? = null

        override fun build(): Either<BuildError, TextAnnotation> {
            // If level is unset, build returns Left with MissingField("level").
            val level = level ?: return Either.Left(BuildError.MissingField("level"))
            return Either.Right(LevelField(align, level))
        }
    }

    override fun matches(other: Any?): Boolean =
        other is LevelField && align == other.align && level == other.level
}
