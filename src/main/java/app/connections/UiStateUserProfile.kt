/*
 * Profile screen state with update helpers that each return a modified copy instead of changing
 * the instance. Equality considers selected user fields, the first profile image, the upload flag
 * and the organization list.
 */
package app.connections

import androidx.compose.runtime.Stable
import app.image.ImageV2
import app.jobs.UiState
import app.model.permission.User
import app.user.model2.Organization

@Stable
data class UiStateUserProfile(
    val organizations: List<Organization> = emptyList(),
    val uploading: Boolean = false,
    val user: User? = null,
) : UiState {

    /**
     * Appends the image to the user's profile images; when there is no user, the copy still has
     * none.
     */
    fun addImage(image: ImageV2): UiStateUserProfile = copy(
        user = user?.copy(
            profileImages = user.profileImages.plus(image)
        )
    )

    fun replaceOrganizationsAndUser(organizations: List<Organization>, user: User): UiStateUserProfile =
        copy(organizations = organizations, user = user)

    fun setUploading(uploading: Boolean): UiStateUserProfile =
        copy(uploading = uploading)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UiStateUserProfile

        if (this.user?.id != other.user?.id) return false
        if (this.user?.fullName != other.user?.fullName) return false
        // Only the first profile image takes part, so appending a later image through addImage
        // leaves the state equal to the previous one.
        if (this.user?.profileImages?.firstOrNull() != other.user?.profileImages?.firstOrNull()) return false
        if (this.user?.email != other.user?.email) return false
        if (this.user?.phoneNumber != other.user?.phoneNumber) return false
        if (this.uploading != other.uploading) return false
        if (this.organizations != other.organizations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        return result
    }
}
