package app.mapper4

import app.either.Either
import app.failure.Failure
import app.mapping3.Mapper
import app.user.model2.LoginCredentials
import app.user.model2.LoginMethod
import organization.model.LoginCredentialsDTO

class ContactInfoMapper : Mapper<Any?, Any?> {
    override fun toDomain(o: Any?): Either<Failure, Any?> {
        return toDomainContactInfo(o as LoginCredentialsDTO)
    }

    override fun toData(o: Any?): Either<Failure, Any?> {
        return toDataContactInfo(o as LoginCredentials)
    }

    fun toDomainContactInfo(item: LoginCredentialsDTO): Either<Failure, LoginCredentials> {
        // fromValue yields null for a method string it does not recognise, and that null selects
        // the Left branch below.
        val method = LoginMethod.fromValue(item.method)

        return if (method != null) {
            Either.Right(
                LoginCredentials(
                    method = method,
                    emailOrPhone = item.emailOrPhone,
                    password = item.password
                )
            )
        } else {
            // This failure records both this mapper's class and LoginMethod as the property that
            // could not be mapped.
            Either.Left(
                Failure.MapperFailure(
                    mapperClass = this::class,
                    propertyClass = LoginMethod::class
                )
            )
        }
    }

    /**
     * The domain method is always a valid enum, so this direction cannot fail: its string field is
     * written back as the method.
     */
    fun toDataContactInfo(item: LoginCredentials): Either<Failure, LoginCredentialsDTO> {
        return Either.Right(
            LoginCredentialsDTO(
                method = item.method.string,
                emailOrPhone = item.emailOrPhone,
                password = item.password
            )
        )
    }
}
