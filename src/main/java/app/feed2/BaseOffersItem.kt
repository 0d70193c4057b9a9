/*
 * Sealed composite delegate base, typed by view holder and Identifiable entity.
 */
package app.feed2

import androidx.recyclerview.widget.RecyclerView
import reactions.Identifiable

sealed class BaseOffersItem<VH : RecyclerView.ViewHolder, E : Identifiable> : BaseCompositeDelegate<VH, E>() {
}
