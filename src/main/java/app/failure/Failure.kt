package app.failure

import kotlin.reflect.KClass
import app.reflection.PropertyInfo
import app.network.error.ErrorBody

/**
 * Subclasses of Base can live outside this file, so a when over Failure needs a Base or else
 * branch.
 */
sealed class Failure {
    data class NetworkConnection(val throwable: Throwable) : Failure()

    data class InvalidJson(val responseBody: String? = null, val throwable: Throwable? = null) : Failure()

    data class InvalidResponse(val responseBody: String? = null, val throwable: Throwable? = null) : Failure()

    data class ServerError(val statusCode: Int, val errorBody: ErrorBody?) : Failure()

    data class UnknownApiError(val throwable: Throwable) : Failure()

    /** * Extend this class for feature specific failures.*/
    abstract class Base : Failure()

    data class InvalidParameter(
        val property: PropertyInfo? = null,
        val propertyClass: KClass<*>? = null,
    ) : Failure()

    data class MapperFailure(
        val mapperClass: KClass<*>,
        val property: PropertyInfo? = null,
        val propertyClass: KClass<*>? = null,
    ) : Failure() {
        /** A failure to map into targetClass. */
        constructor(mapperClass: KClass<*>, targetClass: KClass<*>) : this(mapperClass, null, targetClass)
    }

    data class MappingFailure(
        val mapper: KClass<*>,
        val property: PropertyInfo? = null,
    ) : Failure()

    data class PropertyMappingFailure(
        val mapper: KClass<*>,
        val property: PropertyInfo? = null,
    ) : Failure()

    /**
     * A singleton, so compare it by identity.
     */
    object Idle : Failure()

    data class MissingIntentArguments(
        val missingArguments: List<PropertyInfo>,
    ) : Failure()

    /** A value that a request needs, named by [property], is missing. */
    data class MissingProperty(val property: PropertyInfo) : Base()

    /**
     * A required use case is missing; [throwable] or [failure] may hold the cause.
     **/
    data class MissingRequiredUseCase(
        val throwable: Throwable? = null,
        val failure: Failure? = null,
    ) : Failure() {
        /**
         * Returns null when failure is null or any other subtype.
         */
        val serverError: ServerError? get() = failure as? ServerError
    }
}
