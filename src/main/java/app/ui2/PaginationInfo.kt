package app.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The links of a paged response of the older API (any may be null) and the total item count. A
 * search query keeps it across process death, so it is Parcelable.
 */
@Parcelize
data class PaginationInfo @JvmOverloads constructor(
    val previous: String?,
    val next: String?,
    val first: String?,
    val last: String?,
    val total: Int
) : Parcelable {

    /** The next page's address, under the name a throttled list keys its repeated requests by. */
    val keyword: String? get() = next

    /** The next page's address, under the names the older API's loaders read it by. */
    val nextUrl: String? get() = next

    val url: String? get() = next

    /** The total under the name the bonus-world search tracking reads (the result count). */
    val id: Int get() = total
}
