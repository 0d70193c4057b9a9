/*
 * A FlexibleAdapter row for one Country: the adapter inflates the layout from getLayoutRes, builds
 * a ViewHolder that finds the two text views, and bindViewHolder fills them from the country. The
 * adapter's search calls filter with the query text. equals and hashCode, both keyed by the ISO 2
 * code, let the adapter match rows.
 */
package app.countryitem

import android.view.View
import android.widget.TextView
import app.country.Country
import com.evtevan.cities.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Row of the country picker: flag, name and calling code of one country. The picker's search
 * filters the rows by name, ISO code or calling code.
 */
class CountryItem(val country: Country) :
    AbstractFlexibleItem<CountryItem.ViewHolder>(), IFilterable<String> {

    override fun getLayoutRes(): Int = R.layout.country_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ViewHolder =
        ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.name.text = "${country.flag} ${country.name}"
        holder.callingCode.text = "+${country.callingCode}"
    }

    override fun filter(constraint: String?): Boolean {
        if (constraint.isNullOrBlank()) return true
        // Trims the query and drops one leading plus, so "+4" becomes "4" and keeps, by prefix,
        // countries with calling codes such as 44 or 49.
        val query = constraint.trim().removePrefix("+")
        return country.name.contains(query, ignoreCase = true) ||
            country.iso2.equals(query, ignoreCase = true) ||
            country.callingCode.toString().startsWith(query)
    }

    /**
     * Rows count as the same when their ISO 2 codes match, whatever the country's other fields
     * hold.
     */
    override fun equals(other: Any?): Boolean = other is CountryItem && other.country.iso2 == country.iso2

    override fun hashCode(): Int = country.iso2.hashCode()

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        val name: TextView = view.findViewById(R.id.tvCountryName)
        val callingCode: TextView = view.findViewById(R.id.tvCallingCode)
    }
}
