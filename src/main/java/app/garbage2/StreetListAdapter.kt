/*
 * Turns a street search result into text rows sorted by street name, then by house number. It also
 * replaces the adapter's list and gives the fast-scroll bubble the row's first letter.
 * toStreetItems flattens every street's full names into one list before sorting. showStreets feeds
 * that result to setNewList. The callback is only stored and handed back.
 */
package app.garbage2

import garbage.StreetCallback
import app.ui.calendar.TextItem
import com.evtevan.cities.features.services._features.garbage_calendar.data.model.GarbageStreetSearch
import adapters.ItemAdapter
import items.ModelItem as AbstractItem
import java.util.Locale

class StreetListAdapter(
    list: MutableList<AbstractItem<*, *>> = mutableListOf(),
    value: Any? = null,
    hasStickyHeaders: Boolean = false
) : ItemAdapter(
    list,
    value,
    hasStickyHeaders
) {

    /**
     * Each address is split at its first digit into a name part and a number part. Names are
     * compared ignoring case. On equal names, the number with more digits sorts later, so "5"
     * comes before "43J". Only when digit counts tie are the number parts compared as plain,
     * case-sensitive strings, so "43A" precedes "43J". An address with no digit is all name and
     * has an empty number part.
     */
    private fun compareStreetNames(first: String, second: String): Int {
        var firstSubstring = first
        var secondSubstring = second
        var firstNumSubstring = ""
        var secondNumSubstring = ""
        // Divide street1 and street2 on two parts.
        // First part, for example, is "ul. Broniewskiego ", and second part is "43J"
        // Firstly we divide street1
        for (i1 in firstSubstring.indices) {
            if (firstSubstring[i1].isDigit()) {
                firstSubstring = firstSubstring.substring(0, i1)
                firstNumSubstring = first.substring(i1)
                break
            }
        }
        // Only the digits of the second part, used to compare number lengths
        val firstDigits = StringBuilder().apply {
            for (i1 in firstNumSubstring.indices) {
                if (firstNumSubstring[i1].isDigit()) {
                    append(firstNumSubstring[i1])
                }
            }
        }.toString()
        // Secondly we divide street2
        for (i2 in secondSubstring.indices) {
            if (secondSubstring[i2].isDigit()) {
                secondSubstring = secondSubstring.substring(0, i2)
                secondNumSubstring = second.substring(i2)
                break
            }
        }
        val secondDigits = StringBuilder().apply {
            for (i2 in secondNumSubstring.indices) {
                if (secondNumSubstring[i2].isDigit()) {
                    append(secondNumSubstring[i2])
                }
            }
        }.toString()
        // First compare street1 and street2 in alphabet
        val namesCompare1 =
            firstSubstring.compareTo(
                secondSubstring,
                true
            )
        val namesCompare2 = when {
            // In case names are identical, compare street numbers
            namesCompare1 == 0 -> {
                // Because numbers are contained in strings, we need to pre-process this
                when {
                    firstDigits.length > secondDigits.length -> 1
                    firstDigits.length < secondDigits.length -> -1
                    else -> firstNumSubstring.compareTo(secondNumSubstring)
                }
            }
            else -> namesCompare1
        }
        return namesCompare2
    }

    fun toStreetItems(items: GarbageStreetSearch): List<TextItem> {
        val hyphertedAddresses: MutableList<String> = mutableListOf()
        items.streets.forEach {
            hyphertedAddresses.addAll(it.fullNames)
        }
        // sortedWith is stable, so addresses that compare equal keep their order from the search
        // result.
        return hyphertedAddresses
            .sortedWith { o1, o2 -> compareStreetNames(o1, o2) }
            .map { TextItem(it) }
    }

    private var callback: StreetCallback? = null

    fun getCallback(): StreetCallback? {
        return callback
    }

    fun showStreets(items: GarbageStreetSearch) {
        val streetItems: MutableList<AbstractItem<*, *>> = mutableListOf()
        streetItems.addAll(toStreetItems(items))
        setNewList(streetItems, false)
    }

    fun setCallback(streetCallback: StreetCallback?) {
        callback = streetCallback
    }

    override fun getBubbleText(position: Int): String? {
        // Returns null for a missing item or empty text; Locale.ROOT keeps the uppercase letter
        // independent of the device locale.
        val item = getItem(position) as TextItem?
        if (item != null) {
            val text = item.getText() ?: return null
            val char = text.firstOrNull() ?: return null
            return char.toString().uppercase(Locale.ROOT)
        }
        return null
    }

}
