/*
 * Converts an authentication response, a user plus that user's organizations, between its transfer
 * and domain forms by combining a UserMapper with the OrganizationMapper. The user is mapped
 * first, and a Left from it is returned at once without mapping the organizations. Only after the
 * user succeeds is the organization list mapped; its Left is passed through in the same way, so
 * the result is Right only when both parts succeed.
 */
package app.mapper4

import app.city.mapping.UserMapper
import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.model.permission.User
import app.user.model2.AuthResponse
import app.user.model2.Organization
import organization.model.AuthResponseDTO
import organization.model.OrganizationDTO

class UserOrganizationMapper(
    private val userMapper: UserMapper,
    private val organizationMapper: OrganizationMapper
) : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainUser(o as AuthResponseDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataUser(o as AuthResponse)
    }

    fun toDomainUser(item: AuthResponseDTO): Either<Failure, AuthResponse> {
        // The Left branch rewraps only the failure value, so the returned type matches this
        // function's Either of AuthResponse.
        val userResponse = userMapper.toDomain(item.user)
        return if (userResponse is Either.Left) {
            Either.Left(userResponse.value)
        } else {
            // The cast of the value to User throws ClassCastException if the user mapper produces
            // some other type.
            val user = (userResponse as Either.Right).value as User
            val organizationsResponse = organizationMapper.toDomainList(item.organizations)
            if (organizationsResponse is Either.Left) {
                Either.Left(organizationsResponse.value)
            } else {
                // List<Organization> is a generic cast, so at runtime only the list itself is
                // checked, not its elements.
                val organizations = (organizationsResponse as Either.Right).value as List<Organization>
                Either.Right(
                    AuthResponse(
                        organizations,
                        user
                    )
                )
            }
        }
    }

    /**
     * The data direction follows the same order and short-circuiting, using userMapper.toDto. The
     * DTO is then built with the organizations first and the user second.
     */
    fun toDataUser(item: AuthResponse): Either<Failure, AuthResponseDTO> {
        val userResponse = userMapper.toDto(item.user)
        return if (userResponse is Either.Left) {
            Either.Left(userResponse.value)
        } else {
            val user = (userResponse as Either.Right).value
            val organizationsResponse = organizationMapper.toDataList(item.organizations)
            if (organizationsResponse is Either.Left) {
                Either.Left(organizationsResponse.value)
            } else {
                val organizations = (organizationsResponse as Either.Right).value as List<OrganizationDTO>
                Either.Right(
                    AuthResponseDTO(
                        organizations,
                        user
                    )
                )
            }
        }
    }
}
