/*
 * Lists the supported mark types, each paired with the lowercase name string it carries.
 */
package richtext.marks

enum class MarkType(val string: String) {
    MARK_BOLD("bold"),
    MARK_HIGHLIGHT("highlight"),
    MARK_ITALIC("italic"),
    MARK_LINK("link"),
    MARK_STRIKE("strike"),
    MARK_SUBSCRIPT("subscript"),
    MARK_SUPERSCRIPT("superscript"),
    MARK_UNDERLINE("underline");

    companion object {
        private val map = entries.associateBy(MarkType::string)
    }
}
