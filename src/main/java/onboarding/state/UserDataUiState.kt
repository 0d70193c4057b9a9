/*
 * Keeps the user's editable profile fields next to the values first loaded from the user, so edits
 * can be compared with them. Each with-method returns a changed copy, and serialization skips the
 * profile image.
 */
package onboarding.state

import app.image.ImageV2
import app.jobs.UiState
import app.model.permission.User
import app.serial.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UserDataUiState(
    val loadingImage: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val uploading: Boolean = false,
    @Serializable(LocalDateSerializer::class)
    val birthDate: LocalDate? = null,
    @Transient
    val profileImage: ImageV2? = null,
    val originalFirstName: String? = null,
    val originalLastName: String? = null,
    @Serializable(LocalDateSerializer::class)
    val originalBirthDate: LocalDate? = null,
) : UiState {

    /**
     * Computed when each copy is built. For example, after withUser, setting a first name that
     * differs from the loaded one makes this true.
     */
    val changesMade: Boolean = firstName != originalFirstName
            || lastName != originalLastName
            || birthDate != originalBirthDate

    /**
     * Only the three editable fields count, so a state holding just a profile image or originals
     * has no data.
     */
    val hasData: Boolean = firstName != null
            || lastName != null
            || birthDate != null

    fun withBirthDate(birthDate: LocalDate?): UserDataUiState {
        return copy(birthDate = birthDate)
    }

    fun withFirstName(firstName: String?): UserDataUiState {
        return copy(firstName = firstName)
    }

    fun withLastName(lastName: String?): UserDataUiState {
        return copy(lastName = lastName)
    }

    fun withProfileImage(profileImage: ImageV2?): UserDataUiState {
        return copy(profileImage = profileImage)
    }

    fun withUploading(uploading: Boolean): UserDataUiState {
        return copy(uploading = uploading)
    }

    /**
     * Fills the current and original fields with the same values, so changesMade is false until a
     * later edit.
     */
    fun withUser(user: User): UserDataUiState {
        return copy(
            firstName = user.firstname,
            lastName = user.lastname,
            birthDate = user.birthDate,
            originalFirstName = user.firstname,
            originalLastName = user.lastname,
            originalBirthDate = user.birthDate,
        )
    }
}
