package app.ui2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The links of a paged response of the older API (any may be null) and the total item count. A
 * search query keeps it across process death, so it is Parcelable.
 */
@Parcelize
data class PaginationInfo(
    val previous: String?,
    val next: String?,
    val first: String?,
    val last: String?,
    val total: Int
) : Parcelable {

    /** The total under the name the bonus-world search tracking reads (the result count). */
    val id: Int get() = total
}
