/*
 * Holds a user's onboarding progress in three groups: feature walkthroughs, first-time setup per
 * client, and acceptance of legal terms. The outer class and each nested class are plain classes
 * with hand-written equals, hashCode and toString that compare and print every field, so they
 * behave as values in sets, maps and comparisons. The outer equals and hashCode delegate to the
 * nested ones, which makes equality deep over all six timestamps.
 */
package app.model.permission

import java.time.LocalDateTime
import java.time.OffsetDateTime

class OnboardingMetaData(
    val feature: Feature,
    val initial : Initial,
    val legal : Legal,
) {

    class Feature(
        val reactionsCompletedAt: LocalDateTime?,
    ) {
        /**
         * Equal when both timestamps are equal or both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Feature) return false

            if (reactionsCompletedAt != other.reactionsCompletedAt) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable receiver gives 0 for null, so a feature not yet
            // completed hashes to 0 without throwing.
            return reactionsCompletedAt.hashCode()
        }

        override fun toString(): String {
            return "Feature(" +
                    "reactionsCompletedAt=$reactionsCompletedAt" +
                    ")"
        }
    }

    class Initial(
        val userWebCompletedAt: LocalDateTime?,
        val consoleWebCompletedAt : LocalDateTime?,
        val mobileCompletedAt : LocalDateTime?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Initial) return false

            if (userWebCompletedAt != other.userWebCompletedAt) return false
            if (consoleWebCompletedAt != other.consoleWebCompletedAt) return false
            if (mobileCompletedAt != other.mobileCompletedAt) return false

            return true
        }

        /**
         * Folds the three timestamps with the multiply-by-31 scheme; each null contributes 0, so
         * with all three null the result is 0.
         */
        override fun hashCode(): Int {
            var result = userWebCompletedAt.hashCode()
            result = 31 * result + consoleWebCompletedAt.hashCode()
            result = 31 * result + mobileCompletedAt.hashCode()
            return result
        }

        override fun toString(): String {
            return "Initial(" +
                    "userWebCompleted=$userWebCompletedAt" +
                    ", consoleWebCompletedAt=$consoleWebCompletedAt" +
                    ", mobileCompletedAt=$mobileCompletedAt" +
                    ")"
        }


    }

    /**
     * Unlike the other groups, both timestamps here are non-null, so a Legal always carries an
     * acceptance time.
     */
    class Legal(
        val acceptedAt : OffsetDateTime,
        val currentVersionFrom : OffsetDateTime,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Legal) return false

            // OffsetDateTime.equals compares local date-time and offset, so the same instant
            // written as 10:00Z and 12:00+02:00 counts as different here.
            if (!acceptedAt.equals(other.acceptedAt)) return false
            if (!currentVersionFrom.equals(other.currentVersionFrom)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = acceptedAt.hashCode()
            result = 31 * result + currentVersionFrom.hashCode()
            return result
        }

        override fun toString(): String {
            return "Legal(" +
                    "acceptedAt=$acceptedAt" +
                    ", currentVersionFrom=$currentVersionFrom" +
                    ")"
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingMetaData) return false

        if (!feature.equals(other.feature)) return false
        if (!initial.equals(other.initial)) return false
        if (!legal.equals(other.legal)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feature.hashCode()
        result = 31 * result + initial.hashCode()
        result = 31 * result + legal.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnboardingMetaData(" +
                "feature=$feature" +
                ", initial=$initial" +
                ", legal=$legal" +
                ")"
    }

}
