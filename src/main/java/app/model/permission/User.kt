/*
 * Represents a user's profile and derives display data and status flags from it. The avatar
 * AcronymData is built once at construction from the stored acronym and the full name with a
 * two-letter count. Onboarding checks read the nested OnboardingMetaData timestamps, and identity
 * rests on id alone.
 */
package app.model.permission

import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.image.ImageV2
import java.time.LocalDate
import java.time.LocalDateTime
import phone2.PhoneNumber

data class User(
    val id: String,
    val language: String,
    val onboardingMetaData: OnboardingMetaData,
    val acronym: String?,
    val birthDate: LocalDate?,
    val createdAt: String?,
    val email: String?,
    val primaryEmailVerifiedAt: LocalDateTime?,
    val eventsInterestedIn: List<String>,
    val firstname: String?,
    val lastname: String?,
    val phoneNumber: PhoneNumber?,
    val profileImages: List<ImageV2>,
    val secondaryEmails: List<String>,
    val secondaryPhoneNumbers: List<PhoneNumber>,
    val userInterests: List<String>
) : ComponentProvider {

    val fullName: String get() {

        // With both names null this is a single space, which ifBlank turns into an empty string;
        // with only lastname "Doe" it stays " Doe", keeping the leading space.
        val fullName = firstname.orEmpty() + " " + lastname.orEmpty()
        return fullName.ifBlank {
            ""
        }
    }


    override val component: AcronymData = AcronymData(
        acronym = displayName(
            firstName = acronym,
            lastName = fullName,
            lettersCount = 2,
        ),
        image = profileImages.firstOrNull(),
    )

    fun displayName(
        firstName: String? = null,
        lastName: String? = null,
        /**
         * Number of letters for the acronym (2 for first name + last name acronym or 3 for only one string acronym)
         * */
        lettersCount: Int,
    ): String = AcronymHelper.buildAcronym(
        provider = this,
        acronym = firstName,
        name = lastName.orEmpty(),
        count = lettersCount,
    )

    fun hasCompletedInitial(): Boolean {
        // Either the mobile or the user web timestamp is enough; consoleWebCompletedAt is not
        // consulted.
        return onboardingMetaData.initial.mobileCompletedAt != null || onboardingMetaData.initial.userWebCompletedAt != null
    }

    fun hasCompletedFeature(): Boolean {
        return onboardingMetaData.feature.reactionsCompletedAt != null
    }

    /**
     * False unless an email exists and the primary email has a verification time; only then does
     * the address's ending decide, checked against two fixed domains.
     */
    val isInternalUser: Boolean
        get() = if (email == null || primaryEmailVerifiedAt == null) {
            false
        } else {
            email.endsWith("@company.example") || email.endsWith("@partner.example")
        }

    /**
     * Only id is compared, replacing the data-class equality, so two Users with the same id are
     * equal even when every other field differs; hashCode below likewise uses id only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as User

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
