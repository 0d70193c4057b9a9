/*
 * Implements PostApi by passing every call unchanged to a Retrofit-created PostApi that is built
 * only when retrofitService() is first called. Arguments and return values pass straight through,
 * so request shape, errors and suspension all come from the generated service. This class only
 * puts off building the proxy until a post call actually happens.
 */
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
class LazyRelationsApi(retrofit: Retrofit) : PostApi {

    private fun retrofitService(): PostApi = service.value
    /**
     * lazy's default mode is synchronized, so concurrent first calls still create one proxy. If
     * create() throws, nothing is cached and the next call tries again.
     */
    private val service = lazy { retrofit.create<PostApi>() }

    override suspend fun getPost(postId: String) =
        retrofitService().getPost(postId)

    override suspend fun deletePost(postId: String) =
        retrofitService().deletePost(postId)

    override suspend fun getPostAuthor(postId: String) =
        retrofitService().getPostAuthor(postId)

    override suspend fun createPostResource(body: CreateResourcePostDTO) =
        retrofitService().createPostResource(body)

    /**
     * Adding and removing a reaction forward the same postId and ReactToDTO; only the PostApi
     * method called differs.
     */
    override suspend fun addPostReaction(postId: String, body: ReactToDTO) =
        retrofitService().addPostReaction(postId, body)

    override suspend fun updatePostVisibility(postId: String, body: VisibilityUpdateDTO) =
        retrofitService().updatePostVisibility(postId, body)

    override suspend fun getPosts(queryMap: QueryParameterMap) =
        retrofitService().getPosts(queryMap)

    override suspend fun publishPostToCities(postId: String, body: PublishToCitiesDTO) =
        retrofitService().publishPostToCities(postId, body)

    override suspend fun getPostCategories(queryMap: QueryParameterMap) =
        retrofitService().getPostCategories(queryMap)

    override suspend fun patchPost(postId: String, body: PostUpdateDTO) =
        retrofitService().patchPost(postId, body)

    override suspend fun createPost(body: CreatePostDTO) =
        retrofitService().createPost(body)

    override suspend fun removePostReaction(postId: String, body: ReactToDTO) =
        retrofitService().removePostReaction(postId, body)

    override suspend fun getUserPostReactions(userId: String) =
        retrofitService().getUserPostReactions(userId)
}
