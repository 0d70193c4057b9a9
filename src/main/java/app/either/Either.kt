/*
 * Defines a two-sided result type, with Left for the failure side and Right for the value, plus
 * extensions that build, unwrap, transform and chain it. The unwrapping helpers turn a Left into
 * null, an empty collection, a default or a thrown exception. Map and flatMap pass a Left through
 * untouched, so a chain stops at the first failure. Several helpers fix the Left type to Failure,
 * and the Deferred helpers bridge coroutine results: one tolerates failure and one requires
 * success.
 */
package app.either

import app.errorfilter.ErrorItems
import app.extensions.RequiredFailureMapper
import app.failure.Failure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred

/**
 * Left is typed Either<A, Nothing> and Right is typed Either<Nothing, B>. Because both parameters
 * are covariant, a Left<A> fits any Either<A, X>, which lets map and flatMap return a Left
 * unchanged.
 */
sealed class Either<out A, out B> {
    data class Left<out A>(val a: A) : Either<A, Nothing>() {
        val value: A get() = a
    }
    data class Right<out B>(val b : B) : Either<Nothing, B>() {
        val value: B get() = b
    }
    val isLeft get() = this is Left<A>
    val isRight get() = this is Right<B>
}

/** The Right value; throws ClassCastException on a Left. */
fun <A, B> Either<A, B>.asRight(): B = (this as Either.Right<B>).b

/** The Left value; throws ClassCastException on a Right. */
fun <A, B> Either<A, B>.asLeft(): A = (this as Either.Left<A>).a

/**
 * This accepts a null receiver. A null Either, a Left and a Right holding null all give null, so
 * the caller cannot tell them apart.
 */
fun <A, B> Either<A, B>?.getOrNull() = when (this) {
    is Either.Left<A> -> null
    is Either.Right<B> -> this.b
    null -> null
}

fun <A, B> Either<A, B>.getOrDefault(default: B) = when (this) {
    is Either.Left<A> -> default
    is Either.Right<B> -> this.b
}

fun <A, B> Either<A, List<B>>.getListOrEmpty() = when (this) {
    is Either.Left<A> -> emptyList()
    is Either.Right<List<B>> -> this.b
}

/** The same, called with the result as its argument. */
@JvmName("getListOrEmptyOf")
fun <A, B> getListOrEmpty(result: Either<A, List<B>>): List<B> = result.getListOrEmpty()

fun <A, B> Either<A, Set<B>>.getSetOrEmpty(): Set<B> = when (this) {
    is Either.Left<A> -> emptySet()
    is Either.Right<Set<B>> -> this.b
}

/**
 * A Right yields the itemList of its ErrorItems, and a Left yields an empty list.
 */
fun <A> Either<A, ErrorItems>.toList() = when (this) {
    is Either.Left<A> -> emptyList()
    is Either.Right<ErrorItems> -> this.b.itemList
}

/**
 * The builder receives the Left value, and the Throwable it returns is thrown.
 */
fun <A, B> Either<A, B>.getOrThrow(wrapperExceptionBuilder: (A) -> Throwable) = when (this) {
    is Either.Left<A> -> throw wrapperExceptionBuilder(this.a)
    is Either.Right<B> -> this.b
}

/**
 * The single exception instance passed in is thrown for a Left; it is built before the result is
 * known, even when the result is a Right.
 */
fun <A, B> Either<A, B>.getOrThrow(exception: Exception) = when (this) {
    is Either.Left<A> -> throw exception
    is Either.Right<B> -> this.b
}

fun <A> left(a: A) = Either.Left(a)
fun <B> right(b: B) = Either.Right(b)

@JvmName("leftOf")
fun <A> A.left() = Either.Left(this)
@JvmName("rightOf")
fun <B> B.right() = Either.Right(this)
val <A> A.left get() = Either.Left(this)
val <B> B.right get() = Either.Right(this)
/**
 * Unlike left() and the left property, which give Either.Left<A>, this declares the wider
 * Either<A, Nothing>, which helps where a type is inferred from this expression.
 */
fun <A> A.toLeft(): Either<A, Nothing> = Either.Left(this)
fun <B> B.toRight(): Either<Nothing, B> = Either.Right(this)

/**
 * These are aliases of getOrNull, getListOrEmpty and getSetOrEmpty and give the same results.
 */
