/*
 * Lists the supported text alignments and parses their lowercase string forms, mapping "justify"
 * to LEFT.
 */
package app.form.field

import timber.log.Timber

enum class TextAlign(val align: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    companion object {

        /**
         * Matching is exact and case-sensitive. "justify" logs a warning and returns LEFT,
         * "center" returns CENTER, and "Center" returns null.
         */
        fun fromAlign(align: String): TextAlign? {
            if (align == JUSTIFY) {
                Timber.w("TextAlign JUSTIFY is not supported. Going to use default (left) align.")
                return TextAlign.LEFT
            }

            return TextAlign.values().find { textAlign -> textAlign.align == align }
        }

        private const val JUSTIFY: String = "justify"
    }
}
