package api.content

import app.feed.model.CreatePostDTO
import app.feed.model.CreateResourcePostDTO
import app.feed.model.PostUpdateDTO
import app.feed.model.PublishToCitiesDTO
import app.feed.model.ReactToDTO
import app.feed.model.VisibilityUpdateDTO
import app.pagination.QueryParameterMap
import retrofit2.Retrofit
import retrofit2.create

/**
 * Ленивая обёртка — создаёт Retrofit-сервис только при первом обращении.
 */
class LazyRelationsApi(retrofit: Retrofit) : RelationsApi {

    /**
     * Every override below goes through this, so the service is created on the first call of any
     * method.
     */
    private fun retrofitService(): RelationsApi = service.value
    /**
     * lazy defaults to synchronized mode, so concurrent first calls build one instance; retrofit
     * stays captured until then.
     */
    private val service = lazy { retrofit.create<RelationsApi>() }

    /**
     * Each override only forwards its arguments to the generated service; nothing is caught here,
     * so any error reaches the caller.
     */
    override suspend fun getPost(postId: String) =
        retrofitService().getPost(postId)

    override suspend fun deletePost(postId: String) =
        retrofitService().deletePost(postId)

    override suspend fun pinPost(postId: String) =
        retrofitService().pinPost(postId)

    override suspend fun createResourcePost(body: CreateResourcePostDTO) =
        retrofitService().createResourcePost(body)

    override suspend fun reactToPost(postId: String, body: ReactToDTO) =
        retrofitService().reactToPost(postId, body)

    override suspend fun updateVisibility(postId: String, body: VisibilityUpdateDTO) =
        retrofitService().updateVisibility(postId, body)

    override suspend fun getFeed(queryMap: QueryParameterMap) =
        retrofitService().getFeed(queryMap)

    override suspend fun publishToCities(postId: String, body: PublishToCitiesDTO) =
        retrofitService().publishToCities(postId, body)

    override suspend fun getMyPosts(queryMap: QueryParameterMap) =
        retrofitService().getMyPosts(queryMap)

    override suspend fun updatePost(postId: String, body: PostUpdateDTO) =
        retrofitService().updatePost(postId, body)

    override suspend fun createPost(body: CreatePostDTO) =
        retrofitService().createPost(body)

    override suspend fun reactToComment(commentId: String, body: ReactToDTO) =
        retrofitService().reactToComment(commentId, body)

    override suspend fun unpinPost(postId: String) =
        retrofitService().unpinPost(postId)
}
