package app.connections

import app.config.ErrorData
import app.image.ImageV2

/** A new profile image was uploaded; the profile shows it. */
data class UiEvent(val image: ImageV2) : UserAction {
    val value: ImageV2 get() = image
}

/** A profile image upload started. */
data object UploadStarted : UserAction

/** A profile image upload failed, with the message to show. */
data class UploadFailed(val message: ErrorData) : UserAction

/** The profile could not be loaded when the screen opened. */
data object ImageUploadFailed : UserAction

/** Loading the profile again failed. */
data object LoadFailed : UserAction
