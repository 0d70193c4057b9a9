/*
 * Stamp model whose equality is identity, while hasSameContent compares only stamped and animate
 * and ignores iconUrl. hashCode is one constant for every instance, which is consistent with
 * identity equals.
 */
package app.stamp

import app.common.ContentComparable

data class VHUStamp(
    val iconUrl: String,
    var animate: Boolean,
    var stamped: Boolean,
) : ContentComparable {
    override fun hasSameContent(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VHUStamp) return false
        if (stamped != other.stamped) return false
        return animate == other.animate
    }

    // Identity only; the content is compared in hasSameContent
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = VHUStamp::class.java.hashCode()
}
