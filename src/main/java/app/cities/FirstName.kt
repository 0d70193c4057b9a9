/*
 * Carries a first name, possibly null, as an onboarding event.
 */
package app.cities

data class FirstName(val firstName: String?) : OnboardingEvent
