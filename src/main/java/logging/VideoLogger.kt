package logging

import timber.log.Timber

/** Writes the app's diagnostic messages to the log under a tag. */
object VideoLogger {

    fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }
}
