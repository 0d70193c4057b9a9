/*
 * Wraps a Request and picks its type label. CITY uses the body's localized name, or the global
 * address string when body is null; PAGE uses the page title string.
 */
package mention

import com.evtevan.cities.R
import android.content.Context
import results.ResultType
import messages.Request

data class VHUMention(val data: Request) {
    fun getTypeLabel(context: Context) =
        when(data.attachments) {
            ResultType.CITY -> data.body?.localizedName() ?: context.getString(R.string.global_address)
            ResultType.PAGE -> context.getString(R.string.global_pageTitle)
        }

}
