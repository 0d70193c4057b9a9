/*
 * Account screen state whose equality compares the loading flag and selected user fields only.
 */
package app.connections

import app.jobs.UiState
import app.model.permission.User

data class MyAccountUiState(
    val hasPassword: Boolean = false,
    val loading: Boolean = true,
    val user: User? = null,
): UiState {
    /**
     * hasPassword and any user field not checked below are ignored, so a state differing only
     * there compares equal to the previous one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyAccountUiState

        if (this.loading != other.loading) return false
        // Two states without a user pass these checks, since each safe call yields null on both
        // sides.
        if (this.user?.id != other.user?.id) return false
        if (this.user?.fullName != other.user?.fullName) return false
        if (this.user?.birthDate != other.user?.birthDate) return false
        if (this.user?.email != other.user?.email) return false
        if (this.user?.phoneNumber != other.user?.phoneNumber) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        return result
    }
}
