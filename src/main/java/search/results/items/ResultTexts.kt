package search.results.items

import android.content.Context
import acronym.ComponentProvider
import app.content.ContentItem
import app.content.PostResourceAlbum
import app.content.PostResourceArticle
import app.content.PostResourceCity
import app.content.PostResourceContact
import app.content.PostResourceContactFolder
import app.content.PostResourceFile
import app.content.PostResourceFileFolder
import app.files.File2
import com.evtevan.v2.core.ui.views.acronym.AcronymView
import event.EventV2
import app.category.PageV2
import app.feed3.FeedItem
import app.image.ImageV2
import search2.SearchResult

/** The page that an event or file result belongs to, under the name the rows read. */
internal val FeedItem.Event.price: PageV2
    get() = page

/** The page's name, as the rows show it. */
internal fun PageV2.getLocalisedPrice(): String = name

/** A canceled event is shown in the lighter, placeholder style. */
internal val FeedItem.Event.placeHolder: Boolean
    get() = canceledAt != null

/** The event's dates, struck through when it is canceled. */
internal fun SearchResult.InterestEvent.getTitle(context: Context): CharSequence = styledDescription(context)

internal fun SearchResult.InterestEvent.getIconRes(): Int = iconRes

/** The city's image. */
internal fun SearchResult.Guide.getOwner(): ImageV2? = owner

/** The city's name. */
internal val SearchResult.Guide.title: String
    get() = name

/** An image a result row shows, with the text that goes under it. */
internal class ResultImage(val url: ImageV2?, val title: String)

/** The city's profile image, titled with its name. */
internal val PostResourceCity.image: ResultImage
    get() = ResultImage(data.profileImage, data.name)

/** The contact a contact result shows. */
internal val PostResourceContact.info: PostResourceContact.Data
    get() = data

internal val PostResourceContact.Data.name: String
    get() = displayName

internal val PostResourceContact.Data.subtitle: String?
    get() = position

/** The contact folder a result shows; its resource is the folder's name. */
internal val PostResourceContactFolder.details: PostResourceContactFolder.Data
    get() = data

internal val PostResourceContactFolder.Data.resource: String
    get() = name

/** The file a file result shows. */
internal val PostResourceFile.file: File2
    get() = data.file

/** The last segment of a file's name or path. */
internal val String.fileName: String
    get() = substringAfterLast('/')

internal val File2.fileName: String
    get() = title

/** The file's type as the MIME types are compared. */
internal val File2.mimeFileType: http.FileType
    get() = http.FileType.fromMimeType(fileType.mimeType)

/** The album an album result shows. */
internal val PostResourceAlbum.content: app.image.Album
    get() = data

/** The folder result's own post; its resource names the folder. */
internal val ContentItem.ResourceItem.FileFolder.result: ContentItem.ResourceItem.FileFolder
    get() = this

internal val PostResourceFileFolder.name: String
    get() = data.name

/** The page's profile image. */
internal val PageV2.url: String?
    get() = profileImages.firstOrNull()?.url

/** What an article result shows of its article. */
internal val PostResourceArticle.article: article.Article
    get() = data

internal val article.Article.publisher: PageV2?
    get() = page

internal val article.Article.image: ImageV2?
    get() = bannerImage

/** The article's reading time, in seconds. */
internal val article.Article.publishedAt: Long
    get() = readingTimeEstimateInSeconds

/** The article a result is about, which tells two results apart. */
internal val ContentItem.ResourceItem.Article.target: String
    get() = resource.id

/** A canceled event is shown in the lighter style. */
internal fun EventV2.isDark(): Boolean = status == EventV2.Status.CANCELED

internal fun EventV2.getPage(): PageV2? = page

/** The event's page on the acronym view of this row. */
internal fun android.view.ViewGroup.setPage(page: ComponentProvider?) {
    for (i in 0 until childCount) (getChildAt(i) as? AcronymView)?.setPage(page)
}
