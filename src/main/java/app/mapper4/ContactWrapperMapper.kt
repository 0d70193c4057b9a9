package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.Credential
import app.user.model2.CredentialWithPassword
import app.user.model2.LoginMethod
import organization.model.CredentialWithPasswordDTO

class ContactWrapperMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainContact(o as CredentialWithPasswordDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataContactWrapper(o as CredentialWithPassword)
    }

    fun toDomainContact(item: CredentialWithPasswordDTO): Either<Failure, CredentialWithPassword> {
        val method = LoginMethod.fromValue(item.method)

        if (method == null) {
            return Either.Left(Failure.MapperFailure(this::class))
        }

        // This runs only after the null check, so method is non-null here. As in
        // ContactTypeMapper, this when expression must cover every LoginMethod value.
        val credential = when (method) {
            LoginMethod.EMAIL, LoginMethod.PHONE -> {
                Credential(
                    authenticationValue = item.emailOrPhoneNumber,
                    authenticationMethod = method
                )
            }

        }

        return Either.Right(
            CredentialWithPassword(
                credential = credential,
                password = item.password
            )
        )
    }

    /**
     * Reads the value and the method out of the nested credential and places them beside the
     * password; this direction always returns Right.
     */
    fun toDataContactWrapper(item: CredentialWithPassword): Either<Failure, CredentialWithPasswordDTO> {
        return Either.Right(
            CredentialWithPasswordDTO(
                emailOrPhoneNumber = item.credential.authenticationValue,
                password = item.password,
                method = item.credential.authenticationMethod.string
            )
        )
    }
}
