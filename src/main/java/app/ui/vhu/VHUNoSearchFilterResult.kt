/*
 * Holds drawable and string resource ids for an icon, title and subtitle, each defaulting to a
 * fixed resource, plus an optional card style.
 */
package app.ui.vhu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.cardstyle.CardStyleParameter
import com.evtevan.cities.R

data class VHUNoSearchFilterResult(
    @DrawableRes val icon: Int = R.drawable.no_search_result_modrajals,
    @StringRes val title: Int = R.string.vhu_empty_no_favs_title,
    @StringRes val subtitle: Int = R.string.vhu_no_favs_summary,
    val cardStyleParameter: CardStyleParameter? = null
)
