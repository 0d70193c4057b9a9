/*
 * Wraps a single onboarding step as UI state; the nested enum names the seven steps it can hold.
 */
package onboarding.state

import app.jobs.UiState

data class OnboardingUiState(
    val state: OnboardingStep
) : UiState{

    enum class OnboardingStep {
        CATEGORIES,
        CLOSING_BACKWARD,
        CLOSING_FORWARD,
        SET_USER_FINISHED_ONBOARDING,
        CONNECT_CITIES,
        CONNECT_PAGES,
        USER_DATA
    }
}
