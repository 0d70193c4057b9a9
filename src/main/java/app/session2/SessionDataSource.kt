package app.session2

import app.account.requests.GetUserIdUseCase
import app.config.InsightScope
import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.imaging.CoroutineHelper
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher

class SessionDataSource(
    override val dispatcher: CoroutineDispatcher,
    private val getUserId: GetUserIdUseCase
) : CouponHolder {
    override suspend fun execute(wrapped: CouponHolder.Wrapper): Either<Failure, InsightScope?> {
        return fetchSession(wrapped)
    }

    override suspend fun executeDefault(wrapper: CouponHolder.Wrapper): Either<Failure, InsightScope?> {
        return CoroutineHelper.callSuspending(this, wrapper)
    }

    suspend fun fetchSession(wrapped: CouponHolder.Wrapper): Either<Failure, InsightScope?> {
        // Every source maps to a scope directly except User.Lookup, which needs the current user
        // id first.
        return when (val wrapper = wrapped.value) {
            is MediaSource.City -> Either.Right(InsightScope.CityScope(cityId = wrapper.cityId))
            is MediaSource.Page -> Either.Right(InsightScope.PageScope(pageId = wrapper.pageId))
            is MediaSource.User.Lookup -> when (val userId = getUserId.executeDefault(ApiContract.UnitValue)) {
                is Either.Left -> Either.Left(userId.value)
                is Either.Right -> Either.Right(InsightScope.UserScope(userId = userId.value))
            }
            is MediaSource.User.Known -> Either.Right(InsightScope.UserScope(userId = wrapper.userId))
            // No source is not a failure: it yields Right(null).
            null -> Either.Right(null)
        }
    }
}
