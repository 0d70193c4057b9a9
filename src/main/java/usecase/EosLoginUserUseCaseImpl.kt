package usecase

import app.either.Either
import app.either.flatMap
import app.either.onSuccess
import app.failure.Failure
import app.imaging.SessionStore
import app.mapper4.ContactInfoMapper
import app.mapper4.UserOrganizationMapper
import app.network2.LazyAuthApi
import app.user.model2.AuthResponse
import app.user.model2.LoginCredentials

/**
 * Signs in through POST auth and keeps the id of the signed-in user; the tokens arrive in the
 * response headers, which the token interceptor stores.
 */
internal class EosLoginUserUseCaseImpl(
    private val service: LazyAuthApi,
    private val credentialsMapper: ContactInfoMapper,
    private val authResponseMapper: UserOrganizationMapper,
    private val sessionStore: SessionStore,
) : EosLoginUserUseCase {

    override suspend fun eosLogin(credentials: LoginCredentials): Either<Failure, AuthResponse> =
        credentialsMapper.toDataContactInfo(credentials)
            .flatMap { service.updateSession(it) }
            .flatMap { authResponseMapper.toDomainUser(it) }
            .onSuccess { sessionStore.setUserId(it.user.id) }
}
