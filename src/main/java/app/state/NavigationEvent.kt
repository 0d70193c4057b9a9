/*
 * Navigation events for onboarding, which either move to a given OnboardingStep or go back.
 */
package app.state

import onboarding.state.OnboardingUiState

sealed class NavigationEvent {
    sealed class NavigationAction : NavigationEvent() {
        data class NavigateToAction(val target: OnboardingUiState.OnboardingStep) : NavigationAction()
        data object BackAction : NavigationAction()
    }
}
