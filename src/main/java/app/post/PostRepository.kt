/*
 * Implements FeedRepository by forwarding each call to the LazyRelationsApi service and turning
 * its responses into domain results with injected mappers. Most methods share one shape: call the
 * service, pass a Left failure through unchanged, and give a Right payload to a mapper whose own
 * Either becomes the result. Writes that need a request body (create, patch, publish) build that
 * body with a mapper first and return its failure early, so the service is never called with a
 * body that failed to map. Paged reads map the page's data list and pair it with pagination info
 * read from the raw page. The class keeps no state between calls beyond its constructor
 * collaborators.
 */
package app.post

import app.mapping3.mapList
import api.content.LazyRelationsApi
import app.either.Either
import app.feed.model.PostAuthorDTO
import app.model.author.PostAuthor
import app.feed.model.CreatePostDTO
import app.feed.model.CreateResourcePostDTO
import app.feed.model.PostItem
import app.feed.model.PostResourceTypeDTO
import app.feed.model.ReactToDTO
import app.feed.model.UploadablePostContent
import app.feed.model.VisibilityUpdateDTO
import app.mapper3.AttributeItemMapper
import app.mapper3.AuthorMapper
import app.mapper3.ContentBlockMapper
import app.mapper3.ContentListMapper
import app.mapper3.PostDetailMapper
import app.mapper3.PostItemMapper
import app.mapper3.ResolvedItemMapper
import app.mapper3.TranslationMapper
import app.model.ownership.PageRequests
import app.model.ownership.ReactionRequest
import app.model.ownership.ReactionRequests
import app.model.ownership.UpdatePostRequest
import app.network.error.ItemsPage
import app.network.error.PaginationInfoMapper
import app.repository2.Categories
import app.repository2.FeedItemsRequest
import app.repository2.FeedRepository
import app.repository2.PageStatusRequest
import app.repository2.PublishToCities
import java.time.format.DateTimeFormatter

/**
 * Holds no mutable state, so one instance can serve concurrent coroutines as far as its
 * collaborators allow; each mapper is used only by the methods that need its target type.
 */
