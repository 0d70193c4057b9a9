package app.feed2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.category.PageV2
import app.cities.sections.FileViewHolder
import app.image.ImageV2
import app.insights.StatEvent
import app.theme.ThemeColors
import callbacks.ItemCallbacks
import feed.model.copy
import com.evtevan.v2.core.ui.views.PostTextView
import com.evtevan.v2.core.ui.views.button.Chip
import adapters.FlexibleItemAdapter as ItemAdapter

// The post cards' names for the views, theme and page values that they bind.

/** A holder for a post's file card (card_file_item), inflated into [parent] without attaching it. */
fun ItemAdapter.inflateLayout(parent: ViewGroup, @LayoutRes layoutRes: Int): RecyclerView.ViewHolder =
    FileViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

/** The page's profile images, which the post header shows. */
val PageV2.images: List<ImageV2> get() = profileImages

/** The page's name, as the post header labels it. */
val PageV2.text: String get() = name

/** [color] at the given alpha (0-255), a light tint for boxes behind text. */
fun ThemeColors.Companion.tintForAttr(color: Int, alpha: Int): Int = alphaColor(color, alpha)

fun ThemeColors.createGradientDrawable(colors: Int, strokeColor: Int, radii: FloatArray) =
    createGradientDrawable(fillColor = colors, strokeColor = strokeColor, cornerRadii = radii)

fun PostTextView.setPostListener(listener: ItemCallbacks?) {
    postListener = listener
}

fun PostTextView.setPageId(id: String?) {
    pageId = id
}

fun PostTextView.setPostContext(context: StatEvent.PostContext?) {
    postContext = context
}

fun PostTextView.setPostId(id: String?) {
    postId = id
}

fun Chip.setText(value: String?) {
    text = value
}

/** [reactions.BindableItem] as the city and contact items name it, with their holder type beside the entity. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias BindableItemOf<E, VH> = reactions.BindableItem<E>

/** Stops counting impressions while the list is out of sight; [app.feed.impression.ImpressionTracker.resume] starts again. */
fun app.feed.impression.ImpressionTracker.pause() = flushVisible()

/** The generic resource post with its page connection, which it keeps as its open flag, set. */
fun feed.model.AbstractState.copy(open: Boolean): feed.model.AbstractState =
    copy(connectedWithPage = open) as feed.model.AbstractState

fun adapters.ItemAdapter.removeAt(position: Int) = removeItem(position)

fun adapters.ItemAdapter.indexOf(item: items.AdapterItem): Int = getGlobalPositionOf(item)

/** Drops the rows at [positions], such as two section headers left side by side. */
fun adapters.ItemAdapter.mergeRange(positions: List<Int>) = removeItems(positions)

/** A background drawable, for rows whose theme gives their card background as a drawable. */
fun android.view.View.setBackgroundColor(background: android.graphics.drawable.Drawable) {
    this.background = background
}

fun app.theme.ThemeColors.background(): Int = backgroundColor()

fun app.ui.images.BaseImageView.loadImageV2(
    url: ImageV2?, transformation: com.bumptech.glide.load.Transformation<android.graphics.Bitmap>?, placeholderId: Int
) = loadImageV2(
    url,
    requestOptions = transformation?.let { com.bumptech.glide.request.RequestOptions.bitmapTransform(it) }
        ?: com.bumptech.glide.request.RequestOptions(),
    fallbackResource = placeholderId
)

fun app.ui.images.BaseImageView.loadImageV2(locator: ImageV2?, scale: transform.ImageScale?, resId: Int) =
    loadImageV2(locator, scale, resId)

fun contracts.ReportingView.showReportDetails(cityId: String?, id: String, locality: feed.model.Locality) =
    showReportDetails(cityId, id, locality)

/** Hands the nested news list the view that shows its reports. */
fun ItemListSection.setCallback(listener: contracts.ReportingView?) = setItemListener(listener)

@JvmName("loadImageV2WithErrorDrawable")
fun app.ui.images.BaseImageView.loadImageV2(image: ImageV2?, imageScale: transform.ImageScale?, loadErrorDrawable: Int?) =
    loadImageV2(image, imageScale, placeHolderRes = loadErrorDrawable)

/** Loads the row's images again once it is attached, by having its adapter bind it anew. */
fun recycling.ViewHolderUtils.loadImages(holder: RecyclerView.ViewHolder) {
    holder.itemView.post { refresh(holder) }
}

/**
 * The page header row is counted by the feed's impression tracker like any other row, so it
 * records nothing more when it is unbound.
 */
fun recycling.ViewHolderUtils.trackImpression(holder: RecyclerView.ViewHolder) {}
