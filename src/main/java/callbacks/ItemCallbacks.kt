package callbacks

import android.view.View
import app.content.ItemEntity
import app.content.PostCategory
import app.content.PostFile
import app.content.PostInteractionData
import app.content.StatusHolder
import app.image.ImageV2
import feed.model.Timestamped

/**
 * Told what the user taps on a post card (its page, detail, comments, share, files, images,
 * links, resource, menu) or on a plain list card. The post screens override the post actions; a
 * card's own names for the same taps lead to them.
 */
interface ItemCallbacks {

    fun onPostDetailClicked(pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onPageClicked(pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onPostEditClicked(pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData)

    fun onCommentsClicked(pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View)

    fun onFileClicked(file: PostFile.Item, pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onImageClicked(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onExpandToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData)

    fun onLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String)

    fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {}

    fun onPostCategoryClicked(category: PostCategory) {}

    /** A plain list card (a photo, place or organisation) is tapped. */
    fun onItemClick(type: String?, id: String?, payload: Any?) {}

    // The post card's names for the same taps. A card hands its post's payload, which the post
    // models may leave null; a tap without one is dropped.
    fun onTextClick(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onExpandToggled(expanded, pageId, postId, it) }
    }

    fun onCommentClick(pageId: String, postId: String, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onCommentsClicked(pageId, postId, it) }
    }

    fun onShareClick(pageId: String, postId: String, postInteractionData: PostInteractionData?, anchor: View) {
        postInteractionData?.let { onShareClicked(pageId, postId, it, anchor) }
    }

    fun onHeaderTitleClick(pageId: String, postId: String, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onPageClicked(pageId, postId, it) }
    }

    fun onNoCategoryClick(pageId: String, postId: String, postInteractionData: PostInteractionData?) {}

    fun onCategoryClick(category: PostCategory) = onPostCategoryClicked(category)

    fun onMoreClick(anchor: View, postMenuData: Timestamped, postInteractionData: Any?) {
        (postInteractionData as? PostInteractionData)?.let { onPostMenuClicked(anchor, postMenuData, it) }
    }

    fun onImageClick(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onImageClicked(image, allImages, pageId, postId, it) }
    }

    /** A file block of the post is tapped. */
    fun onHeaderItemClick(file: ItemEntity.FileEntity, pageId: String, postId: String, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onFileClicked(PostFile.Item(file.file), pageId, postId, it) }
    }

    /** The resource a post carries is tapped: the cards' names for [onPostResourceClicked]. */
    fun onItemClick(postId: String, resource: StatusHolder, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onPostResourceClicked(postId, resource, it) }
    }

    fun onItemTapped(postId: String, resource: StatusHolder, postInteractionData: PostInteractionData?) =
        onItemClick(postId, resource, postInteractionData)

    fun onItemClicked(postId: String, resource: StatusHolder, postInteractionData: PostInteractionData?) =
        onItemClick(postId, resource, postInteractionData)

    fun onItemAction(postId: String, resource: StatusHolder, postInteractionData: PostInteractionData?) =
        onItemClick(postId, resource, postInteractionData)

    fun onResourceClicked(postId: String, resource: StatusHolder, postInteractionData: PostInteractionData?) =
        onItemClick(postId, resource, postInteractionData)

    /**
     * The shared post of a post is tapped, with the page it was shared in; the card hands no
     * tracking data, so a screen that opens shared posts overrides it.
     */
    fun onItemClick(sharedIn: String?, resource: StatusHolder, pageId: String) {}

    /** A post of a kind the app does not show in detail is tapped: there is nothing to open. */
    operator fun invoke(postId: String, author: Any?) {}

    fun onPostLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) =
        onLinkClicked(pageId, postId, postInteractionData, url)
}
