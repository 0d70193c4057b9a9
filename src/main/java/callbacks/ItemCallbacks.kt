package callbacks

import android.view.View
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

    // The post card's names for the same taps.
    fun onTextClick(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onExpandToggled(expanded, pageId, postId, postInteractionData)

    fun onCommentClick(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onCommentsClicked(pageId, postId, postInteractionData)

    fun onShareClick(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) =
        onShareClicked(pageId, postId, postInteractionData, anchor)

    fun onHeaderTitleClick(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onPageClicked(pageId, postId, postInteractionData)

    fun onNoCategoryClick(pageId: String, postId: String, postInteractionData: PostInteractionData) {}

    fun onCategoryClick(category: PostCategory) = onPostCategoryClicked(category)

    fun onMoreClick(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) =
        onPostMenuClicked(anchor, postMenuData, postInteractionData)

    fun onImageClick(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onImageClicked(image, allImages, pageId, postId, postInteractionData)

    fun onPostLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) =
        onLinkClicked(pageId, postId, postInteractionData, url)
}