fun <A, B> Either<A, B>?.orNull() = getOrNull()
fun <A, B> Either<A, B>?.valueOrNull() = getOrNull()
fun <A, B> Either<A, List<B>>.getOrEmpty() = getListOrEmpty()
fun <A, B> Either<A, List<B>>.valueOrEmptyList() = getListOrEmpty()
fun <A, B> Either<A, Set<B>>.valueOrEmptySet() = getSetOrEmpty()

inline fun <A, B> Either<A, B>.getOrElse(onLeft: (A) -> B): B = when (this) {
    is Either.Left<A> -> onLeft(a)
    is Either.Right<B> -> b
}

/** [onLeft] receives the Left itself, so a caller can return it unchanged. */
inline fun <A, B> Either<A, B>.getOrReturn(onLeft: (Either.Left<A>) -> B): B = when (this) {
    is Either.Left<A> -> onLeft(this)
    is Either.Right<B> -> b
}

/**
 * The thrown Throwable is built from the Failure, by RequiredFailureMapper unless another mapper
 * is passed.
 */
fun <B> Either<Failure, B>.orThrow(mapper: (Failure) -> Throwable = RequiredFailureMapper): B = getOrThrow(mapper)

/** The value, or the failure thrown as a required action's failure. */
fun <B> Either<Failure, B>.getOrThrow(): B = orThrow()

inline fun <A, B, C> Either<A, B>.fold(onLeft: (A) -> C, onRight: (B) -> C): C = when (this) {
    is Either.Left<A> -> onLeft(a)
    is Either.Right<B> -> onRight(b)
}

suspend fun <A, B, C> Either<A, B>.foldSuspend(onLeft: suspend (A) -> C, onRight: suspend (B) -> C): C = when (this) {
    is Either.Left<A> -> onLeft(a)
    is Either.Right<B> -> onRight(b)
}

/**
 * Only a Right is transformed; a Left is returned as the same instance, so transform never runs on
 * failure.
 */
inline fun <A, B, C> Either<A, B>.map(transform: (B) -> C): Either<A, C> = when (this) {
    is Either.Left<A> -> this
    is Either.Right<B> -> Either.Right(transform(b))
}

/** Maps the Left value; a Right passes unchanged. */
inline fun <A, B, C> Either<A, B>.mapLeft(transform: (A) -> C): Either<C, B> = when (this) {
    is Either.Left<A> -> Either.Left(transform(a))
    is Either.Right<B> -> this
}

/**
 * The transform's result replaces the Right whole, so a Left it returns ends the chain: for
 * example, Right(2).flatMap { Left(f) } gives Left(f).
 */
inline fun <A, B, C> Either<A, B>.flatMap(transform: (B) -> Either<A, C>): Either<A, C> = when (this) {
    is Either.Left<A> -> this
    is Either.Right<B> -> transform(b)
}

/** flatMap with a transform that suspends. */
suspend fun <A, B, C> Either<A, B>.flatMapSuspend(transform: suspend (B) -> Either<A, C>): Either<A, C> = when (this) {
    is Either.Left<A> -> this
    is Either.Right<B> -> transform(b)
}

/**
 * The action runs only for a Right, and the receiver itself is returned, so the call can sit in a
 * chain without changing the result.
 */
inline fun <A, B> Either<A, B>.onSuccess(action: (B) -> Unit): Either<A, B> = also { if (it is Either.Right<B>) action(it.b) }
inline fun <A, B> Either<A, B>.onFailure(action: (A) -> Unit): Either<A, B> = also { if (it is Either.Left<A>) action(it.a) }
inline fun <A, B> Either<A, B>.onRight(action: (B) -> Unit): Either<A, B> = onSuccess(action)
inline fun <A, B> Either<A, B>.onLeft(action: (A) -> Unit): Either<A, B> = onFailure(action)

/** A failed or thrown result gives null; the load goes on without it. */
suspend fun <B> Deferred<Either<Failure, B>>.awaitOptional(): B? =
    try { await().getOrNull() } catch (e: CancellationException) { throw e } catch (e: Exception) { null }

/**
 * Unlike awaitOptional, a Left is thrown through RequiredFailureMapper, and any exception from
 * await propagates.
 */
suspend fun <B> Deferred<Either<Failure, B>>.awaitSuccess(): B = await().getOrThrow(RequiredFailureMapper)