class PostRepository(private val service: LazyRelationsApi,
                     private val postAuthorMapper: AuthorMapper,
                     private val postCategoryMapper: TranslationMapper,
                     private val postContentMapper: ContentBlockMapper,
                     private val postItemMapper: PostItemMapper,
                     private val postReactionMapper: ResolvedItemMapper,
                     private val postUpdateMapper: PostDetailMapper,
                     private val publishToCitiesMapper: ContentListMapper,
                     private val userPostReactionsMapper: AttributeItemMapper): FeedRepository {
    /**
     * Loads a post author by id and maps it with postAuthorMapper, whose Either is returned as is,
     * so a mapping failure also surfaces as Left.
     */
    override suspend fun fetchLocalNews(id: String): Either<CreateFeedItemFailure, PostAuthor> {
        return when (val result = service.getPostAuthor(id)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postAuthorMapper.mapAuthor(result.value)
            }
        }
    }

    /**
     * Returns the service's delete result directly, with no mapping step.
     */
    override suspend fun fetchRegionalNews(id: String): Either<DeletePostFailure, Unit> {
        return service.deletePost(id)
    }

    /**
     * Fetches a single post by id and maps it into a post item.
     */
    override suspend fun fetchCityFeed(id: String): Either<CreateFeedItemFailure, Any?> {
        return when (val result = service.getPost(id)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postItemMapper.mapItem(result.value)
            }
        }
    }

    /**
     * Sends only the request's visibility apiValue to the service, then maps the updated post that
     * comes back.
     */
    override suspend fun fetchFeedItems(request: FeedItemsRequest): Either<UpdatePostVisibilityFailure, Any?> {
        return when (val result = service.updatePostVisibility(request.id, VisibilityUpdateDTO(request.visibility.apiValue))) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postItemMapper.mapItem(result.value)
            }
        }
    }

    override suspend fun fetchPostsByFilter(params: PageRequests.PageParams): Either<CreateFeedItemFailure, Any?> {
        // Content blocks are mapped before anything else, so invalid content ends the call here
        // without any request to the service.
        val blocks = when (val result = postContentMapper.mapBlocks(params.content)) {
            is Either.Left -> return Either.Left(result.value)
            is Either.Right -> result.value
        }
        // A set category yields a one-element id list, and no category yields an empty list, so
        // the DTO never receives a null list.
        val categoryIds = params.category?.let { listOf(it.id) } ?: emptyList()
        // Both bounds use ISO_LOCAL_DATE_TIME, which carries no zone or offset; an absent bound
        // stays null.
        val publishAt = params.publishAt?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val publishUntil = params.publishUntil?.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        val visibility = params.visibility.apiValue

        // Without a linked resource a plain post is created; otherwise a resource post with the first text block.
        val result = if (params.postResource == null) {
            service.createPost(CreatePostDTO(blocks, params.pageId, categoryIds, publishAt, publishUntil, visibility))
        } else {
            // Only the first TextContent block is carried into a resource post; later text blocks
            // and all non-text blocks are not sent, and with no text block the text is null.
            val text = blocks.filterIsInstance<UploadablePostContent.TextContent>().firstOrNull()
            val dto = CreateResourcePostDTO(
                params.pageId, PostResourceTypeDTO(params.postResource.entityId, params.postResource.entityType.apiValue),
                text?.text, categoryIds, publishAt, publishUntil, visibility
            )
            service.createPostResource(dto)
        }
        // Both creation paths return the same kind of payload, so one mapping step covers either
        // branch.
        return when (result) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postItemMapper.mapItem(result.value)
            }
        }
    }

    /**
     * Builds the patch body from the params before calling the service, returning the mapper's
     * failure early if it fails.
     */
    override suspend fun fetchPageDetails(params: UpdatePostRequest.UpdatePostParams): Either<PatchPostFailure, Any?> {
        val body = when (val result = postUpdateMapper.mapPostContent(params)) {
            is Either.Left -> return Either.Left(result.value)
            is Either.Right -> result.value
        }
        return when (val patchResult = service.patchPost(params.postId, body)) {
            is Either.Left -> Either.Left(patchResult.value)
            is Either.Right -> {
                postItemMapper.mapItem(patchResult.value)
            }
        }
    }

    /**
     * Adds a reaction of the given type and maps the response through postReactionMapper.
     */
    override suspend fun fetchPageCategories(params: ReactionRequest.Params): Either<AddPostReactionFailure, ResolvedAuthorItem> {
        return when (val result = service.addPostReaction(params.postId, ReactToDTO(params.reactionType.apiValue))) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postReactionMapper.mapResolved(result.value)
            }
        }
    }

    /**
     * Removes the reaction named by postReaction and returns the service result unmapped.
     */
    override suspend fun fetchPageSummaries(params: ReactionRequests.Params): Either<RemovePostReactionFailure, Unit> {
        return service.removePostReaction(params.postId, ReactToDTO(params.postReaction.apiValue))
    }

    /**
     * Reads the current user's reactions for the request id and maps them with
     * userPostReactionsMapper.
     */
    override suspend fun fetchPageStatus(request: PageStatusRequest): Either<GetUserPostReactionsFailure, UserPostReactions> {
        return when (val result = service.getUserPostReactions(request.id)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                userPostReactionsMapper.mapAttribute(result.value)
            }
        }
    }

    /**
     * Query parameters come from params.toQueryParams(); the page is kept whole so its pagination
     * fields can be read after its data is mapped.
     */
    override suspend fun loadLocalNews(params: FeedRepository.PostsParams): Either<GetPostsFailure, ItemsPage> {
        return when (val result = service.getPosts(params.toQueryParams())) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val paged = result.value
                // If mapping the list fails, the whole page fails; otherwise the mapped items are
                // paired with pagination info taken from the unmapped page.
                when (val posts = postItemMapper.mapList(paged.data)) {
                    is Either.Left -> Either.Left(posts.value)
                    is Either.Right -> Either.Right(ItemsPage(posts.value,
                        PaginationInfoMapper.toPaginationInfo(paged)))
                }
            }
        }
    }

    /**
     * Same paging flow as the posts listing, but the page's data is mapped with
     * postCategoryMapper.
     */
    override suspend fun loadCategories(request: Categories): Either<LoadCategoryFeedFailure, ItemsPage> {
        return when (val result = service.getPostCategories(request.toQueryParams())) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                val paged = result.value
                when (val categories = postCategoryMapper.mapList(paged.data)) {
                    is Either.Left -> Either.Left(categories.value)
                    is Either.Right -> Either.Right(ItemsPage(categories.value,
                        PaginationInfoMapper.toPaginationInfo(paged)))
                }
            }
        }
    }

    /**
     * Converts the target list to a request body first, returning early on failure, then publishes
     * and maps the returned post.
     */
    override suspend fun publishToCities(request: PublishToCities): Either<PublishPostFailure, Any?> {
        val body = when (val bodyResult = publishToCitiesMapper.unmapItems(request.publishTo)) {
            is Either.Left -> return Either.Left(bodyResult.value)
            is Either.Right -> bodyResult.value
        }
        return when (val result = service.publishPostToCities(request.postId, body)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> {
                postItemMapper.mapItem(result.value)
            }
        }
    }
}
