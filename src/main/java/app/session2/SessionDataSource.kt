/*
 * Resolves the media source held in a CouponHolder.Wrapper into the InsightScope it belongs to: a
 * city, a page or a user. A user is either given directly or looked up through GetUserIdUseCase,
 * which is the only path that can return a failure. Sources of any other kind yield a successful
 * null scope.
 */
package app.session2

import app.account.requests.GetUserIdUseCase
import app.config.InsightScope
import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SessionDataSource(
    override val dispatcher: CoroutineDispatcher,
    private val getUserId: GetUserIdUseCase
) : CouponHolder {
    /**
     * Runs in the caller's coroutine context; executeDefault is the variant that switches to the
     * dispatcher.
     */
    override suspend fun execute(wrapped: CouponHolder.Wrapper): Either<Failure, InsightScope?> {
        return fetchSession(wrapped)
    }

    /** Runs [execute] on this source's dispatcher. */
    suspend fun executeDefault(wrapper: CouponHolder.Wrapper): Either<Failure, InsightScope?> =
        withContext(dispatcher) { execute(wrapper) }

    suspend fun fetchSession(wrapped: CouponHolder.Wrapper): Either<Failure, InsightScope?> {
        return when (val wrapper = wrapped.value) {
            is MediaSource.City -> Either.Right(InsightScope.CityScope(id = wrapper.cityId))
            is MediaSource.Page -> Either.Right(InsightScope.PageScope(id = wrapper.pageId))
            is MediaSource.User.Lookup -> when (val userId = getUserId.execute(ApiContract.UnitValue)) {
                is Either.Left<Failure> -> Either.Left(userId.value)
                is Either.Right<String> -> Either.Right(InsightScope.UserScope(id = userId.value))
            }
            is MediaSource.User.Known -> Either.Right(InsightScope.UserScope(id = wrapper.userId))
            else -> Either.Right(null)
        }
    }
}
