package app.feed2

import androidx.recyclerview.widget.RecyclerView

/**
 * Sealed, so subclasses must be declared in this package and module.
 */
sealed class BaseOffersItem<VH : RecyclerView.ViewHolder> : BaseCompositeDelegate<VH>() {
}
