/*
 * Models onboarding state as a serializable tree of three nested value holders: feature
 * milestones, per-platform initial completion timestamps, and legal acceptance. Each class
 * overrides equals, hashCode and toString by hand, so instances compare by field contents rather
 * than by identity. The outer class builds on its children's overrides, so two trees are equal
 * only when every nested part is equal.
 */
package app.user.model

import kotlinx.serialization.Serializable

@Serializable
class OnboardingMetaDataDTO(val feature: Feature, val initial: Initial, val legal: Legal) {

  /**
   * All three timestamps default to null, so kotlinx.serialization accepts input that omits any of
   * them.
   */
  @Serializable
  class Initial(
    val userWebCompletedAt: String? = null,
    val consoleWebCompletedAt: String? = null,
    val mobileCompletedAt: String? = null,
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
     * A null field hashes to 0 through Kotlin's nullable hashCode. For example, if only
     * mobileCompletedAt is "x", the steps give 0, then 31*0+0 = 0, then 31*0+120 = 120.
     */
    override fun hashCode(): Int {
      var result = userWebCompletedAt.hashCode()
      result = 31 * result + consoleWebCompletedAt.hashCode()
      result = 31 * result + mobileCompletedAt.hashCode()
      return result
    }

    override fun toString(): String {
      return "Initial(" +
        "userWebCompleted=$userWebCompletedAt, " +
        "consoleWebCompletedAt=$consoleWebCompletedAt, " +
        "mobileCompletedAt=$mobileCompletedAt)"
    }
  }

  @Serializable
  class Feature(val reactionsCompletedAt: String? = null) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Feature) return false

      if (reactionsCompletedAt != other.reactionsCompletedAt) return false

      return true
    }

    override fun hashCode(): Int {
      return reactionsCompletedAt.hashCode()
    }

    override fun toString(): String {
      return "Feature(reactionsCompletedAt=$reactionsCompletedAt)"
    }
  }

  /**
   * Neither field has a default, so decoding fails when either key is missing.
   */
  @Serializable
  class Legal(val acceptedAt: String, val currentVersionFrom: String) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Legal) return false

      if (acceptedAt != other.acceptedAt) return false
      if (currentVersionFrom != other.currentVersionFrom) return false

      return true
    }

    override fun hashCode(): Int {
      var result = acceptedAt.hashCode()
      result = 31 * result + currentVersionFrom.hashCode()
      return result
    }

    override fun toString(): String {
      return "Legal(acceptedAt=$acceptedAt, currentVersionFrom=$currentVersionFrom)"
    }
  }

  /**
   * The reference check is only a shortcut; otherwise all three nested parts must be equal under
   * their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnboardingMetaDataDTO) return false

    if (feature != other.feature) return false
    if (initial != other.initial) return false
    if (legal != other.legal) return false

    return true
  }

  /**
   * Uses the same 31-multiplier scheme as the nested classes, so equal trees give equal hashes.
   */
  override fun hashCode(): Int {
    var result = feature.hashCode()
    result = 31 * result + initial.hashCode()
    result = 31 * result + legal.hashCode()
    return result
  }

  override fun toString(): String {
    return "OnboardingMetaDataDTO(feature=$feature, initial=$initial, legal=$legal)"
  }
}
