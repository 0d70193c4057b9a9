package app.post

import android.text.SpannableStringBuilder
import app.content.ContentItem
import app.content.ItemEntity
import app.content.PostData
import app.either.Either
import app.either.map
import app.failure.Failure
import app.markdown.NodeRenderer
import app.model.ownership.GetPostUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads a post through GetPostUseCase and hands it on in the form its editor works on.
 */
class GetPostRequestImpl(
    override val dispatcher: CoroutineDispatcher,
    private val getPostUseCase: GetPostUseCase
) : GetPostRequest {

    override suspend fun execute(params: GetPostRequest.Params): Either<Failure, PostData> =
        withContext(dispatcher) {
            getPostUseCase.execute(GetPostUseCase.StoreRequestData(params.postId)).map { it.toPostData() }
        }
}

/**
 * The post's documents rendered as one text, one line apart, and its files and images in their
 * order; the first category is the post's category and unpublishAt its expiry. A resource post
 * is Attached with its resource.
 */
fun ContentItem.toPostData(): PostData {
    val documents = content.filterIsInstance<ItemEntity.NodeEntity>()
    val text = if (documents.isEmpty()) null else SpannableStringBuilder().apply {
        documents.forEachIndexed { index, document ->
            if (index > 0) append("\n")
            append(NodeRenderer.render(document.node))
        }
    }
    val files = content.filterIsInstance<ItemEntity.FileEntity>().map { it.file }
    val images = content.filterIsInstance<ItemEntity.ImageEntity>().map { it.image }
    val category = categories.firstOrNull()
    return when (this) {
        is ContentItem.ResourceItem -> PostData.Attached(
            id, text, files, images, category, visibility, unpublishAt, publishAt, publishedAt, resource
        )
        else -> PostData.Plain(id, text, files, images, category, visibility, unpublishAt, publishAt, publishedAt)
    }
}
