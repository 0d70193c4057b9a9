/*
 * Builds the page screen's state by starting nine independent loads on the view model at once and
 * then gathering their results into one loaded state. Every load except the page itself is
 * optional. A failed or throwing optional load is logged and becomes an empty set, an empty list
 * or null, so the screen still renders. A failed page load is raised as a
 * RequiredActionFailedException. The catch block turns that into the failed state and cancels the
 * scope.
 */
package pages

import rest.AppError
import com.evtevan.v2.core.exception.RequiredActionFailedException
import errormapping.ErrorExceptionMapper
import feed.FeedSettings
import feedsource.FeedSource
import feedui.ActorSelection
import feedui.toFeedItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import outcome.Outcome
import outcome.valueOrEmptyList
import outcome.valueOrEmptySet
import outcome.valueOrNull
import outcome.valueOrThrow
import app.category.PageV2
import pagerelations.Actor
import pagerelations.PageRelation
import pagerelations.PageSubscription
import pagerelations.Role
import pagestate.PageViewState
import pagination.PaginatedList
import timber.log.Timber
import visibility.Visibility

/**
 * Each async is started before anything is awaited, so the loads run concurrently inside the
 * caller's scope. The awaits that follow only decide the order in which results are read.
 */
internal fun loadPageState(page: PageV2?, viewModel: PageViewModel): suspend CoroutineScope.() -> Unit = {
    val followedPageIdsDeferred = async { viewModel.loadFollowedPageIds() }
    val subscribedPageIdsDeferred = async { viewModel.loadSubscribedPageIds() }
    val detailsDeferred = async { viewModel.loadPageDetails() }
    val pageDeferred = async { viewModel.loadPage(page) }
    val postsDeferred = async { viewModel.loadPosts() }
    val promotionDeferred = async { viewModel.loadPromotion() }
    val subscriptionDeferred = async { viewModel.loadSubscription() }
    val relationDeferred = async { viewModel.loadPageRelation() }
    val feedSettingsDeferred = async { viewModel.loadFeedSettings() }
    try {
        val followedPageIds = followedPageIdsDeferred.awaitOptionalSet()
        val subscription: PageSubscription? = subscriptionDeferred.awaitOptionalValue()
        val subscribedPageIds = subscribedPageIdsDeferred.awaitOptionalList().toSet()
        // A page passed in by the caller skips the wait here. It is only used for the actor's name
        // and image.
        val knownPage = page ?: pageDeferred.awaitRequiredValue()
        val feedSettings: FeedSettings? = feedSettingsDeferred.awaitOptionalValue()
        val relation: PageRelation? = relationDeferred.awaitOptionalValue()

        // Managers act as the page itself; everyone else is looked up in the page team.
        val actor = when (relation?.permissions?.canManage == true) {
            true -> Actor.PageActor(
                viewModel.pageId,
                emptyList(),
                knownPage.name,
                Role.ADMIN,
                Visibility.PUBLIC,
                image = knownPage.images.firstOrNull()
            )
            false -> relation?.team?.members?.firstOrNull { it.id == viewModel.pageId }
        }
        val selectedActor = ActorSelection(actor, false, false)
        val isLoggedIn = viewModel.account.isLoggedIn
        val isSubscribed = subscription?.isSubscribed(viewModel.pageId) == true
        // Only the first subscription entry for this page counts. With no entry, or no
        // subscription at all, notifications read as disabled.
        val isNotificationEnabled =
            subscription?.entries?.firstOrNull { it.pageId == viewModel.pageId }?.isEnabled == true

        // Even when a page was passed in, the loaded page is still required. A failed page load
        // therefore ends in the failed state either way.
        val loadedPage = pageDeferred.awaitRequiredValue()
        // Details are optional. A failed details load stores null details on the copy instead of
        // failing the screen.
        val detailedPage = loadedPage.copy(details = detailsDeferred.awaitOptionalValue())

        // Only the items are kept; any paging data of the result is dropped here.
        val posts = postsDeferred.awaitOptionalPaginatedList()
        val team = relation?.team?.members ?: emptyList()
        val isFollowing = relation?.isFollowing ?: false
        val feedItems = posts.toFeedItems(
            team,
            followedPageIds = followedPageIds,
            subscribedPageIds = subscribedPageIds,
            isFollowing = isFollowing,
            feedSettings = feedSettings,
            source = FeedSource.Type.PAGE_FEED
        )

        val promotion = promotionDeferred.awaitOptionalValue()
        viewModel.updateState(
            PageViewState.Loaded(
                selectedActor,
                isLoggedIn,
                subscribedPageIds,
                isSubscribed,
                isNotificationEnabled,
                detailedPage,
                relation,
                feedItems,
                feedSettings,
                promotion,
                followedPageIds
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.updateState(PageViewState.Failed)
        cancel()
    }
}

/**
 * This and the next three optional helpers share one rule. A Failure outcome is logged and
 * replaced by the empty value, and an exception thrown by await is swallowed the same way.
 */
private suspend inline fun <reified T : Any> Deferred<Outcome<Set<T>, AppError>>.awaitOptionalSet(): Set<T> =
    try {
        val outcome = await()
        if (outcome is Outcome.Failure) {
            Timber.d("Optional deferred set of type: ${T::class.simpleName} yielded a failure")
            Timber.d(outcome.error.toString())
        }
        outcome.valueOrEmptySet()
    } catch (e: Exception) {
        Timber.d("Failed to await optional deferred list of type: ${T::class.simpleName}")
        e.printStackTrace()
        emptySet()
    }

private suspend inline fun <reified T : Any> Deferred<Outcome<List<T>, AppError>>.awaitOptionalList(): List<T> =
    try {
        val outcome = await()
        if (outcome is Outcome.Failure) {
            Timber.d("Optional deferred list of type: ${T::class.simpleName} yielded a failure")
            Timber.d(outcome.error.toString())
        }
        outcome.valueOrEmptyList()
    } catch (e: Exception) {
        Timber.d("Failed to await optional deferred list of type: ${T::class.simpleName}")
        e.printStackTrace()
        emptyList()
    }

private suspend inline fun <reified T : Any> Deferred<Outcome<T, AppError>>.awaitOptionalValue(): T? =
    try {
        val outcome = await()
        if (outcome is Outcome.Failure) {
            Timber.d("Optional deferred value of type: ${T::class.simpleName} yielded a failure")
            Timber.d(outcome.error.toString())
        }
        outcome.valueOrNull()
    } catch (e: Exception) {
        Timber.d("Failed to await optional deferred value of type: ${T::class.simpleName}")
        e.printStackTrace()
        null
    }

private suspend inline fun <reified T : Any> Deferred<Outcome<PaginatedList<T>, AppError>>.awaitOptionalPaginatedList(): List<T> =
    try {
        val outcome = await()
        if (outcome is Outcome.Failure) {
            Timber.d("Optional deferred paginated list of type: ${T::class.java} yielded a failure")
            Timber.d(outcome.error.toString())
        }
        // A success whose list is null-free still yields its items; only a missing value falls
        // back to an empty list.
        outcome.valueOrNull()?.items ?: emptyList()
    } catch (e: Exception) {
        Timber.d("Failed to await optional deferred paginated list of type: ${T::class.java}")
        e.printStackTrace()
        emptyList()
    }

/**
 * Every error leaves as a RequiredActionFailedException. A failure that valueOrThrow maps through
 * ErrorExceptionMapper, or any other exception, is wrapped with the original as its cause. One
 * that is already of that type is logged with its error and rethrown unchanged.
 */
private suspend inline fun <reified T : Any> Deferred<Outcome<T, AppError>>.awaitRequiredValue(): T =
    try {
        await().valueOrThrow(ErrorExceptionMapper)
    } catch (e: Exception) {
        Timber.d("Failed to await required deferred value of type: ${T::class.simpleName}")
        throw if (e !is RequiredActionFailedException) {
            RequiredActionFailedException(cause = e)
        } else {
            Timber.d(e.error.toString())
            e
        }
    }
