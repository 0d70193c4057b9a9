package mention

import com.evtevan.cities.R
import android.content.Context
import search.SearchResultType
import messages.Request

data class VHUMention(val data: Request) {
    fun getTypeLabel(context: Context) =
        when(data.attachments) {
            // Falls back to the address string when body is null or has no localized name.
            SearchResultType.CITY -> data.body?.localizedName() ?: context.getString(R.string.global_address)
            SearchResultType.PAGE -> context.getString(R.string.global_pageTitle)
        }

}
