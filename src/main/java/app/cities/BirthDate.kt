/*
 * Carries a birth date, possibly null, as an onboarding event.
 */
package app.cities

import java.time.LocalDate

data class BirthDate(val birthDate: LocalDate?) : OnboardingEvent
