/*
 * Wraps a fixed string as a list item labeled by that string; two items are equal and hash alike
 * exactly when their texts match.
 */
package app.circularlist

class TextLoopItem(val text: String) : Labeled {

    override fun getLabel(): String {
        return text
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLoopItem) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "StringLoopItem(text=$text)"
    }


}
