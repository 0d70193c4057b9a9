/*
 * Holds a holiday date with its translations as a value type, where equality and hash both combine
 * the date and the translations list.
 */
package app.openinghours2

import java.time.LocalDate

class Holiday(
        val date:LocalDate,
        val translations:List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Holiday) return false

        if (date != other.date) return false
        // List equality is element-wise and order-sensitive, so the same translations in a
        // different order make two holidays unequal.
        if (translations != other.translations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + translations.hashCode()
        return result
    }

    override fun toString(): String {
        return "Holiday(date=$date, translations=$translations)"
    }
}
