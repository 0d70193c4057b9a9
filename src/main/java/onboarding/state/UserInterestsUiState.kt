/*
 * Immutable onboarding state holding a loading flag, available interests, and chosen interests.
 */
package onboarding.state

import app.jobs.UiState

data class UserInterestsUiState(
    val loading: Boolean = false,
    val userInterests: List<Any> = emptyList(),
    val selectedUserInterests: Set<Any> = emptySet(),
) : UiState
