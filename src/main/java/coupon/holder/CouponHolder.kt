package coupon.holder

import app.config.InsightScope
import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/**
 * Resolves a media source to the insight scope that queries are made in. Kotlin copy of
 * CouponHolder.java, whose implementers override execute as a suspend function.
 */
interface CouponHolder : ApiContract {

    suspend fun execute(wrapped: Wrapper): Either<Failure, InsightScope?>

    suspend operator fun invoke(wrapped: Wrapper): Either<Failure, InsightScope?> = execute(wrapped)

    /**
     * Holds one MediaSource; the final field fixes it at construction.
     */
    class Wrapper(placeholder: MediaSource?) {
        val value: MediaSource? = placeholder
    }
}
