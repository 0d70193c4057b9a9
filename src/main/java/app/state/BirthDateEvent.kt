package app.state

import app.image.ImageV2
import app.ui2.TextHolder
import java.time.LocalDate

/**
 * One-off events of the onboarding user-data form (name, birth date, photo).
 */
sealed interface BirthDateEvent {

    /** A message to show in a dialog. */
    data class ShowMessage(val message: TextHolder) : BirthDateEvent

    /** The continue button reads "Continue" when enabled and "Skip" otherwise. */
    data class ButtonState(val enabled: Boolean) : BirthDateEvent

    /** Fills the form with data already stored for the user. */
    data class FormState(val data: FormData) : BirthDateEvent

    data class FormData(
        val firstName: String?,
        val lastName: String?,
        val birthDate: LocalDate?,
        val images: List<ImageV2>,
    )
}

/** The profile photo started uploading. */
object PhotoLoadingStarted : BirthDateEvent

/** The profile photo was uploaded; [peek] gives the new image. */
class PhotoChanged(private val image: ImageV2) : BirthDateEvent {
    fun peek(): ImageV2 = image
}
