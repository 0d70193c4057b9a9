package app.content

/**
 * Declares a single accessor; implementors expose their payload. Kotlin copy of PayloadHolder.java,
 * typed by its payload as its callers name it (PayloadHolder<*>).
 */
interface PayloadHolder<out T> {
    val payload: T
}
