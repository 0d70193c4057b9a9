package app.post

import app.failure.Failure

// The post repository's results fail with the app's Failure; these are its names for them, one per
// request.

typealias CreateFeedItemFailure = Failure

typealias DeletePostFailure = Failure

typealias UpdatePostVisibilityFailure = Failure

typealias PatchPostFailure = Failure

typealias AddPostReactionFailure = Failure

typealias RemovePostReactionFailure = Failure

typealias GetUserPostReactionsFailure = Failure

typealias GetPostsFailure = Failure

typealias LoadCategoryFeedFailure = Failure

typealias PublishPostFailure = Failure

/** The reaction the server stored for a post, as the repository returns it. */
typealias ResolvedAuthorItem = app.content.PostReaction

/** The user's reactions to posts, as the repository returns them. */
typealias UserPostReactions = app.content.UserPostReactions
