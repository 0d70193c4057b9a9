package app.either

import app.errorfilter.ErrorItems

sealed class Either<out A, out B> {
    data class Left<out A>(val a: A) : Either<A, Nothing>()
    data class Right<out B>(val b : B) : Either<Nothing, B>()
    val isLeft get() = this is Left<A>
}

/**
 * A null receiver and a Left both give null, so a Right holding null looks the same as a failure.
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

fun <A, B : Set<*>> Either<A, B>.getSetOrEmpty() = when (this) {
    is Either.Left<A> -> emptySet()
    is Either.Right<B> -> this.b
}

fun <A> Either<A, ErrorItems>.toList() = when (this) {
    is Either.Left<A> -> emptyList()
    is Either.Right<ErrorItems> -> this.b.itemList
}

/**
 * The builder runs only on Left and receives the Left value.
 */
fun <A, B> Either<A, B>.getOrThrow(wrapperExceptionBuilder: (A) -> Throwable) = when (this) {
    is Either.Left<A> -> throw wrapperExceptionBuilder(this.a)
    is Either.Right<B> -> this.b
}

/**
 * The exception is created by the caller even when the result is Right.
 */
fun <A, B> Either<A, B>.getOrThrow(exception: Exception) = when (this) {
    is Either.Left<A> -> throw exception
    is Either.Right<B> -> this.b
}

fun <A> left(a: A) = Either.Left(a)
fun <B> right(b: B) = Either.Right(b)
