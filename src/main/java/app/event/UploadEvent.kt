package app.event

/**
 * The outcome of one media upload of the post editor: uploaded or failed.
 */
sealed interface UploadEvent
