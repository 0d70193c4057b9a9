package app.ui2

import android.text.InputFilter
import android.text.Spanned

/**
 * InputFilter that strips whitespace from typed or pasted text, e.g. pasting "a b\tc" yields
 * "abc".
 */
class WhitespaceFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        var index = start
        var result: CharSequence? = null

        // Returning null keeps the input as typed, so text with no whitespace is never copied.
        while (index < end) {
            val codepoint = Character.codePointAt(source, index)
            if (!Character.isWhitespace(codepoint)) {
                index += Character.charCount(codepoint)
                continue
            }
            // if the current char is not whitespace, continue searching
            // otherwise construct the result
            val sb = StringBuilder()
            for (idx in start until end) {
                // only append the non-whitespace characters to the result
                if (!Character.isWhitespace(source[idx])) {
                    sb.append(source[idx])
                }
            }
            result = sb.toString()
            break
        }

        return result
    }
}
