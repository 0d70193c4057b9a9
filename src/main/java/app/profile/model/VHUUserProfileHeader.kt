/*
 * Derives profile header fields from a user and an upload flag, computing each one once when the
 * header is constructed.
 */
package app.profile.model

import app.model.permission.User
import graphics.utils.dpToPx

data class VHUUserProfileHeader(
    val user: User,
    val uploading: Boolean = false
) {
    val isUploading get() = uploading

    val name = user.email
    val createdAt = user.primaryEmailVerifiedAt
    val avatar = user.profileImages.firstOrNull()
    val bio = user.fullName
    val website = user.phoneNumber?.displayFormat

    // Extra height only when the header has no details to show
    val headerHeight = if (!name.isNullOrBlank() || createdAt != null || bio.isNotBlank() || !website.isNullOrBlank()) 0 else dpToPx(80)
}
