package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.Credential
import app.user.model2.LoginMethod
import organization.model.CredentialDTO

class ContactTypeMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainContact(o as CredentialDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataContact(o as Credential)
    }

    fun toDomainContact(item: CredentialDTO): Either<Failure, Credential> {
        val method = LoginMethod.fromValue(item.method)

        if (method == null) {
            // This failure names only the mapper class, with no property, unlike the one in
            // ContactInfoMapper.
            return Either.Left(Failure.MapperFailure(this::class))
        }

        // Because this when is used as an expression it must be exhaustive, so any new LoginMethod
        // value will need its own branch here.
        return when (method) {
            LoginMethod.EMAIL, LoginMethod.PHONE -> {
                Either.Right(
                    Credential(
                        authenticationValue = item.emailOrPhoneNumber,
                        authenticationMethod = method
                    )
                )
            }

        }
    }

    fun toDataContact(item: Credential): Either<Failure, CredentialDTO> {
        return Either.Right(
            CredentialDTO(
                method = item.authenticationMethod.string,
                emailOrPhoneNumber = item.authenticationValue
            )
        )
    }
}
