/*
 * Serves both repository interfaces from one auth API: each method makes one service call, passes
 * a failure through untouched and hands a success to a mapper whose own Either becomes the result.
 * The class holds only injected collaborators, so calls need no particular order.
 */
package app.repository

import domain.PostEditorOps
import app.eid.EIDCredentialsDTO
import app.either.Either
import app.either.flatMap
import app.eid.auth.SessionState
import app.failure.Failure
import authentication.AuthenticationRepository
import app.network2.LazyAuthApi
import app.mapper4.UserOrganizationMapper
import app.remote.mapper.AuthMapper
import mapping2.ItemMapper
import organization.model.LoginCredentialsDTO

internal class DigestTokenRepository(
    private val digestTokenMapper: ItemMapper,
    private val mapper: UserOrganizationMapper,
    private val eidMapper: AuthMapper,
    private val service: LazyAuthApi
) : PostEditorOps, AuthenticationRepository {
    override suspend fun getDigestToken(): Either<Any, Any> {
        // A getSession failure skips the mapper entirely; on success the mapper's Either is
        // returned as is.
        return when(val response = service.getSession()) {
            is Either.Left -> Either.Left(response.value)
            is Either.Right -> digestTokenMapper.convertToTarget((response.value))
        }
    }

    override suspend fun getEid(loginCredentials: LoginCredentialsDTO): Either<Any, Any> {
        // The updated session is mapped by mapper, not by eidMapper.
        return when(val response = service.updateSession(loginCredentials)) {
            is Either.Left -> Either.Left(response.value)
            is Either.Right -> mapper.toDomainUser(response.value)
        }
    }

    override suspend fun submitEid(credentials: EIDCredentialsDTO): Either<Any, Any> {
        // Makes the same call as loginWithEid, but the result type is widened to Any.
        return when(val response = service.submitRequest(credentials)) {
            is Either.Left -> Either.Left(response.value)
            is Either.Right -> eidMapper.toDomain(response.value)
        }
    }

    /**
     * Uses flatMap over the same call and mapper as submitEid, keeping Failure and SessionState
     * types.
     */
    override suspend fun loginWithEid(credentials: EIDCredentialsDTO): Either<Failure, SessionState> =
        service.submitRequest(credentials).flatMap { eidMapper.toDomain(it) }
}
