/*
 * Converts between the combined auth response wrapper and the session state, handing each of its
 * two optional halves to its own mapper. Both directions always return Right: a missing half, or a
 * half whose mapper yields no value, becomes null instead of failing the whole conversion.
 */
package app.remote.mapper

import app.either.Either
import app.either.getOrNull
import app.either.right
import app.eid.AuthResponseWrapper
import app.eid.auth.SessionState
import app.failure.Failure
import app.mapper4.UserOrganizationMapper
import app.mapping3.Mapper

class AuthMapper (
    private val authResponseMapper: UserOrganizationMapper,
    private val eidResponseMapper: ProfileMapper
) :  Mapper<AuthResponseWrapper, SessionState> {


    override fun toDomain(item: AuthResponseWrapper): Either<Failure, SessionState> {
        val eidUser = item.eidAuthResponse
            ?.let { eidDto -> eidResponseMapper.toDomain(eidDto).getOrNull() }
        val normalUser = item.normalAuthResponse
            ?.let { dto -> authResponseMapper.toDomainUser(dto) }
            ?.getOrNull()
        // Positional order matters here: the eID result goes first and the normal result second,
        // and toData reads them back as session and config.
        return right(SessionState(eidUser, normalUser))
    }
    override fun toData(item: SessionState): Either<Failure, AuthResponseWrapper> {
        val dataUser = item.session
            ?.let { model -> eidResponseMapper.toData(model).getOrNull() }
        val authResponse = item.config
            ?.let { model -> authResponseMapper.toDataUser(model).getOrNull() }
        return right(AuthResponseWrapper(eidAuthResponse = dataUser, normalAuthResponse = authResponse))
    }

}
