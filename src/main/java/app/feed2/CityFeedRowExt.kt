package app.feed2

import android.view.View
import app.category.PageV2
import app.image.ImageV2
import callbacks.ItemCallbacks
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import feed.model.PostGroup

/* The names under which the city feed's post group row reads its model and its inner list. */

val PostGroup.image: ImageV2? get() = pageImage

val PostGroup.name: String get() = pageName

/** The page that posted the group. */
val app.content.PostGroup.source: PageV2 get() = page

/** The row that the inner list shows at position. */
operator fun WidgetListAdapter.get(position: Int): IFlexible<*>? = getItem(position)

/** The inner list's item callbacks. */
var WidgetListAdapter.listener: ItemCallbacks?
    get() = itemCallbacks
    set(value) = setListener(value)

/** A tap on a row of the inner list; the listener set last is the one that answers. */
var WidgetListAdapter.onItemClick: ((View, Int) -> Boolean)?
    get() = null
    set(value) {
        mItemClickListener = value?.let { click -> FlexibleAdapter.OnItemClickListener { view, position -> click(view, position) } }
    }
