/*
 * Declares the HTTP calls for posts: create, read, list, patch, delete, publish to cities and
 * change visibility, plus reactions and post categories. Each method takes a Continuation and
 * returns Object, and its declared result is an Either of a Failure or the body. Five of the calls
 * that change a post answer with a PostItem.PostInFeed, while deleting a post and removing a
 * reaction answer with Unit.
 */
package api.content;

import app.feed.model.PostAuthorDTO;
import app.feed.model.PostCategoryDTO;
import app.feed.model.CreatePostDTO;
import app.feed.model.CreateResourcePostDTO;
import app.feed.model.PostItem;
import app.feed.model.PostReactionDTO;
import app.feed.model.PublishToCitiesDTO;
import app.feed.model.PostUpdateDTO;
import app.feed.model.ReactToDTO;
import app.feed.model.UserPostReactionsDTO;
import app.feed.model.VisibilityUpdateDTO;

import app.either.Either;
import app.failure.Failure;
import app.network.dto.PagedListDTO;
import app.pagination.QueryParameterMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for posts, post reactions and post categories.
 */
public interface PostApi {

    @DELETE("posts/{id}")
    Object deletePost(@Path("id") String id, Continuation<? super Either<? extends Failure, Unit>> continuation);

    @GET("posts/{id}")
    Object getPost(@Path("id") String id, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);

    @GET("posts/{id}/author")
    Object getPostAuthor(@Path("id") String id, Continuation<? super Either<? extends Failure, PostAuthorDTO>> continuation);

    @HTTP(path = "posts/{id}/reactions", method = "DELETE", hasBody = true)
    Object removePostReaction(@Path("id") String id, @Body ReactToDTO body, Continuation<? super Either<? extends Failure, Unit>> continuation);

    /**
     * Adding a reaction returns a PostReactionDTO, while removing one returns only Unit.
     */
    @POST("posts/{id}/reactions")
    Object addPostReaction(@Path("id") String id, @Body ReactToDTO body, Continuation<? super Either<? extends Failure, PostReactionDTO>> continuation);

    /**
     * Categories are paged like the post list, through an already-encoded query map.
     */
    @GET("post-categories")
    Object getPostCategories(@QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<PostCategoryDTO>>> continuation);

    /**
     * createPostResource and createPost use different paths and body types, and both answer with a
     * PostItem.PostInFeed.
     */
    @POST("posts/resources")
    Object createPostResource(@Body CreateResourcePostDTO body, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);

    @POST("posts")
    Object createPost(@Body CreatePostDTO body, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);

    @GET("posts")
    Object getPosts(@QueryMap(encoded = true) QueryParameterMap paginationParams, Continuation<? super Either<? extends Failure, PagedListDTO<PostItem.PostInFeed>>> continuation);

    @PATCH("posts/{id}")
    Object patchPost(@Path("id") String id, @Body PostUpdateDTO body, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);

    /**
     * Fetches all of one user's reactions in one call, with no pagination map.
     */
    @GET("posts/reactions/by-user/{userId}/all")
    Object getUserPostReactions(@Path("userId") String userId, Continuation<? super Either<? extends Failure, UserPostReactionsDTO>> continuation);

    @POST("posts/{id}/publish-to-cities")
    Object publishPostToCities(@Path("id") String id, @Body PublishToCitiesDTO body, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);

    @POST("posts/{id}/visibility")
    Object updatePostVisibility(@Path("id") String id, @Body VisibilityUpdateDTO body, Continuation<? super Either<? extends Failure, PostItem.PostInFeed>> continuation);
}
