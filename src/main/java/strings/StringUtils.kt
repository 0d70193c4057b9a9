package strings

/** Text helpers of the list rows. */
object StringUtils {

    /** The text's first character, or a blank for an empty or missing text. */
    @JvmStatic
    fun firstChar(text: String?): Char = text?.firstOrNull() ?: ' '
}
