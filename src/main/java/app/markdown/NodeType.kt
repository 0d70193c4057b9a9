/*
 * Lists the node kinds and pairs each with its type string, and finds a kind from that string.
 */
package app.markdown

enum class NodeType(val string: String) {
    NODE_BLOCKQUOTE("blockquote"),
    NODE_BULLET_LIST("bulletList"),
    NODE_CUSTOM_IMAGE("customImage"),
    NODE_DOCUMENT("doc"),
    NODE_HARD_BREAK("hardBreak"),
    NODE_HASHTAG("hashtag"),
    NODE_HEADING("heading"),
    NODE_HORIZONTAL_RULE("horizontalRule"),
    NODE_IFRAME("iframe"),
    NODE_IMAGE("image"),
    NODE_LIST_ITEM("listItem"),
    NODE_MENTION("mention"),
    NODE_ORDERED_LIST("orderedList"),
    NODE_PARAGRAPH("paragraph"),
    NODE_TEXT("text"),
    NODE_YOUTUBE("youtube"),
    ;

    companion object {
        /**
         * The keys are the type strings, and all of them differ, so fromString returns the one
         * matching entry, or null for an unknown string.
         */
        private val map = entries.associateBy(NodeType::string)
        fun fromString(type: String) = map[type]
    }
}
