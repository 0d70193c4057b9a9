package tasks

/** A running job that can be cancelled. */
fun interface Cancellable {
    fun cancel()
}
