/*
 * Wraps a list of organizations for serialization, with equality and hash handed to the list, so
 * two instances match only when they hold equal elements in the same order.
 */
package app.user.model

import kotlinx.serialization.Serializable
import organization.model.OrganizationDTO

@Serializable
class OrganizationsDTO(val organizations: List<OrganizationDTO>) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrganizationsDTO) return false

    if (organizations != other.organizations) return false

    return true
  }

  override fun hashCode(): Int {
    return organizations.hashCode()
  }

  override fun toString(): String {
    return "OrganizationsDTO(organizations=$organizations)"
  }
}
