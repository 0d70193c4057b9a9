/*
 * Holds a partial update of a user's name, birth date, onboarding progress and interests. Every
 * top-level field defaults to null.
 */
package app.model.permission

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime

data class UserUpdate(
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: LocalDate? = null,
    val onboardingMetaData: Onboarding? = null,
    val userInterests: Set<Interest>? = null,
) {

    /**
     * Legal uses OffsetDateTime, so its times keep their offset. The other stages use
     * LocalDateTime, which has none.
     */
    data class Onboarding(
        val feature: Feature? = null,
        val initial: Initial? = null,
        val legal: Legal? = null,
    ) {

        /**
         * The field has no default, so it must be passed, even as null.
         */
        data class Feature(
            val reactionsCompletedAt: LocalDateTime?,
        )

        data class Initial(
            val userWebCompleted: LocalDateTime? = null,
            val consoleWebCompletedAt: LocalDateTime? = null,
            val mobileCompletedAt: LocalDateTime? = null
        )

        data class Legal(
            val acceptedAt: OffsetDateTime? = null,
            val currentVersionFrom: OffsetDateTime? = null
        )
    }
}
