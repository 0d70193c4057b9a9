/*
 * Holds the request body for a partial user update, serialized with kotlinx.serialization. Every
 * property is nullable and defaults to null, so a caller fills in only the fields it means to
 * change. Under a Json instance that does not encode defaults, unset fields are left out of the
 * output. Onboarding nests three optional groups of completion or acceptance stamps, each kept as
 * a plain string.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name only sets the descriptor name, which shows up as the type
 * discriminator in polymorphic encoding. JSON keys come from the property-level names, so
 * firstName is written as "firstname" and userInterests as "interestIds".
 */
@Serializable
@SerialName("com.evtevan.v2.features.user.data.model.UpdateUserDTO")
data class UpdateUserDto(
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    val birthDate: String? = null,
    val onboardingMetaData: Onboarding? = null,
    @SerialName("interestIds")
    val userInterests: Set<String>? = null,
) {
    /**
     * Prints Kotlin property names, not the serial keys, so the interests appear as userInterests.
     */
    override fun toString(): String {
        return "UpdateUserDTO(" +
                "firstName=$firstName" +
                ", lastName=$lastName" +
                ", birthDate=$birthDate" +
                ", onboardingMetaData=$onboardingMetaData" +
                ", userInterests=$userInterests" +
                ")"
    }

    @Serializable
    @SerialName("com.evtevan.v2.features.user.data.model.UpdateUserDTO.Onboarding")
    data class Onboarding(
        val feature: Feature2? = null,
        val initial: Initial? = null,
        val legal: Legal? = null,
    ) {
        override fun toString(): String {
            return "Onboarding(" +
                    "feature=$feature" +
                    ", initial=$initial" +
                    ", legal=$legal" +
                    ")"
        }

        /**
         * The serial name and the toString label both say Feature, not Feature2.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.user.data.model.UpdateUserDTO.Onboarding.Feature")
        data class Feature2(
            val reactionsCompletedAt: String? = null,
        ) {
            override fun toString(): String {
                return "Feature(reactionsCompletedAt=$reactionsCompletedAt)"
            }
        }

        @Serializable
        @SerialName("com.evtevan.v2.features.user.data.model.UpdateUserDTO.Onboarding.Initial")
        data class Initial(
            val userWebCompletedAt: String? = null,
            val consoleWebCompletedAt: String? = null,
            val mobileCompletedAt: String? = null,
        ) {
            override fun toString(): String {
                return "Initial(" +
                        "userWebCompleted=$userWebCompletedAt" +
                        ", consoleWebCompletedAt=$consoleWebCompletedAt" +
                        ", mobileCompletedAt=$mobileCompletedAt" +
                        ")"
            }
        }

        /**
         * Both values are passed through as given, with no date or version format checked here.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.user.data.model.UpdateUserDTO.Onboarding.Legal")
        data class Legal(
            val acceptedAt: String? = null,
            val currentVersionFrom: String? = null,
        ) {
            override fun toString(): String {
                return "Legal(" +
                        "acceptedAt=$acceptedAt" +
                        ", currentVersionFrom=$currentVersionFrom" +
                        ")"
            }
        }
    }
}
