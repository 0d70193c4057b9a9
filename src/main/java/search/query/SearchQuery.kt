/*
 * Holds the filter, sort, page location, range and extras of a search. It turns the first four
 * into a URL query string and carries all five across Android parcels. getValue2 appends filter,
 * sort, location and range in that order after a leading question mark, then percent-encodes
 * brackets and braces. The with-methods change this same instance and return it, so every holder
 * of the reference sees the change. Creator must read fields in exactly the order writeToParcel
 * writes them.
 */
package search.query

import android.os.Parcel
import android.os.Parcelable
import app.bonus.FilterBase
import app.entity.BaseQueryParams
import app.query2.FilterJsonWriter
import app.query2.QueryValue
import app.sort.Sort
import app.ui2.PaginationInfo

private class Creator : Parcelable.Creator<SearchQuery> {

    /**
     * Reads the filter, the sort presence flag and sort, then location, range and extras, in the
     * same order they were written; reading out of order would feed one field's bytes into
     * another.
     */
    override fun createFromParcel(src: Parcel): SearchQuery = SearchQuery(
        src.readParcelable(SearchQuery::class.java.classLoader),
        if (src.readInt() == 0) {
            null
        } else {
            Sort.CREATOR.createFromParcel(src)
        },
        src.readParcelable(SearchQuery::class.java.classLoader),
        src.readParcelable(SearchQuery::class.java.classLoader),
        src.readParcelable(SearchQuery::class.java.classLoader)
    )

    override fun newArray(size: Int): Array<SearchQuery?> {
        return arrayOfNulls(size)
    }
}

class SearchQuery(
    filter: FilterBase? = null,
    sort: Sort? = null,
    pagination: Pagination? = null,
    range: BaseQueryParams? = null,
    extras: PaginationInfo? = null
) : QueryValue, Parcelable {
    var filter: FilterBase? = filter
    var sort: Sort? = sort
    var location: Pagination? = pagination
    private var range: BaseQueryParams? = range
    var extras: PaginationInfo? = extras

    /** The page that is asked for, under the name the constructor gives it. */
    var pagination: Pagination?
        get() = location
        set(value) {
            location = value
        }

    /**
     * Appends the range parameters to the search query.
     */
    private fun appendRange(stringBuilder: StringBuilder) {
        range?.let {
            FilterJsonWriter.appendAnd(stringBuilder)
            stringBuilder.append(it.value2)
        }
    }

    /**
     * Add the filter to search query.
     */
    private fun appendFilter(stringBuilder: StringBuilder) {
        filter?.let {
            stringBuilder
                .append("filter")
                .append("=")
                .append(it.value2)
        }
    }

    /**
     * Like sort and range, location is preceded by FilterJsonWriter.appendAnd, while the filter is
     * appended right after the question mark with no separator call of its own.
     */
    private fun appendLocation(stringBuilder: StringBuilder) {
        location?.let {
            FilterJsonWriter.appendAnd(stringBuilder)
            stringBuilder.append(it.value2)
        }
    }

    /**
     * Appends sort data into the search query.
     *
     * @param stringBuilder - stringBuilder containing the query built so far
     */
    private fun appendSort(stringBuilder: StringBuilder) {
        sort?.let {
            FilterJsonWriter.appendAnd(stringBuilder)
            stringBuilder
                .append("sort")
                .append("=")
                .append(it.value2)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mutates and returns this instance for chaining rather than building a copy.
     */
    fun withFilter(filter: FilterBase?): SearchQuery {
        this.filter = filter
        return this
    }

    fun withLocation(location: Pagination?): SearchQuery {
        this.location = location
        return this
    }

    fun withSort(sort: Sort?): SearchQuery {
        this.sort = sort
        return this
    }

    /** The query string under the name the request client appends it by. */
    fun toQueryString(): String = getValue2()

    /**
     * Extras are not part of the string, so a query holding only extras gives an empty string.
     * With a filter whose value2 is [a], the result starts ?filter=%5Ba%5D.
     */
    override fun getValue2(): String {
        //  ?a=[a]&b=[b]
        if (filter == null && sort == null && location == null && range == null) return ""

        val stringBuilder = StringBuilder("?")
        appendFilter(stringBuilder)
        appendSort(stringBuilder)
        appendLocation(stringBuilder)
        appendRange(stringBuilder)

        // Percent-encode square brackets and curly braces
        var result = stringBuilder.toString()
        result = result.replace("\\[".toRegex(), "%5B")
        result = result.replace("]".toRegex(), "%5D")
        result = result.replace("\\{".toRegex(), "%7B")
        result = result.replace("\\}".toRegex(), "%7D")

        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.filter, flags)
        // Sort is written inline through its own writeToParcel after a 0 or 1 flag, which Creator
        // checks before calling Sort.CREATOR.
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sort?.writeToParcel(dest, flags)
        }
        dest.writeParcelable(this.location, flags)
        dest.writeParcelable(this.range, flags)
        dest.writeParcelable(this.extras, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchQuery> = Creator()
    }
}
