/*
 * Carries a last name, possibly null, as an onboarding event.
 */
package app.cities

data class LastName(val lastName: String?) : OnboardingEvent
