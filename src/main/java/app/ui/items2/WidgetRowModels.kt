package app.ui.items2

import adapters.FlexibleItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cities.sections.FileViewHolder
import app.content.ContentItem
import app.content.ItemEntity
import app.files.File2
import app.content.PostResourceArticle
import app.content.PostResourceEvent
import app.image.ImageV2
import article.Article
import event.EventV2
import java.time.ZonedDateTime

/** The names the widget rows read their post models by, mapped onto the models' own members. */

/** When the post is dated: its start, as the other rows show it. */
val ContentItem.date: ZonedDateTime?
    get() = createdAt

/** The article that an article post links to. */
val ContentItem.ResourceItem.Article.body: PostResourceArticle
    get() = resource

val PostResourceArticle.details: Article
    get() = data

/** The event that an event post links to. */
val ContentItem.ResourceItem.Event.body: PostResourceEvent
    get() = resource

val PostResourceEvent.event: EventV2
    get() = data

/** An article's banner image. */
val Article.photoUrl: ImageV2?
    get() = bannerImage

/** An article's estimated reading time in seconds. */
val Article.duration: Long
    get() = readingTimeEstimateInSeconds

/** An event's banner image. */
fun EventV2.getBannerImage(): ImageV2 = bannerImage

/** The icon beside an event's location. */
fun EventV2.getIconRes(): Int = iconRes

/** Whether the event is running now. */
val EventV2.isOngoing: Boolean
    get() = isOngoing()

/** The post's photos, in order. */
val ContentItem.photos: List<ImageV2>
    get() = items.filterIsInstance<ItemEntity.ImageEntity>().map { it.image }

/** The files attached to the post. */
val ContentItem.files: List<File2>
    get() = items.filterIsInstance<ItemEntity.FileEntity>().map { it.file }

/** A shared post as its gallery card shows it: the cover, title and text, and the photos. */
class GalleryMedia(val url: ImageV2?, val title: String, val subtitle: CharSequence?, val photos: List<ImageV2>)

class PostGallery(val media: GalleryMedia)

/** The gallery of the post that a post links to: its first photo is the cover. */
val ContentItem.ResourceItem.PostWithResource.gallery: PostGallery
    get() = resource.data.let { post ->
        PostGallery(GalleryMedia(post.photos.firstOrNull(), post.title, post.description, post.photos))
    }

/** A row of a post's file list, inflated from [layoutRes] into [parent]. */
fun FlexibleItemAdapter.createHolder(parent: ViewGroup, layoutRes: Int): RecyclerView.ViewHolder =
    FileViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))
